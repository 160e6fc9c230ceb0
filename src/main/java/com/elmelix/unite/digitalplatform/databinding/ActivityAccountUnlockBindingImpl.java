/*
 * Keeps the account-unlock views in step with AccountUnlockVM: reasonCount fills the count
 * TextView, btnClickable sets the confirm button's enabled state and background, and edits in the
 * count view are written back to reasonCount. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. Two observable slots are used, 0 for
 * reasonCount and 1 for btnClickable, and they are re-registered each time the model's fields are
 * read again.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.AccountUnlockVM;

public class ActivityAccountUnlockBindingImpl extends ActivityAccountUnlockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 3 to 5 of the bindings array; slots 0 to 2, the root, count
        // view and button, are not listed here and are found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.editTxtNumber, 3);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.accountUnlock_reasonTitle, 4);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.textDescription, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener accountUnlockReasoCountandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on text changes once executeBindings has installed the watcher; the text is dropped
        // when either the view model or its reasonCount is null.
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.reasonCount
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(accountUnlockReasoCount);
            AccountUnlockVM viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = viewModel != null;
            if (viewModelJavaLangObjectNull) {
                TextObservableField viewModelReasonCount = viewModel.reasonCount;
                boolean viewModelReasonCountJavaLangObjectNull = viewModelReasonCount != null;
                if (viewModelReasonCountJavaLangObjectNull) {
                    viewModelReasonCount.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Bits: 0x1 reasonCount changed, 0x2 btnClickable changed, 0x4 view model replaced, 0x8 full
     * refresh; starts as all ones, but the constructor's invalidateAll resets it to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAccountUnlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root layout, 1 and 2 the count view and button, 3 to 5 the
        // views in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAccountUnlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[5]
            );
        this.accountUnlockReasoCount.setTag(null);
        this.btnConfirm.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view gets the model's values and the text
        // watcher is installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone refreshes everything: it is part of both the 0xd and 0xe masks and is
                // the only bit that installs the text watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and again after any
            // setter or observed change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id stores nothing and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.login.viewmodel.AccountUnlockVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.login.viewmodel.AccountUnlockVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits already pending, so a model swap before the previous rebind runs still
            // carries the earlier changes.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 for reasonCount, 1
        // for btnClickable; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReasonCount((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelBtnClickable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReasonCount(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelReasonCount, int fieldId) {
        // Only a whole-object change (BR._all) marks reasonCount dirty; other field ids return
        // false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnClickable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBtnClickable, int fieldId) {
        // Same rule for btnClickable, which sets bit 0x2 on a BR._all notification.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change flagged while the views are
        // being updated stays set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelReasonCount = null;
        java.lang.Boolean viewModelBtnClickableGet = null;
        boolean viewModelBtnClickableGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;
        java.lang.String viewModelReasonCountGet = null;
        android.graphics.drawable.Drawable viewModelBtnClickable1BtnBgSelectorViewModelBtnClickableGet = null;
        com.elmelix.unite.digitalplatform.module.login.viewmodel.AccountUnlockVM viewModel = mViewModel;

        // 0xf covers all four input bits; each sub-mask below adds the model and full-refresh bits
        // to the one field it depends on.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1|0x4|0x8: reread reasonCount when it changed, the model was swapped or
            // everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reasonCount
                        viewModelReasonCount = viewModel.reasonCount;
                    }
                    // Moves slot 0 to the current reasonCount, or to null when there is no model,
                    // so later changes to that object come back through onFieldChange.
                    updateRegistration(0, viewModelReasonCount);


                    if (viewModelReasonCount != null) {
                        // read viewModel.reasonCount.get()
                        viewModelReasonCountGet = viewModelReasonCount.get();
                    }
            }
            // 0xe = 0x2|0x4|0x8. Example: with only 0x2 set, 0xd & 0x2 is 0 and the text is left
            // alone, while 0xe & 0x2 is 2 and the button is updated.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnClickable
                        viewModelBtnClickable = viewModel.btnClickable;
                    }
                    updateRegistration(1, viewModelBtnClickable);


                    // A null btnClickable or a null value unboxes to false through safeUnbox, so
                    // the button ends up disabled with the light orange shape.
                    if (viewModelBtnClickable != null) {
                        // read viewModel.btnClickable.get()
                        viewModelBtnClickableGet = viewModelBtnClickable.get();
                    }
                    // read ViewModel.btnClickable.get()
                    viewModelBtnClickableGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnClickableGet);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelBtnClickableGetBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.btnClickable.get()) ? @drawable/btn_bg_selector : @drawable/btn_unable_shape_light_orange
                    viewModelBtnClickable1BtnBgSelectorViewModelBtnClickableGet = getDrawableFromResource(btnConfirm, ((viewModelBtnClickableGetBoolean) ? (com.elmelix.unite.digitalplatform.R.drawable.btn_bg_selector) : (com.elmelix.unite.digitalplatform.R.drawable.btn_unable_shape_light_orange)));
            }
        }
        // Text is written only under the reasonCount mask, so a btnClickable change does not
        // rewrite the count view's text.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountUnlockReasoCount, viewModelReasonCountGet);
        }
        // The watcher is installed only on the full-refresh bit, that is on the first bind or
        // after invalidateAll, not on every model change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountUnlockReasoCount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountUnlockReasoCountandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Background and enabled state come from the same boolean, so the drawable chosen
            // always matches whether the button responds to clicks.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnConfirm, viewModelBtnClickable1BtnBgSelectorViewModelBtnClickableGet);
            this.btnConfirm.setEnabled(viewModelBtnClickableGetBoolean);
        }
    }
}
