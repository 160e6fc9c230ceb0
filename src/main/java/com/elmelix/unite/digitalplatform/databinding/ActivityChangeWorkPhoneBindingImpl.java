/*
 * Keeps the views of the change-work-phone screen in step with a ChangeWorkPhoneVM. Changes to the
 * view model's observable fields set bits in the shared mDirtyFlags mask, and requestRebind
 * schedules executeBindings. executeBindings reads and clears that mask under a lock, then pushes
 * only the affected values into the views. Text typed into the two EditTexts flows back through
 * inverse listeners into the view model's smsCode and workMobile fields. Four observable fields,
 * with local ids 0 to 3, are registered during executeBindings, so onFieldChange can map a change
 * back to its flag bit. Until setViewModel is called, the text bindings receive null.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

/**
 * Holds the root LinearLayout from slot 0 of the mapped views and fills the view fields declared
 * by ActivityChangeWorkPhoneBinding from slots 1 to 6, each cast to its widget type.
 */
public class ActivityChangeWorkPhoneBindingImpl extends ActivityChangeWorkPhoneBinding  {

    /**
     * Null because this layout pulls in no included layouts, so mapBindings has no nested bindings
     * to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry no binding expression, so
     * mapBindings can still find them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title text view has no bound values, so it is found by its id and stored in slot 6,
        // which the constructor passes on as the title field.
        sViewsWithIds.put(R.id.tv_change_phone_title, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etChangePhoneSmscodeandroidTextAttrChanged = new InverseBindingListener() {
        // Runs whenever the SMS code EditText's text changes and copies that text into
        // viewModel.smsCode. mViewModel is read at call time, so the listener needs no
        // reinstalling when the view model changes.
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.get()
            //         is viewModel.smsCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etChangePhoneSmscode);
            // localize variables for thread safety
            // viewModel.smsCode != null
            boolean viewModelSmsCodeJavaLangObjectNull = false;
            // viewModel.smsCode
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelSmsCode = null;
            // viewModel
            com.elmelix.unite.digitalplatform.module.phone.viewmodel.ChangeWorkPhoneVM viewModel = mViewModel;

            // The same boolean is reused, first for the view model and then for its field; if
            // either is null the typed text is dropped without error.
            viewModelSmsCodeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSmsCodeJavaLangObjectNull) {


                viewModelSmsCode = viewModel.smsCode;

                viewModelSmsCodeJavaLangObjectNull = (viewModelSmsCode) != (null);
                if (viewModelSmsCodeJavaLangObjectNull) {




                    // If TextObservableField notifies its observers, this set reaches
                    // onFieldChange case 2 and marks flag 0x4. The next pass then writes the same
                    // text back, and TextViewBindingAdapter.setText skips it because it is
                    // unchanged.
                    viewModelSmsCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener etChangePhoneWorkphoneandroidTextAttrChanged = new InverseBindingListener() {
        // Mirror of the SMS listener for the work phone EditText: it writes the current text into
        // viewModel.workMobile and drops it when the view model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.workMobile.get()
            //         is viewModel.workMobile.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etChangePhoneWorkphone);
            // localize variables for thread safety
            // viewModel.workMobile != null
            boolean viewModelWorkMobileJavaLangObjectNull = false;
            // viewModel.workMobile
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelWorkMobile = null;
            // viewModel
            com.elmelix.unite.digitalplatform.module.phone.viewmodel.ChangeWorkPhoneVM viewModel = mViewModel;

            viewModelWorkMobileJavaLangObjectNull = (viewModel) != (null);
            if (viewModelWorkMobileJavaLangObjectNull) {


                viewModelWorkMobile = viewModel.workMobile;

                viewModelWorkMobileJavaLangObjectNull = (viewModelWorkMobile) != (null);
                if (viewModelWorkMobileJavaLangObjectNull) {




                    // A change here, if notified, lands in onFieldChange case 1 and marks flag 0x2
                    // for the write-back pass.
                    viewModelWorkMobile.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and collects 7 views into an array, using slots 0 to 6,
     * then hands the array to the private constructor.
     */
    public ActivityChangeWorkPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityChangeWorkPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding can watch at once, one per local
        // id 0 to 3 used by updateRegistration and onFieldChange. The view arguments must stay in
        // the order the superclass constructor expects.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags that mapBindings used to locate views leaves them free for other use.
        this.btChangePhoneComfirm.setTag(null);
        this.etChangePhoneSmscode.setTag(null);
        this.etChangePhoneWorkphone.setTag(null);
        this.ivAreaManagerAllowanceBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGetSmsCode.setTag(null);
        // Attaches this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules the first full bind; nothing is shown in the views until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings includes
                // 0x40, so this one bit forces every read, registration and view update.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit is still waiting for executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable by its BR id. It returns false for ids this layout does not declare,
        // and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.phone.viewmodel.ChangeWorkPhoneVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // No expression in executeBindings reads mView, so storing it needs no dirty bit and no
        // rebind.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.phone.viewmodel.ChangeWorkPhoneVM ViewModel) {
        // The new view model is stored before the bit is set, so the scheduled pass reads the new
        // fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 falls inside every block mask except the 0x40-only watcher block. Fields,
            // registrations and click commands are therefore all re-read, and listeners on the old
            // view model's fields are replaced.
            mDirtyFlags |= 0x20L;
        }
        // Tells anyone observing this binding's viewModel property that it changed; requestRebind
        // then schedules the view update.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 isShowCountDown, 1 workMobile,
        // 2 smsCode, 3 countDownTxt. A true return makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowCountDown((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelWorkMobile((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelSmsCode((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelCountDownTxt((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShowCountDown(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowCountDown, int fieldId) {
        // Only BR._all marks the field dirty. For example, ObservableField.set reports BR._all, so
        // isShowCountDown.set(true) ORs in 0x1 and returns true. Any other property id returns
        // false and causes no rebind.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelWorkMobile(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelWorkMobile, int fieldId) {
        // Same rule for the work phone field: BR._all sets bit 0x2, which drives the 0x62 read
        // block and the work phone setText.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSmsCode, int fieldId) {
        // BR._all sets bit 0x4, which drives the 0x64 read block and the SMS code setText.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCountDownTxt(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelCountDownTxt, int fieldId) {
        // BR._all sets bit 0x8, which drives the 0x68 read block and the countdown text on the
        // get-code view.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. A field that changes during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.btnBackOnClick
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;
        // viewModel.isShowCountDown.get()
        java.lang.Boolean viewModelIsShowCountDownGet = null;
        // viewModel.getGmsCodeOnClick
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelGetGmsCodeOnClick = null;
        // viewModel.workMobile.get()
        java.lang.String viewModelWorkMobileGet = null;
        // viewModel.countDownTxt.get()
        java.lang.String viewModelCountDownTxtGet = null;
        // viewModel.workMobile
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelWorkMobile = null;
        // viewModel
        com.elmelix.unite.digitalplatform.module.phone.viewmodel.ChangeWorkPhoneVM viewModel = mViewModel;
        // viewModel.verifyGmsCodeOnClick
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelVerifyGmsCodeOnClick = null;
        // viewModel.countDownTxt
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelCountDownTxt = null;
        // viewModel.smsCode.get()
        java.lang.String viewModelSmsCodeGet = null;
        // !viewModel.isShowCountDown.get()
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCountDown = false;
        // viewModel.isShowCountDown.get() ? black_FF747474 : BLACK
        int viewModelIsShowCountDownTvGetSmsCodeAndroidColorBlackFF747474TvGetSmsCodeAndroidColorBLACK = 0;
        // viewModel.smsCode
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelSmsCode = null;
        // viewModel.isShowCountDown
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowCountDown = null;

        // 0x6f covers bits 0, 1, 2, 3, 5 and 6, meaning any field read is needed. The watcher-only
        // case never reaches here alone, since 0x40 is included.
        if ((dirtyFlags & 0x6fL) != 0) {


            // safeUnbox turns a null Boolean, from a missing view model or an empty field, into
            // false. For example, true gives the get-code view the color black_FF747474 and
            // enabled false, while false or null gives BLACK and enabled true.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowCountDown
                        viewModelIsShowCountDown = viewModel.isShowCountDown;
                    }
                    // Moves slot 0's listener to the current field; with a null field the slot
                    // simply stops watching anything.
                    updateRegistration(0, viewModelIsShowCountDown);


                    if (viewModelIsShowCountDown != null) {
                        // read viewModel.isShowCountDown.get()
                        viewModelIsShowCountDownGet = viewModelIsShowCountDown.get();
                    }


                    // read safeUnbox(viewModel.isShowCountDown.get())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCountDownGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowCountDownGet);
                if((dirtyFlags & 0x61L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCountDownGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.isShowCountDown.get() ? black_FF747474 : BLACK
                    viewModelIsShowCountDownTvGetSmsCodeAndroidColorBlackFF747474TvGetSmsCodeAndroidColorBLACK = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCountDownGet) ? (getColorFromResource(tvGetSmsCode, R.color.black_FF747474)) : (getColorFromResource(tvGetSmsCode, R.color.BLACK)));
                    // read !viewModel.isShowCountDown.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCountDown = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCountDownGet));
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.workMobile
                        viewModelWorkMobile = viewModel.workMobile;
                    }
                    // Watches the work phone field through slot 1 so that later sets reach
                    // onFieldChange case 1.
                    updateRegistration(1, viewModelWorkMobile);


                    if (viewModelWorkMobile != null) {
                        // read viewModel.workMobile.get()
                        viewModelWorkMobileGet = viewModelWorkMobile.get();
                    }
            }
            // The click commands are plain fields, not observables. They are read only when the
            // view model is replaced or everything is invalidated, so swapping a command on the
            // same view model does not reach the views.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnBackOnClick
                        viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                        // read viewModel.getGmsCodeOnClick
                        viewModelGetGmsCodeOnClick = viewModel.getGmsCodeOnClick;
                        // read viewModel.verifyGmsCodeOnClick
                        viewModelVerifyGmsCodeOnClick = viewModel.verifyGmsCodeOnClick;
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smsCode
                        viewModelSmsCode = viewModel.smsCode;
                    }
                    // Watches the SMS code field through slot 2.
                    updateRegistration(2, viewModelSmsCode);


                    if (viewModelSmsCode != null) {
                        // read viewModel.smsCode.get()
                        viewModelSmsCodeGet = viewModelSmsCode.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countDownTxt
                        viewModelCountDownTxt = viewModel.countDownTxt;
                    }
                    // Watches the countdown text field through slot 3.
                    updateRegistration(3, viewModelCountDownTxt);


                    if (viewModelCountDownTxt != null) {
                        // read viewModel.countDownTxt.get()
                        viewModelCountDownTxtGet = viewModelCountDownTxt.get();
                    }
            }
        }
        // Binds each clickable view to its command; with no view model all three commands are
        // null.
        if ((dirtyFlags & 0x60L) != 0) {

            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btChangePhoneComfirm, viewModelVerifyGmsCodeOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAreaManagerAllowanceBack, viewModelBtnBackOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvGetSmsCode, viewModelGetGmsCodeOnClick, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, which stops
            // the write-back loop with the inverse listener and keeps the cursor in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etChangePhoneSmscode, viewModelSmsCodeGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The text watchers are installed only on the 0x40 pass, once after construction.
            // Their listeners read mViewModel each time, so a later setViewModel does not need
            // them again.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etChangePhoneSmscode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etChangePhoneSmscodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etChangePhoneWorkphone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etChangePhoneWorkphoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Writes the work phone value, guarded the same way against echoing the user's own
            // typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etChangePhoneWorkphone, viewModelWorkMobileGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Enabled is the negation of isShowCountDown, so the get-code view can't be pressed
            // while a countdown is shown.
            this.tvGetSmsCode.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCountDown);
            this.tvGetSmsCode.setTextColor(viewModelIsShowCountDownTvGetSmsCodeAndroidColorBlackFF747474TvGetSmsCodeAndroidColorBLACK);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Shares the get-code view with the enabled and color block, but is driven by its own
            // bit, 0x8.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetSmsCode, viewModelCountDownTxtGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isShowCountDown
        flag 1 (0x2L): viewModel.workMobile
        flag 2 (0x4L): viewModel.smsCode
        flag 3 (0x8L): viewModel.countDownTxt
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
