/*
 * Binds a mobile-number and SMS-code screen to a NewCasBindMobileVM in both directions. Edits in
 * the two EditTexts are written back into viewModel.mobile and viewModel.smsCode. Five observable
 * fields on the view model drive the next button's enabled state, the send-code label's text,
 * colour and enabled state, and the text of both inputs. setViewModel, invalidateAll and the
 * onChange handlers record changes as bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits, re-reads only the affected view model members, re-registers
 * the observables it reads and applies the results to the views. Every read and write of
 * mDirtyFlags is synchronized on this instance.
 */
package com.elmelix.unite.comuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comuser.BR;
import com.elmelix.unite.comuser.R;
import com.elmelix.user.cas.vm.NewCasBindMobileVM;

public class ActivityCasVerifySetMobileBindingImpl extends ActivityCasVerifySetMobileBinding      {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to their slots 6 to 9 in the bindings
     * array; slots 0 to 5 hold the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.newCas_mobileError_tvInputMobile, 6);
        sViewsWithIds.put(R.id.line1, 7);
        sViewsWithIds.put(R.id.newCas_mobileError_tvInputSmsCode, 8);
        sViewsWithIds.put(R.id.line2, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Back-button image whose click is wired to the view model's btnBackOnClick command.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener newCasMobileErrorEtInputMobileandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.mobile
            String callbackArg_0 = TextViewBindingAdapter.getTextString(newCasMobileErrorEtInputMobile);
            // Reads mViewModel once into a local so the null check and the write below use the
            // same reference even if setViewModel runs meanwhile.
            NewCasBindMobileVM viewModel = mViewModel;
            // With no view model, or a null mobile field, the typed text is dropped and nothing is
            // stored.
            if (viewModel != null) {
                TextObservableField viewModelMobile = viewModel.mobile;
                if (viewModelMobile != null) {
                    viewModelMobile.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back as the mobile listener, but for viewModel.smsCode; executeBindings attaches
     * both listeners only when the 0x80 bit is set.
     */
    private InverseBindingListener newCasMobileErrorEtSmsCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.smsCode
            String callbackArg_0 = TextViewBindingAdapter.getTextString(newCasMobileErrorEtSmsCode);
            NewCasBindMobileVM viewModel = mViewModel;
            if (viewModel != null) {
                TextObservableField viewModelSmsCode = viewModel.smsCode;
                if (viewModelSmsCode != null) {
                    viewModelSmsCode.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills a 10-element array, covering slots 0 to
     * 5 for bound views plus 6 to 9 from sViewsWithIds.
     */
    public ActivityCasVerifySetMobileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCasVerifySetMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding can register, matching localFieldId
        // 0 to 4 in onFieldChange; the casts hand array slots to the superclass constructor in its
        // parameter order.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing the tags removes the binding markers mapBindings used to locate these views,
        // leaving the tag free for other code.
        this.codeVerifyTvNext.setTag(null);
        this.codeVerifyTvSendSmsCode.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.newCasMobileErrorEtInputMobile.setTag(null);
        this.newCasMobileErrorEtSmsCode.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Starts the first pass; mDirtyFlags becomes 0x80, and every mask in executeBindings
        // includes 0x80, so the first pass reads and applies everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending bits are replaced, which is enough because
                // 0x80 alone selects every section of executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; this binding has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id this layout does not declare, so the caller can tell the variable
     * was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.user.cas.vm.NewCasBindMobileVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the value; no dirty bit is set and no rebind is requested, and
        // executeBindings never reads mView.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.user.cas.vm.NewCasBindMobileVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every read mask, so a new view model causes all fields, commands and
            // watchers to be re-read; the two-way text listeners are not re-attached, since they
            // depend only on 0x80.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings: 0
        // isShowCountDown, 1 mobile, 2 smsCode, 3 btnClickable, 4 countDownTxt.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowCountDown((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMobile((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelSmsCode((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelBtnClickable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCountDownTxt((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShowCountDown(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowCountDown, int fieldId) {
        // Only a whole-value change (BR._all) sets the bit; returning true asks the superclass to
        // schedule a rebind, and any other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobile(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelMobile, int fieldId) {
        // Same rule as above, setting bit 0x2 for the mobile field.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSmsCode, int fieldId) {
        // Same rule as above, setting bit 0x4 for the smsCode field.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnClickable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBtnClickable, int fieldId) {
        // Same rule as above, setting bit 0x8 for btnClickable.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountDownTxt(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelCountDownTxt, int fieldId) {
        // Same rule as above, setting bit 0x10 for countDownTxt.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock, so a change that arrives while the views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowCountDown = null;
        java.lang.Boolean viewModelIsShowCountDownGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelMobile = null;
        java.lang.String viewModelMobileGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnNextOnClick = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelSmsCode = null;
        java.lang.String viewModelSmsCodeGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;
        java.lang.Boolean viewModelBtnClickableGet = null;
        int viewModelIsShowCountDownBoolean01TextViewCodeVerifyTvSendSmsCodeAndroidColorWhiteViewCodeVerifyTvSendSmsCodeAndroidColorGRB8B8B801OrangeViewModelBtnClickableC0C2 = 0;
        boolean viewModelIsShowCountDownViewCodeVerifyTvSendSmsCodeIsEnabledViewModelIsShowCountDownBoolean11 = false;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnCountDownOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelCountDownTxt = null;
        android.text.TextWatcher viewModelSmsCodeTextWatcher = null;
        android.text.TextWatcher viewModelMobileTextWatcher = null;
        boolean viewModelBtnClickableBoolean01 = false;
        java.lang.String viewModelCountDownTxtGet = null;
        // Reads the view model once; if it is null, every value below stays null, false or 0 and
        // is still applied to the views.
        com.elmelix.user.cas.vm.NewCasBindMobileVM viewModel = mViewModel;

        // 0xdf covers every bit except 0x20 (view), which no expression uses, so the read phase
        // runs for any change that matters.
        if ((dirtyFlags & 0xdfL) != 0) {


            // 0xc1 combines isShowCountDown (0x1), viewModel (0x40) and full invalidation (0x80).
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isShowCountDown
                        viewModelIsShowCountDown = viewModel.isShowCountDown;
                    }
                    // Registers a listener on the current field under slot 0 and drops the one on
                    // any earlier field; a null view model passes null, which leaves the slot
                    // unobserved.
                    updateRegistration(0, viewModelIsShowCountDown);


                    if (viewModelIsShowCountDown != null) {
                        // read viewModel.isShowCountDown.get()
                        viewModelIsShowCountDownGet = viewModelIsShowCountDown.get();
                    }
                // safeUnbox turns null into false; for example, with no view model the label is
                // orange and enabled.
                boolean viewModelIsShowCountDownGetUnboxed = ViewDataBinding.safeUnbox(viewModelIsShowCountDownGet);
                // Bits 0x100 and 0x200 record which colour branch was taken; nothing later in this
                // method tests them.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelIsShowCountDownGetUnboxed) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.isShowCountDown ? @color/color_999999 : @color/orange_FFDF7E5A
                viewModelIsShowCountDownBoolean01TextViewCodeVerifyTvSendSmsCodeAndroidColorWhiteViewCodeVerifyTvSendSmsCodeAndroidColorGRB8B8B801OrangeViewModelBtnClickableC0C2 = ((viewModelIsShowCountDownGetUnboxed) ? (getColorFromResource(codeVerifyTvSendSmsCode, R.color.color_999999)) : (getColorFromResource(codeVerifyTvSendSmsCode, R.color.orange_FFDF7E5A)));
                    // read !viewModel.isShowCountDown
                    viewModelIsShowCountDownViewCodeVerifyTvSendSmsCodeIsEnabledViewModelIsShowCountDownBoolean11 = !viewModelIsShowCountDownGetUnboxed;
                    viewModelIsShowCountDownViewCodeVerifyTvSendSmsCodeIsEnabledViewModelIsShowCountDownBoolean11 = ViewDataBinding.safeUnbox(viewModelIsShowCountDownViewCodeVerifyTvSendSmsCodeIsEnabledViewModelIsShowCountDownBoolean11);
            }
            // 0xc2 is mobile (0x2), viewModel or full invalidation.
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mobile
                        viewModelMobile = viewModel.mobile;
                    }
                    updateRegistration(1, viewModelMobile);


                    if (viewModelMobile != null) {
                        // read viewModel.mobile.get()
                        viewModelMobileGet = viewModelMobile.get();
                    }
            }
            // Commands and text watchers are plain fields rather than observables, so they are
            // re-read only when the view model is replaced or everything is invalidated, and no
            // registration is made.
            if ((dirtyFlags & 0xc0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.smsCodeTextWatcher
                        viewModelSmsCodeTextWatcher = viewModel.smsCodeTextWatcher;
                        // read viewModel.btnNextOnClick
                        viewModelBtnNextOnClick = viewModel.btnNextOnClick;
                        // read viewModel.btnCountDownOnClick
                        viewModelBtnCountDownOnClick = viewModel.btnCountDownOnClick;
                        // read viewModel.btnBackOnClick
                        viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                        // read viewModel.mobileTextWatcher
                        viewModelMobileTextWatcher = viewModel.mobileTextWatcher;
                    }
            }
            // 0xc4 is smsCode (0x4), viewModel or full invalidation.
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.smsCode
                        viewModelSmsCode = viewModel.smsCode;
                    }
                    updateRegistration(2, viewModelSmsCode);


                    if (viewModelSmsCode != null) {
                        // read viewModel.smsCode.get()
                        viewModelSmsCodeGet = viewModelSmsCode.get();
                    }
            }
            // 0xc8 is btnClickable (0x8), viewModel or full invalidation.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnClickable
                        viewModelBtnClickable = viewModel.btnClickable;
                    }
                    updateRegistration(3, viewModelBtnClickable);


                    if (viewModelBtnClickable != null) {
                        // read viewModel.btnClickable.get()
                        viewModelBtnClickableGet = viewModelBtnClickable.get();
                    }
                // A null btnClickable or a missing view model unboxes to false, which disables the
                // next button.
                viewModelBtnClickableBoolean01 = ViewDataBinding.safeUnbox(viewModelBtnClickableGet);
            }
            // 0xd0 is countDownTxt (0x10), viewModel or full invalidation.
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.countDownTxt
                        viewModelCountDownTxt = viewModel.countDownTxt;
                    }
                    updateRegistration(4, viewModelCountDownTxt);


                    if (viewModelCountDownTxt != null) {
                        // read viewModel.countDownTxt.get()
                        viewModelCountDownTxtGet = viewModelCountDownTxt.get();
                    }
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.codeVerifyTvNext.setEnabled(viewModelBtnClickableBoolean01);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // When there is no view model, null commands are passed for all three views.
            ViewAdapter.onClickCommand(this.codeVerifyTvNext, viewModelBtnNextOnClick, false);
            ViewAdapter.onClickCommand(this.codeVerifyTvSendSmsCode, viewModelBtnCountDownOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBtnBackOnClick, false);
            // Adds the view model's watcher rather than replacing it; each pass with bit 0x40 or
            // 0x80 adds whichever watcher is current.
            newCasMobileErrorEtInputMobile.addTextChangedListener(viewModelMobileTextWatcher);
            this.newCasMobileErrorEtSmsCode.addTextChangedListener(viewModelSmsCodeTextWatcher);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The send-code label is enabled exactly when no countdown is showing, and grey during
            // a countdown.
            this.codeVerifyTvSendSmsCode.setEnabled(viewModelIsShowCountDownViewCodeVerifyTvSendSmsCodeIsEnabledViewModelIsShowCountDownBoolean11);
            this.codeVerifyTvSendSmsCode.setTextColor(viewModelIsShowCountDownBoolean01TextViewCodeVerifyTvSendSmsCodeAndroidColorWhiteViewCodeVerifyTvSendSmsCodeAndroidColorGRB8B8B801OrangeViewModelBtnClickableC0C2);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The countdown text is shown on the same send-code view whose colour and enabled
            // state come from isShowCountDown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeVerifyTvSendSmsCode, viewModelCountDownTxtGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // a value that the inverse listener has just written back does not reset the cursor or
            // loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newCasMobileErrorEtInputMobile, viewModelMobileGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Attaches the write-back listeners only on full invalidation (0x80), which the
            // constructor triggers, so each EditText gets one listener per invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newCasMobileErrorEtInputMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newCasMobileErrorEtInputMobileandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newCasMobileErrorEtSmsCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newCasMobileErrorEtSmsCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Same unchanged-text check as for the mobile field, for the SMS code input.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newCasMobileErrorEtSmsCode, viewModelSmsCodeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isShowCountDown
        flag 1 (0x2L): viewModel.mobile
        flag 2 (0x4L): viewModel.smsCode
        flag 3 (0x8L): viewModel.btnClickable
        flag 4 (0x10L): viewModel.countDownTxt
        flag 5 (0x20L): view
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.isShowCountDown ? @color/color_999999 : @color/orange_FFDF7E5A
        flag 9 (0x200L): viewModel.isShowCountDown ? @color/color_999999 : @color/orange_FFDF7E5A
    flag mapping end*/
}
