/*
 * Binds an AppealViewModel to the appeal commit screen, where the send button gets the view
 * model's onSubmit command together with the current text of the phone-number field. A text
 * watcher on that field sets bit 0x2 and requests a rebind on every edit. executeBindings then
 * rereads the text and re-attaches the click command with the fresh value. Bit 0x1 marks a new
 * view model and bit 0x4 a full refresh, and executeBindings copies and clears the bits under the
 * lock before it touches any view.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R.ViewIds;

public class ActivityAppealCommitBindingImpl extends ActivityAppealCommitBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar, tips text and input field are found by id into slots 2 to 4. Slots 0 and 1
        // are the root and the send button.
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.appeal_tips_tv, 3);
        sViewsWithIds.put(ViewIds.input_phone_number_et, 4);
    }

    /**
     * All bits are set until the constructor's invalidateAll stores 0x4.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;

    public ActivityAppealCommitBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAppealCommitBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object bindings[]) {
        // The local field count is 0 because no ObservableField is registered, so onFieldChange
        // never has a change to route.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatButton) bindings[1]
                , (android.widget.EditText) bindings[4]
                , (android.view.View) bindings[2]
        );
        this.btnSend.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks in executeBindings, so a full refresh also
                // reinstalls the text watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.vm belongs to this layout, and any other id returns false.
        if (BR.vm == variableId) {
            setVm((com.elmelix.unite.digitalplatform.module.mine.appeal.AppealViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.elmelix.unite.digitalplatform.module.mine.appeal.AppealViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 passes only the 0x7 mask, so a new view model rebinds the submit command
            // without reinstalling the watcher.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock, so edits that arrive mid-pass set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String inputPhoneNumberEtTextToString = null;
        android.text.Editable inputPhoneNumberEtText = null;
        com.elmelix.unite.digitalplatform.module.mine.appeal.AppealViewModel vm = mVm;
        com.elmelix.unite.arch.binding.command.BindingCommand<java.lang.String> vmOnSubmit = null;

        // Any of the three bits rereads the text. For example, typing 5 sets 0x2. Then 0x2 & 0x7
        // is nonzero, so the text 5 and vm.onSubmit are read, while 0x2 & 0x4 is zero, so the
        // watcher is left in place.
        if ((dirtyFlags & 0x7L) != 0) {
                // read inputPhoneNumberEt.getText()
                inputPhoneNumberEtText = inputPhoneNumberEt.getText();


                // When getText returns null, the string stays null and is passed on as null.
                if (inputPhoneNumberEtText != null) {
                    // read inputPhoneNumberEt.getText().toString()
                    inputPhoneNumberEtTextToString = inputPhoneNumberEtText.toString();
                }
                // onSubmit is read as a plain field rather than an observable, so replacing it is
                // seen only on the next rebind.
                if (vm != null) {
                    // read vm.onSubmit
                    vmOnSubmit = vm.onSubmit;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs before the submit binding below, whose click listener then replaces this one.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnSend, (com.elmelix.unite.arch.binding.command.BindingCommand<?>)null, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPhoneNumberEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputPhoneNumberEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The command and the value are bound together, so the button submits the text as of
            // the last rebind rather than text read at click time.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommandWithValue(this.btnSend, vmOnSubmit, inputPhoneNumberEtTextToString);
        }
    }
    // Marks the entered text dirty so the submit binding picks up the new value
    private androidx.databinding.InverseBindingListener inputPhoneNumberEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Locks on the outer binding, the same monitor the other methods use, because this
            // code runs in an inner class instance.
            synchronized(ActivityAppealCommitBindingImpl.this) {
                        mDirtyFlags |= 0x2L;
            }
            requestRebind();
        }
    };
}
