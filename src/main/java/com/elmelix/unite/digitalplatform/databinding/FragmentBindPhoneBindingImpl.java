/*
 * Binds a phone-entry screen to a BindPhoneVM through Android data binding: the view model's phone
 * text fills the EditText, one boolean field sets the button's background and enabled state,
 * another shows or hides the right icon, and click commands go to both icons and the button.
 * setViewModel, invalidateAll and the three field-change callbacks record what changed as bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * object lock, reads only the view-model members whose bits are set, and pushes the values to the
 * views. Text typed into the EditText flows the other way, through the inverse listener, into
 * viewModel.phone.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.BindPhoneVM;

/**
 * The constructor takes the mapped views at indexes 0 to 5; index 3 is the EditText handed to the
 * superclass, and the other five are kept in the fields below.
 */
public class FragmentBindPhoneBindingImpl extends FragmentBindPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With both left null, mapBindings gets no included layouts and no extra id-only views to
        // collect.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout boundRoot;
    @NonNull
    private final android.widget.ImageView boundIconLeft;
    @NonNull
    private final android.widget.LinearLayout boundContainer;
    @NonNull
    private final android.widget.ImageView boundIconRight;
    @NonNull
    private final android.widget.Button boundButton;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel.phone
            TextObservableField viewModelPhone = null;
            // viewModel
            BindPhoneVM viewModel = mViewModel;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // mViewModel is read when the text changes, so the listener always writes to the
            // current view model; with no view model or no phone field the typed text is dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    // Setting the field notifies its observers, and this binding observes it
                    // through slot 0, so onChangeViewModelPhone sets 0x1 and the next rebind
                    // writes the same text back to etPhone.
                    viewModelPhone.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Bits: 0x1 phone, 0x2 btnClickable, 0x4 isShowDeleteBtn, 0x10 viewModel, 0x20 full
     * invalidation. 0x40/0x80 and 0x100/0x200 are set only on executeBindings' local copy, to
     * record the branch taken. The field starts as -1, with every bit set, until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    public FragmentBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view's tree and collects 6 views into the array the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots; it matches the three cases in onFieldChange and
        // the ids 0 to 2 given to updateRegistration.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[3]
            );
        // Clearing each tag removes the marker the layout carried for mapping, so these views no
        // longer hold binding markers.
        this.etPhone.setTag(null);
        this.boundRoot = (android.widget.RelativeLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.boundIconLeft = (android.widget.ImageView) bindings[1];
        this.boundIconLeft.setTag(null);
        this.boundContainer = (android.widget.LinearLayout) bindings[2];
        this.boundContainer.setTag(null);
        this.boundIconRight = (android.widget.ImageView) bindings[4];
        this.boundIconRight.setTag(null);
        this.boundButton = (android.widget.Button) bindings[5];
        this.boundButton.setTag(null);
        setRootTag(root);
        // Leaves 0x20 set, so the first executeBindings fills every view and installs the inverse
        // text listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because 0x20 falls inside every mask tested in
                // executeBindings, so other bits would add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, from a change until the next executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry keyed by BR ids: returns true only for view and viewModel; any other id
     * returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.login.viewmodel.BindPhoneVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Stored without a dirty bit or a rebind, and executeBindings never reads mView, so
        // setting it changes no view.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.login.viewmodel.BindPhoneVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 forces every view-model member to be read again, since each mask in
            // executeBindings except 0x20 includes it.
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding learn that the variable changed; requestRebind schedules
        // executeBindings rather than running it here.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result tells the base class
        // to request a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelBtnClickable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsShowDeleteBtn((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelPhone, int fieldId) {
        // Only whole-object notifications count, which is what ObservableField.set sends; a change
        // reported for a single property id returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnClickable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBtnClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowDeleteBtn(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowDeleteBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.phone
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelPhone = null;
        // viewModel.phone.get()
        java.lang.String viewModelPhoneGet = null;
        // viewModel.isShowDeleteBtn
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowDeleteBtn = null;
        // viewModel.btnDeleteOnClick
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnDeleteOnClick = null;
        // viewModel.isShowDeleteBtn.get()
        java.lang.Boolean viewModelIsShowDeleteBtnGet = null;
        // viewModel.btnClickable.get()
        java.lang.Boolean viewModelBtnClickableGet = null;
        // viewModel.btnNextOnClick
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnNextOnClick = null;
        // viewModel.btnClickable
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;
        // viewModel
        com.elmelix.unite.digitalplatform.module.login.viewmodel.BindPhoneVM viewModel = mViewModel;
        // viewModel.textWatcher
        android.text.TextWatcher viewModelTextWatcher = null;
        // viewModel.btnBackOnClick
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;
        // viewModel.btnClickable.get() ? @drawable/btn_bg_selector : @drawable/btn_enable_shape
        android.graphics.drawable.Drawable viewModelBtnClickableGetBoundButtonAndroidDrawableBtnBgSelectorBoundButtonAndroidDrawableBtnEnableShape = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet = false;
        int viewModelIsShowDeleteBtnGetViewVISIBLEViewINVISIBLE = 0;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnGet = false;

        // 0x37 covers every input bit, so a pass with none of them set skips reading the view
        // model.
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x30L) != 0) {

                // With a null view model every member stays null, so the text becomes null, the
                // commands null and both booleans false after safeUnbox.
                if (viewModel != null) {
                    // read viewModel.textWatcher
                    viewModelTextWatcher = viewModel.textWatcher;
                    // read viewModel.btnNextOnClick
                    viewModelBtnNextOnClick = viewModel.btnNextOnClick;
                    // read viewModel.btnBackOnClick
                    viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                    // read viewModel.btnDeleteOnClick
                    viewModelBtnDeleteOnClick = viewModel.btnDeleteOnClick;
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                // Registering null, or a different field, drops the observer from the previous
                // one, so a replaced view model's phone no longer triggers rebinds.
                updateRegistration(0, viewModelPhone);

                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            // Example: btnClickable.set(false) sets 0x2; 0x2 & 0x37 and 0x2 & 0x32 are non-zero,
            // so only this block and the one applying it run, giving the button btn_enable_shape
            // and disabling it, while the text, listeners and icon stay as they were.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.btnClickable
                    viewModelBtnClickable = viewModel.btnClickable;
                }
                updateRegistration(1, viewModelBtnClickable);

                if (viewModelBtnClickable != null) {
                    // read viewModel.btnClickable.get()
                    viewModelBtnClickableGet = viewModelBtnClickable.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.btnClickable.get())
                androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnClickableGet);
                // This repeats the enclosing test, so it is always true here; 0x80 marks the
                // clickable branch and 0x40 the other, on the local copy only.
                if ((dirtyFlags & 0x32L) != 0) {
                    if (androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read viewModel.btnClickable.get() ? @drawable/btn_bg_selector : @drawable/btn_enable_shape
                viewModelBtnClickableGetBoundButtonAndroidDrawableBtnBgSelectorBoundButtonAndroidDrawableBtnEnableShape = ((androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet) ? (getDrawableFromResource(boundButton, R.drawable.btn_bg_selector)) : (getDrawableFromResource(boundButton, R.drawable.btn_enable_shape)));
            }
            // A false or null isShowDeleteBtn hides the right icon with INVISIBLE, which keeps its
            // space in the layout.
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isShowDeleteBtn
                    viewModelIsShowDeleteBtn = viewModel.isShowDeleteBtn;
                }
                updateRegistration(2, viewModelIsShowDeleteBtn);

                if (viewModelIsShowDeleteBtn != null) {
                    // read viewModel.isShowDeleteBtn.get()
                    viewModelIsShowDeleteBtnGet = viewModelIsShowDeleteBtn.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowDeleteBtn.get())
                androidDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowDeleteBtnGet);
                if ((dirtyFlags & 0x34L) != 0) {
                    if (androidDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnGet) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read viewModel.isShowDeleteBtn.get() ? View.VISIBLE : View.INVISIBLE
                viewModelIsShowDeleteBtnGetViewVISIBLEViewINVISIBLE = ((androidDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Runs when the phone field or the view model changed, or on full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Runs on each view-model change or full invalidation; the EditText gets the view
            // model's watcher, and each icon and the button get their command, null when there is
            // no view model.
            this.etPhone.addTextChangedListener(viewModelTextWatcher);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.boundIconLeft, viewModelBtnBackOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.boundIconRight, viewModelBtnDeleteOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.boundButton, viewModelBtnNextOnClick, false);
        }
        // Only on full invalidation: the inverse listener is hooked once, whatever view model is
        // set, because it looks up mViewModel itself on each text change.
        if ((dirtyFlags & 0x20L) != 0) {

            // inverse binding
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.boundIconRight.setVisibility(viewModelIsShowDeleteBtnGetViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.boundButton, viewModelBtnClickableGetBoundButtonAndroidDrawableBtnBgSelectorBoundButtonAndroidDrawableBtnEnableShape);
            // Background and enabled state come from the same unboxed value, so a clickable button
            // is always enabled with btn_bg_selector and a non-clickable one is disabled with
            // btn_enable_shape.
            this.boundButton.setEnabled(androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet);
        }
    }
}
