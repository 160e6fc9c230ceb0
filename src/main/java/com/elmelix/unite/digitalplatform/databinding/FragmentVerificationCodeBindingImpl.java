/*
 * Pushes VerificationCodeVM state into the verification-code views and writes EditText edits back
 * into viewModel.smsCode. Changes arrive as bits in mDirtyFlags: 0x1 to 0x40 for the seven
 * observed fields (local ids 0 to 6), 0x100 for a new view model and 0x200 for invalidateAll. Each
 * bit is set under the object's lock and followed by a rebind request. executeBindings later takes
 * and clears the bits, reads only the view-model values whose masks match, and applies them. Until
 * setViewModel is called, the views receive nulls, false and INVISIBLE.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.VerificationCodeVM;

public class FragmentVerificationCodeBindingImpl extends FragmentVerificationCodeBinding  {

    /**
     * No included layouts, so mapBindings resolves views only from tags and the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array for views found by id rather than by tag:
     * confirm goes to slot 8 and line to slot 9.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.confirm, 8);
        sViewsWithIds.put(R.id.line, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1; receives the btnBackOnClick command.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Slot 2; shows viewModel.reminder.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Slot 3; shows viewModel.phoneNumber.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Slot 7; receives btnContactUsOnClick, and its visibility follows mobileNotNull.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    // Inverse Binding Event Handlers
    private InverseBindingListener codeVerifyEtSmsCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Called by the watcher installed under bit 0x200 whenever the EditText text changes, and
        // copies that text into viewModel.smsCode.
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.get()
            //         is viewModel.smsCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeVerifyEtSmsCode);
            // localize variables for thread safety
            VerificationCodeVM viewModel = mViewModel;
            // viewModel.smsCode != null
            boolean viewModelSmsCodeJavaLangObjectNull = false;
            // Each link of viewModel.smsCode is checked for null, so text typed before a view
            // model is set, or while smsCode is null, is dropped.
            viewModelSmsCodeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSmsCodeJavaLangObjectNull) {


                viewModelSmsCodeJavaLangObjectNull = ((viewModel.smsCode) != (null));
                if (viewModelSmsCodeJavaLangObjectNull) {
                    // viewModel.smsCode.set((java.lang.String) callbackArg_0)
                    viewModel.smsCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set; invalidateAll in the constructor then replaces it with exactly
     * 0x200.
     */
    private long mDirtyFlags = -1L;
    public FragmentVerificationCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: indices 0 to 7 come from tagged views in the layout, and 8 and 9 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentVerificationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching local ids 0 to 6 in onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 7
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, leaving the
        // tags free for other use.
        this.codeVerifyEtSmsCode.setTag(null);
        this.codeVerifyTvNext.setTag(null);
        this.codeVerifyTvSendSmsCode.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root view so a later bind on the same view finds it.
        setRootTag(root);
        // Schedules the first full bind; without it nothing reaches the views until some variable
        // changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x200 is in every mask that executeBindings tests, so
                // this one bit makes every block run.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means executeBindings still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown BR id returns false, telling the caller the variable does not belong to this
        // layout.
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.login.viewmodel.VerificationCodeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stored: no dirty bit or rebind follows, since executeBindings never reads mView.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.login.viewmodel.VerificationCodeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every mask except the watcher-only 0x200 block. So a new view model
            // re-reads and re-registers all seven fields and reapplies the commands and the text
            // watcher.
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that viewModel changed, then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slot n maps to dirty bit 1 <<
        // n; for example, slot 4 (countDownTxt) maps to 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneNumber((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelSmsCode((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelBtnClickable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMobileNotNull((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCountDownTxt((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelReminder((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelIsShowCountDown((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelPhoneNumber, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableField.set reports) marks the bit.
        // Returning true tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSmsCode, int fieldId) {
        // Bit 0x2 reruns only the smsCode read and the EditText setText.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnClickable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBtnClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobileNotNull(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMobileNotNull, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountDownTxt(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelCountDownTxt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReminder(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelReminder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowCountDown(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowCountDown, int fieldId) {
        // Bit 0x40 drives the send-code button's enabled state and text color.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String viewModelPhoneNumberGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnNextOnClick = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelSmsCode = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickableInt0 = false;
        java.lang.String viewModelCountDownTxtGet = null;
        android.graphics.drawable.Drawable viewModelBtnClickableBackground = null;
        int mobileNotNullViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMobileNotNull = null;
        android.text.TextWatcher viewModelTextWatcher = null;
        boolean mobileNotNullGet = false;
        java.lang.String viewModelReminderGet = null;
        int viewModelIsShowCountDownTextColor = 0;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelCountDownTxt = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnCountDownOnClick = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelReminder = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowCountDown = null;
        java.lang.String viewModelSmsCodeGet = null;
        java.lang.Boolean viewModelIsShowCountDownGet = null;
        java.lang.Boolean viewModelMobileNotNullGet1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCountDownGet = false;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnContactUsOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;
        boolean isShowCountDownInt0 = false;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelPhoneNumber = null;
        java.lang.Boolean viewModelBtnClickableGet = null;

        // Read from viewModel
        com.elmelix.unite.digitalplatform.module.login.viewmodel.VerificationCodeVM viewModel = mViewModel;
        // 0x37f is the union of every source bit, so the reads are skipped only when no bit is
        // dirty.
        if ((dirtyFlags & 0x37fL) != 0) {


            // 0x304 is the btnClickable bit plus the view-model and invalidate bits; every field
            // mask below follows the same pattern.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnClickable
                        viewModelBtnClickable = viewModel.btnClickable;
                    }
                    // Moves the slot 2 listener onto the current field, or drops it when the field
                    // is null, so a replaced view model's old field stops causing rebinds.
                    updateRegistration(2, viewModelBtnClickable);



                    // A null field or null value unboxes to false, so the next button then gets
                    // btn_unable_shape_light_orange and is disabled.
                    if (viewModelBtnClickable != null) {
                        // read viewModel.btnClickable.get()
                        viewModelBtnClickableGet = viewModelBtnClickable.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.btnClickable.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickableInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnClickableGet);
                if((dirtyFlags & 0x304L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickableInt0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read safeUnbox(viewModel.btnClickable.get()) ? @drawable/btn_bg_selector : @drawable/btn_unable_shape_light_orange
                    viewModelBtnClickableBackground = androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickableInt0 ? getDrawableFromResource(codeVerifyTvNext, R.drawable.btn_bg_selector) : getDrawableFromResource(codeVerifyTvNext, R.drawable.btn_unable_shape_light_orange);
            }
            // The commands and the text watcher are plain fields, not observables, so they are
            // read only on a view-model change or a full invalidate.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                    // read viewModel.textWatcher
                    viewModelTextWatcher = viewModel.textWatcher;


                    // read viewModel.btnNextOnClick
                    viewModelBtnNextOnClick = viewModel.btnNextOnClick;


                    // read viewModel.btnContactUsOnClick
                    viewModelBtnContactUsOnClick = viewModel.btnContactUsOnClick;


                    // read viewModel.btnCountDownOnClick
                    viewModelBtnCountDownOnClick = viewModel.btnCountDownOnClick;


                    // read viewModel.btnBackOnClick
                    viewModelBtnBackOnClick = viewModel.btnBackOnClick;
            }
            if ((dirtyFlags & 0x301L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.phoneNumber
                            viewModelPhoneNumber = viewModel.phoneNumber;
                        }
                        // Slot 0: a later phoneNumber.set marks bit 0x1, which reruns only this
                        // read and the mboundView3 setText.
                        updateRegistration(0, viewModelPhoneNumber);


                        if (viewModelPhoneNumber != null) {
                            // read viewModel.phoneNumber.get()
                            viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                        }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.smsCode
                            viewModelSmsCode = viewModel.smsCode;
                        }
                        // Slot 1 watches smsCode, so edits made in the view model flow back into
                        // the EditText.
                        updateRegistration(1, viewModelSmsCode);


                        if (viewModelSmsCode != null) {
                            // read viewModel.smsCode.get()
                            viewModelSmsCodeGet = viewModelSmsCode.get();
                        }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.countDownTxt
                            viewModelCountDownTxt = viewModel.countDownTxt;
                        }
                        // For example, countDownTxt.set sets 0x10. 0x10 & 0x37f is nonzero, so
                        // only this 0x310 read runs here, and only the 0x310 setText on the
                        // send-code button runs below.
                        updateRegistration(4, viewModelCountDownTxt);


                        if (viewModelCountDownTxt != null) {
                            // read viewModel.countDownTxt.get()
                            viewModelCountDownTxtGet = viewModelCountDownTxt.get();
                        }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.reminder
                            viewModelReminder = viewModel.reminder;
                        }
                        updateRegistration(5, viewModelReminder);


                        if (viewModelReminder != null) {
                            // read viewModel.reminder.get()
                            viewModelReminderGet = viewModelReminder.get();
                        }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mobileNotNull
                            viewModelMobileNotNull = viewModel.mobileNotNull;
                        }
                        updateRegistration(3, viewModelMobileNotNull);



                        // With mobileNotNull null or false, mboundView7 becomes INVISIBLE, which
                        // keeps its space in the layout, unlike GONE.
                        if (viewModelMobileNotNull != null) {
                            // read viewModel.mobileNotNull.get()
                            viewModelMobileNotNullGet1 = viewModelMobileNotNull.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mobileNotNull.get())
                        mobileNotNullGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMobileNotNullGet1);
                    if((dirtyFlags & 0x308L) != 0) {
                        if(mobileNotNullGet) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read safeUnbox(viewModel.mobileNotNull.get()) ? View.VISIBLE : View.INVISIBLE
                        mobileNotNullViewVISIBLEViewINVISIBLE = mobileNotNullGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0x340L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isShowCountDown
                            viewModelIsShowCountDown = viewModel.isShowCountDown;
                        }
                        updateRegistration(6, viewModelIsShowCountDown);



                        // isShowCountDown true gives color_999999 and disables the send-code
                        // button; false or null gives blue and enables it.
                        if (viewModelIsShowCountDown != null) {
                            // read viewModel.isShowCountDown.get()
                            viewModelIsShowCountDownGet = viewModelIsShowCountDown.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowCountDown.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCountDownGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowCountDownGet);
                    if((dirtyFlags & 0x340L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCountDownGet) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    // read safeUnbox(viewModel.isShowCountDown.get()) ? @color/color_999999 : @color/blue
                    viewModelIsShowCountDownTextColor = androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCountDownGet ? getColorFromResource(codeVerifyTvSendSmsCode, R.color.color_999999) : getColorFromResource(codeVerifyTvSendSmsCode, R.color.blue);
                    // read safeUnbox(!safeUnbox(viewModel.isShowCountDown.get()))
                    isShowCountDownInt0 = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCountDownGet));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x302L) != 0) {

            // Pushes smsCode into the EditText. The library adapter skips the call when the text
            // is unchanged, so the inverse listener writing the same value back does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeVerifyEtSmsCode, viewModelSmsCodeGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            this.codeVerifyEtSmsCode.addTextChangedListener(viewModelTextWatcher);
            // Each command comes from the view model, so with a null view model these views get
            // null commands.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.codeVerifyTvNext, viewModelBtnNextOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.codeVerifyTvSendSmsCode, viewModelBtnCountDownOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBtnBackOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelBtnContactUsOnClick, false);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Bit 0x200 is set only by invalidateAll, so the inverse listener is installed on a
            // full invalidate, not on each view-model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeVerifyEtSmsCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeVerifyEtSmsCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.codeVerifyTvNext, viewModelBtnClickableBackground);
            // The enabled state and the background come from the same unboxed flag, so they always
            // agree.
            this.codeVerifyTvNext.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickableInt0);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.codeVerifyTvSendSmsCode.setEnabled(isShowCountDownInt0);
            // Both values were derived in the 0x340 block from one unboxed isShowCountDown.
            this.codeVerifyTvSendSmsCode.setTextColor(viewModelIsShowCountDownTextColor);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeVerifyTvSendSmsCode, viewModelCountDownTxtGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelReminderGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // A null phoneNumber field or value gives null text here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The value is either VISIBLE or INVISIBLE, computed in the 0x308 block.
            this.mboundView7.setVisibility(mobileNotNullViewVISIBLEViewINVISIBLE);
        }
    }
}
