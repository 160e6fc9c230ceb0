/*
 * Binds a SetPwdVM view model to a password-setting layout with five text inputs, and keeps each
 * input's text in step with one of the view model's text fields in both directions. Changes from
 * the view model arrive through onFieldChange, setViewModel or invalidateAll, and each of these
 * only ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later takes those bits
 * under the lock, re-reads and re-registers only the fields whose bits are set, and pushes their
 * values into the views. Edits the user types go the other way: the InverseBindingListener fields
 * copy the text into the matching view-model field, and that field's change notification schedules
 * the next pass. The same pass also wires click commands, shows the phone check icon once the
 * phone text is longer than 7 characters, and enables the get-code view only while no countdown is
 * shown.
 */
package com.elmelix.unite.digitalplatform.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class FragmentSetPwdHkBindingImpl extends FragmentSetPwdHkBinding {

    /**
     * No included sub-layouts are bound, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to fixed slots 10 to 20 of the bindings array, so the constructor can pick
        // those views out of the array by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_placeholder, 10);
        sViewsWithIds.put(R.id.cl_select_area_code, 11);
        sViewsWithIds.put(R.id.tv_select_area_code, 12);
        sViewsWithIds.put(R.id.cl_phone, 13);
        sViewsWithIds.put(R.id.tv_phone, 14);
        sViewsWithIds.put(R.id.cl_verify_code, 15);
        sViewsWithIds.put(R.id.tv_verify, 16);
        sViewsWithIds.put(R.id.cl_pwd_new, 17);
        sViewsWithIds.put(R.id.tv_pwd_new, 18);
        sViewsWithIds.put(R.id.cl_pwd_new_again, 19);
        sViewsWithIds.put(R.id.tv_pwd_new_again, 20);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slots 5 and 8 are bound inputs that the superclass does not hold, so this class keeps them
     * itself; 5 carries verificationCode and 8 carries pwdConfirm.
     */
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.EditText mboundView8;
    // Inverse Binding Event Handlers

    // 输入框DataBinding双向绑定
    private androidx.databinding.InverseBindingListener etSelectAreaCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etSelectAreaCode's text changes and copies that text into viewModel.areaCode.
        // It reads mViewModel at call time, so a view model set after the watcher was installed is
        // still the one updated.
        @Override
        public void onChange() {
            // Inverse of viewModel.areaCode.get()
            String areaCodeCallbackArg0 = TextViewBindingAdapter.getTextString(etSelectAreaCode);
            // localize variables for thread safety
            // viewModel.areaCode
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelAreaCode = null;
            // viewModel
            com.elmelix.unite.digitalplatform.module.login.viewmodel.SetPwdVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.areaCode != null
            boolean viewModelAreaCodeJavaLangObjectNull = false;



            // With no view model or no areaCode field, the typed text is not stored anywhere and
            // the view keeps it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if(viewModelJavaLangObjectNull) {


                viewModelAreaCode = viewModel.areaCode;

                viewModelAreaCodeJavaLangObjectNull = (viewModelAreaCode) != (null);
                if(viewModelAreaCodeJavaLangObjectNull) {




                    // set() makes the field notify this binding, so bit 0x40 is set and the text
                    // is written back on the next pass; TextViewBindingAdapter.setText skips text
                    // that matches what the view already shows, which stops this from looping.
                    viewModelAreaCode.set(areaCodeCallbackArg0);
                }
            }
        }
    };
    // 输入框DataBinding双向绑定
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back as the area-code listener, but from etPhone into viewModel.phone, whose
        // change also recomputes the phone check icon's visibility.
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            String phoneCallbackArg0 = TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel.phone
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelPhone = null;
            // viewModel
            com.elmelix.unite.digitalplatform.module.login.viewmodel.SetPwdVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if(viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if(viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.set(phoneCallbackArg0);
                }
            }
        }
    };
    // 输入框DataBinding双向绑定
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes mboundView5's text into viewModel.verificationCode; that view also carries the
        // view model's own textWatcherVerify.
        @Override
        public void onChange() {
            // Inverse of viewModel.verificationCode.get()
            String verificationCodeCallbackArg0 = TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel.verificationCode
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelVerificationCode = null;
            // viewModel
            com.elmelix.unite.digitalplatform.module.login.viewmodel.SetPwdVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verificationCode != null
            boolean viewModelVerificationCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if(viewModelJavaLangObjectNull) {


                viewModelVerificationCode = viewModel.verificationCode;

                viewModelVerificationCodeJavaLangObjectNull = (viewModelVerificationCode) != (null);
                if(viewModelVerificationCodeJavaLangObjectNull) {




                    viewModelVerificationCode.set(verificationCodeCallbackArg0);
                }
            }
        }
    };
    // 输入框DataBinding双向绑定
    private androidx.databinding.InverseBindingListener etPwdNewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes etPwdNew's text into viewModel.pwd, dropping it when the view model or the field
        // is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.pwd.get()
            String pwdCallbackArg0 = TextViewBindingAdapter.getTextString(etPwdNew);
            // localize variables for thread safety
            // viewModel.pwd
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelPwd = null;
            // viewModel
            com.elmelix.unite.digitalplatform.module.login.viewmodel.SetPwdVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pwd != null
            boolean viewModelPwdJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if(viewModelJavaLangObjectNull) {


                viewModelPwd = viewModel.pwd;

                viewModelPwdJavaLangObjectNull = (viewModelPwd) != (null);
                if(viewModelPwdJavaLangObjectNull) {




                    viewModelPwd.set(pwdCallbackArg0);
                }
            }
        }
    };
    // 输入框DataBinding双向绑定
    private androidx.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes mboundView8's text into viewModel.pwdConfirm, dropping it when the view model or
        // the field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.pwdConfirm.get()
            String pwdConfirmCallbackArg0 = TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // viewModel.pwdConfirm
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelPwdConfirm = null;
            // viewModel
            com.elmelix.unite.digitalplatform.module.login.viewmodel.SetPwdVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pwdConfirm != null
            boolean viewModelPwdConfirmJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if(viewModelJavaLangObjectNull) {


                viewModelPwdConfirm = viewModel.pwdConfirm;

                viewModelPwdConfirmJavaLangObjectNull = (viewModelPwdConfirm) != (null);
                if(viewModelPwdConfirmJavaLangObjectNull) {




                    viewModelPwdConfirm.set(pwdConfirmCallbackArg0);
                }
            }
        }
    };

    /**
     * One bit per dependency, as listed in the flag mapping at the end of the class; invalidateAll
     * replaces this starting value in the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills an array of 21 slots, indexes 0 to 20: bound views
     * by their layout index, and id-only views by the slots in sViewsWithIds.
     */
    public FragmentSetPwdHkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentSetPwdHkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 7 is the number of observable fields watched, matching local field ids 0 to 6 in
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 7
                , (android.widget.Button) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[10]
        );
        // Clears the tags by which these views were found in the bindings array, so the tags do
        // not stay on the views.
        this.btnSubmit.setTag(null);
        this.etPhone.setTag(null);
        this.etPwdNew.setTag(null);
        this.etSelectAreaCode.setTag(null);
        this.ivPhoneOk.setTag(null);
        this.ivSelectAreaCode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.tvVerifyGet.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind, so every view is filled and every watcher is installed.
        invalidateAll();
    }

    /**
     * Assigns 0x100 rather than ORing it. Every field mask in executeBindings includes 0x100, so
     * this alone forces every value to be re-read and also installs the two-way text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, whether from a field, the view model, or a full
     * invalidation.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false so the caller knows the value was
     * not used. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.login.viewmodel.SetPwdVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is part of every field mask, so a new view model causes all seven fields to be
     * re-read and re-registered, and the click commands and text watcher to be rebound. Passing
     * null clears the values shown.
     */
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.login.viewmodel.SetPwdVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings gave to updateRegistration, and each handler
     * sets bit 1 << localFieldId. Returning true tells the caller that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPwdConfirm((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelCountDownTxt((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelIsShowCountDown((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPwd((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelVerificationCode((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelAreaCode((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all, as sent by set()) marks pwdConfirm dirty; other property
     * ids are ignored and return false. The other six handlers follow the same rule for their own
     * bits.
     */
    private boolean onChangeViewModelPwdConfirm(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelPwdConfirm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives both etPhone's text and the visibility of ivPhoneOk.
     */
    private boolean onChangeViewModelPhone(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes the text shown on tvVerifyGet.
     */
    private boolean onChangeViewModelCountDownTxt(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelCountDownTxt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes whether tvVerifyGet is enabled.
     */
    private boolean onChangeViewModelIsShowCountDown(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowCountDown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPwd(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelPwd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerificationCode(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelVerificationCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes etSelectAreaCode's text.
     */
    private boolean onChangeViewModelAreaCode(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelAreaCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the flags and clears them inside the lock, so a change that arrives while this pass
     * runs sets fresh bits and is handled by the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.pwdConfirm.get()
        java.lang.String viewModelPwdConfirmGet = null;
        // viewModel.phone.get()
        java.lang.String viewModelPhoneGet = null;
        // viewModel.countDownTxt.get()
        java.lang.String viewModelCountDownTxtGet = null;
        // viewModel.isShowCountDown.get()
        java.lang.Boolean viewModelIsShowCountDownGet = null;
        // viewModel.pwd.get()
        java.lang.String viewModelPwdGet = null;
        // viewModel.verificationCode.get()
        java.lang.String viewModelVerificationCodeGet = null;
        // viewModel.areaCode.get()
        java.lang.String viewModelAreaCodeGet = null;
        // viewModel.isShowCountDown.get()
        boolean viewModelIsShowCountDownGetJavaLangObjectBooleanUnbox = false;
        // viewModel.isShowCountDown.get() ? false : true
        boolean viewModelIsShowCountDownGetJavaLangObjectBooleanUnboxViewModelIsShowCountDownGetBooleanBooleanTrueFalse = false;
        // viewModel.phone.get().length()
        int viewModelPhoneGetJavaLangStringLength = 0;
        // viewModel.phone.get().length() > 7
        boolean viewModelPhoneGetJavaLangStringLength7 = false;
        // viewModel.phone.get().length() > 7 ? View.VISIBLE : View.GONE
        int viewModelPhoneGetJavaLangStringLength7ViewVISIBLEViewGONE = 0;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.areaCodeSelect
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelAreaCodeSelect = null;
        // viewModel.isShowCountDown
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowCountDown = null;
        // viewModel.pwdConfirm
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelPwdConfirm = null;
        // viewModel.btnNextOnClick
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnNextOnClick = null;
        // viewModel.verificationCode
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelVerificationCode = null;
        // viewModel.btnCountDownOnClick
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnCountDownOnClick = null;
        // viewModel.pwd
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelPwd = null;
        // viewModel
        com.elmelix.unite.digitalplatform.module.login.viewmodel.SetPwdVM viewModel = mViewModel;
        // viewModel.phone
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelPhone = null;
        // viewModel.countDownTxt
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelCountDownTxt = null;
        // viewModel.areaCode
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelAreaCode = null;
        // viewModel.textWatcherVerify
        android.text.TextWatcher viewModelTextWatcherVerify = null;

        // 0x1ff covers bits 0 to 8: the seven fields, the view model and a full invalidation.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is the pwdConfirm bit plus the view-model and invalidate bits. For example, a
            // pwdConfirm change alone gives 0x1 & 0x181 = 0x1 and only this block runs, while
            // setViewModel gives 0x80 and every field block runs.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwdConfirm
                        viewModelPwdConfirm = viewModel.pwdConfirm;
                    }
                    // Points listener slot 0 at the current field, which must happen before
                    // reading it so that a replaced view model's field is watched; a null field
                    // leaves the slot empty.
                    updateRegistration(0, viewModelPwdConfirm);


                    if (viewModelPwdConfirm != null) {
                        // read viewModel.pwdConfirm.get()
                        viewModelPwdConfirmGet = viewModelPwdConfirm.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    updateRegistration(1, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }


                    // A null phone keeps length 0, so the icon is hidden. For example, "12345678"
                    // has length 8 > 7 and shows it, while "1234567" hides it.
                    if (viewModelPhoneGet != null) {
                        // read viewModel.phone.get().length()
                        viewModelPhoneGetJavaLangStringLength = viewModelPhoneGet.length();
                    }


                // read viewModel.phone.get().length() > 7
                viewModelPhoneGetJavaLangStringLength7 = (viewModelPhoneGetJavaLangStringLength) > (7);
                // Records in the local copy which branch of the visibility choice was taken: 0x400
                // for VISIBLE, 0x200 for GONE.
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelPhoneGetJavaLangStringLength7) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.phone.get().length() > 7 ? View.VISIBLE : View.GONE
                    viewModelPhoneGetJavaLangStringLength7ViewVISIBLEViewGONE = ((viewModelPhoneGetJavaLangStringLength7) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countDownTxt
                        viewModelCountDownTxt = viewModel.countDownTxt;
                    }
                    updateRegistration(2, viewModelCountDownTxt);


                    if (viewModelCountDownTxt != null) {
                        // read viewModel.countDownTxt.get()
                        viewModelCountDownTxtGet = viewModelCountDownTxt.get();
                    }
            }
            // safeUnbox turns a null Boolean into false, so a null isShowCountDown leaves
            // tvVerifyGet enabled. For example, true gives enabled false, and false or null gives
            // enabled true.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowCountDown
                        viewModelIsShowCountDown = viewModel.isShowCountDown;
                    }
                    updateRegistration(3, viewModelIsShowCountDown);


                    if (viewModelIsShowCountDown != null) {
                        // read viewModel.isShowCountDown.get()
                        viewModelIsShowCountDownGet = viewModelIsShowCountDown.get();
                    }


                    // read viewModel.isShowCountDown.get()
                    viewModelIsShowCountDownGetJavaLangObjectBooleanUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowCountDownGet);
                // read viewModel.isShowCountDown.get() ? false : true
                viewModelIsShowCountDownGetJavaLangObjectBooleanUnboxViewModelIsShowCountDownGetBooleanBooleanTrueFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowCountDownGetJavaLangObjectBooleanUnbox ? false : true);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwd
                        viewModelPwd = viewModel.pwd;
                    }
                    updateRegistration(4, viewModelPwd);


                    if (viewModelPwd != null) {
                        // read viewModel.pwd.get()
                        viewModelPwdGet = viewModelPwd.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verificationCode
                        viewModelVerificationCode = viewModel.verificationCode;
                    }
                    updateRegistration(5, viewModelVerificationCode);


                    if (viewModelVerificationCode != null) {
                        // read viewModel.verificationCode.get()
                        viewModelVerificationCodeGet = viewModelVerificationCode.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.areaCode
                        viewModelAreaCode = viewModel.areaCode;
                    }
                    updateRegistration(6, viewModelAreaCode);


                    if (viewModelAreaCode != null) {
                        // read viewModel.areaCode.get()
                        viewModelAreaCodeGet = viewModelAreaCode.get();
                    }
            }
        }
        // The commands and the watcher are plain view-model members, not observables, so they are
        // read again only when the view model changes or on a full invalidation; a null view model
        // leaves them all null.
        if ((dirtyFlags & 0x180L) != 0) {

                // read viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.btnNextOnClick
                viewModelBtnNextOnClick = viewModel.btnNextOnClick;
                // read viewModel.areaCodeSelect
                viewModelAreaCodeSelect = viewModel.areaCodeSelect;
                // read viewModel.textWatcherVerify
                viewModelTextWatcherVerify = viewModel.textWatcherVerify;
                // read viewModel.btnCountDownOnClick
                viewModelBtnCountDownOnClick = viewModel.btnCountDownOnClick;
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // The same area-code command is attached to both the area-code input and its icon
            // below.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnSubmit, viewModelBtnNextOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.etSelectAreaCode, viewModelAreaCodeSelect, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSelectAreaCode, viewModelAreaCodeSelect, false);
            // This is attached with addTextChangedListener, so it sits beside the two-way watcher
            // installed in the 0x100 block and does not replace it.
            this.mboundView5.addTextChangedListener(viewModelTextWatcherVerify);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvVerifyGet, viewModelBtnCountDownOnClick, false);
        }
        // The phone text and the check icon are updated together because both come from bit 0x2.
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGet);
            this.ivPhoneOk.setVisibility(viewModelPhoneGetJavaLangStringLength7ViewVISIBLEViewGONE);
        }
        // Runs only on invalidateAll, because these listeners read mViewModel each time they fire
        // and so need no reinstalling when the view model changes.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwdNew, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdNewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSelectAreaCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSelectAreaCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwdNew, viewModelPwdGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSelectAreaCode, viewModelAreaCodeGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelVerificationCodeGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelPwdConfirmGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The view is enabled exactly when isShowCountDown is not true.
            this.tvVerifyGet.setEnabled(viewModelIsShowCountDownGetJavaLangObjectBooleanUnboxViewModelIsShowCountDownGetBooleanBooleanTrueFalse);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVerifyGet, viewModelCountDownTxtGet);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.pwdConfirm
        flag 1 (0x2L): viewModel.phone
        flag 2 (0x4L): viewModel.countDownTxt
        flag 3 (0x8L): viewModel.isShowCountDown
        flag 4 (0x10L): viewModel.pwd
        flag 5 (0x20L): viewModel.verificationCode
        flag 6 (0x40L): viewModel.areaCode
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.phone.get().length() > 7 ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.phone.get().length() > 7 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
