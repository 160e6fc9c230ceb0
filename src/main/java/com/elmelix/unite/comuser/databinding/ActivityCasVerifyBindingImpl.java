/*
 * Binds the verification screen's layout to a NewCasCodeVerifyVM, keeping the views in step with
 * the view model's observable fields. The constructor fills a 13-slot view array with mapBindings,
 * passes nine of those views to the superclass and keeps four as private fields, then invalidates
 * everything. Each of the eight observable fields has a local field id (0–7) and a dirty bit
 * (0x1–0x80), set by onFieldChange. setViewModel sets 0x200 and invalidateAll sets 0x400.
 * executeBindings takes and clears these bits, re-reads only the flagged observables, re-registers
 * their listeners and writes the results to the views. The SMS code input is two-way:
 * smsCodeTextAttrChanged copies typed text into viewModel.smsCode, and the 0x602 branch pushes
 * that field back into the input.
 */
package com.elmelix.unite.comuser.databinding;

import android.content.res.Resources;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comuser.BR;
import com.elmelix.unite.comuser.R;
import com.elmelix.user.cas.vm.NewCasCodeVerifyVM;

public class ActivityCasVerifyBindingImpl extends ActivityCasVerifyBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to their slot in the bindings array, so mapBindings puts pwd_input at slot
        // 10, confirm at 11 and line at 12. These views carry no binding expressions; they are
        // only handed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pwd_input, 10);
        sViewsWithIds.put(R.id.confirm, 11);
        sViewsWithIds.put(R.id.line, 12);
    }

    /**
     * The root layout (slot 0), back button (slot 1), reminder text (slot 2) and contact-us text
     * (slot 9) have bindings but no public field. They are kept privately for the click, text and
     * visibility updates in executeBindings.
     */
    @NonNull
    private final android.widget.RelativeLayout boundRootLayout;
    @NonNull
    private final android.widget.ImageView boundBackButton;
    @NonNull
    private final android.widget.TextView boundReminder;
    @NonNull
    private final android.widget.TextView boundContactUs;
    // Inverse Binding Event Handlers
    private InverseBindingListener smsCodeTextAttrChanged = new InverseBindingListener() {
        // Reads the input's current text and stores it in viewModel.smsCode. If the view model or
        // its smsCode field is null, the typed text is dropped. The view model is read from
        // mViewModel at call time, so the listener follows a later setViewModel without being
        // re-attached.
        @Override
        public void onChange() {
            // text of the sms code input, written back to viewModel.smsCode
            String smsCodeJavaLangStringGet = TextViewBindingAdapter.getTextString(codeVerifyEtSmsCode);
            // viewModel
            NewCasCodeVerifyVM viewModel = mViewModel;
            // viewModel.smsCode != null
            boolean viewModelSmsCodeJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.smsCode
            TextObservableField viewModelSmsCode = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSmsCode = viewModel.smsCode;

                viewModelSmsCodeJavaLangObjectNull = (viewModelSmsCode) != (null);
                if (viewModelSmsCodeJavaLangObjectNull) {




                    // set() notifies the field's listener, so onFieldChange case 1 marks bit 0x2
                    // and the next rebind reads back the text that was just typed.
                    viewModelSmsCode.set(((java.lang.String) (smsCodeJavaLangStringGet)));
                }
            }
        }
    };
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces the value with
     * 0x400. Bits 0x1–0x80 follow the local field ids in onFieldChange, 0x200 means the view model
     * was replaced and 0x400 means a full refresh. Bits from 0x800 up are only ever set on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 13-element array, using sViewsWithIds to place
     * the views found by id.
     */
    public ActivityCasVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityCasVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 8 is the number of observable fields tracked by local id; it must match the
        // cases in onFieldChange and the registration slots used by updateRegistration in
        // executeBindings.
        super(bindingComponent, root, 8
                , (android.widget.EditText) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[12]
                , (com.elmelix.user.cas.ui.widget.PwdInputView) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the tags that mapBindings used to locate the views, then setRootTag ties the root
        // to this binding.
        this.codeVerifyEtSmsCode.setTag(null);
        this.codeVerifyReminder.setTag(null);
        this.codeVerifyTvNext.setTag(null);
        this.codeVerifyTvSendSmsCode.setTag(null);
        this.boundRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        this.boundBackButton = (android.widget.ImageView) bindings[1];
        this.boundBackButton.setTag(null);
        this.boundReminder = (android.widget.TextView) bindings[2];
        this.boundReminder.setTag(null);
        this.boundContactUs = (android.widget.TextView) bindings[9];
        this.boundContactUs.setTag(null);
        this.tvPhoneAfter.setTag(null);
        this.tvPhoneBefore.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so that the first binding pass can reach
        // all of them.
        invalidateAll();
    }

    /**
     * Replaces the flags with exactly 0x400 instead of OR-ing. Every mask tested in
     * executeBindings includes 0x400, so a full pass re-reads all observables, updates every view
     * and attaches the SMS code change listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True between any change notification or setter and the next executeBindings, which resets
     * the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id and returns false for ids this layout does not declare, so a generic
     * caller can tell that the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.user.cas.vm.NewCasCodeVerifyVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: it sets no dirty bit and requests no rebind, and executeBindings
     * never reads mView.
     */
    public void setView(@Nullable android.view.View view) {
        this.mView = view;
    }

    /**
     * Bit 0x200 is part of every mask in executeBindings, so a new view model causes each
     * observable to be re-read and re-registered and the commands and text watcher to be re-bound.
     * The dirty bit is set before requestRebind so that the scheduled pass sees it.
     */
    public void setViewModel(@Nullable com.elmelix.user.cas.vm.NewCasCodeVerifyVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change from the observable registered under localFieldId to its handler. The ids
     * match the updateRegistration slots in executeBindings, for example id 3 is countDownTxt.
     * Returning false for an unknown id, or for a property other than BR._all, means no rebind is
     * scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMobileBefore((TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelSmsCode((TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelBtnClickable((ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCountDownTxt((TextObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelReminder((TextObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelMobileErrorVisible((ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsShowCountDown((ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelMobileAfter((TextObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Each of the eight handlers follows this pattern with its own bit. Only BR._all, the id
     * ObservableField.set() reports, marks the field dirty, here 0x1. The true return lets the
     * base class schedule a rebind.
     */
    private boolean onChangeViewModelMobileBefore(TextObservableField ViewModelMobileBefore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode(TextObservableField ViewModelSmsCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnClickable(ObservableField<Boolean> ViewModelBtnClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountDownTxt(TextObservableField ViewModelCountDownTxt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReminder(TextObservableField ViewModelReminder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobileErrorVisible(ObservableField<Boolean> ViewModelMobileErrorVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowCountDown(ObservableField<Boolean> ViewModelIsShowCountDown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobileAfter(TextObservableField ViewModelMobileAfter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock before any view work. A change that arrives
     * while views are being updated therefore sets fresh bits and triggers another pass instead of
     * being wiped out.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextObservableField viewModelMobileBefore = null;
        java.lang.String viewModelMobileBeforeGet = null;
        BindingCommand ViewModelBtnCountDownOnClick = null;
        TextWatcher ViewModelTextWatcher = null;
        TextObservableField viewModelSmsCode = null;
        ObservableField<Boolean> viewModelBtnClickable = null;
        boolean viewModelBtnClickableGetBoolean = false;
        TextObservableField viewModelCountDownTxt = null;
        TextObservableField viewModelReminder = null;
        java.lang.String viewModelReminderGet = null;
        java.lang.String javaLangStringResourcesGetStringCasLoginBindDeviceTips1JavaLangStringResourcesGetStringCasLoginBindDeviceTips2 = null;
        java.lang.String viewModelCountDownTxtGet = null;
        ObservableField<Boolean> viewModelIsShowCountDown = null;
        java.lang.Boolean viewModelIsShowCountDownGet = null;
        Resources codeVerifyReminderAndroidContentResResResourcesRefContentContextRefRefResources = null;
        int ViewModelMobileErrorVisibleViewResolveVisibility8 = 0;
        boolean javaLangBooleanViewModelIsShowCountDown = false;
        BindingCommand ViewModelBtnNextOnClick = null;
        boolean javaLangBooleanSafeUnboxBooleanViewModelIsShowCountDownGetBoolean = false;
        int codeVerifyTvSendSmsCodeAndroidColorColor999999CodeVerifyTvSendSmsCodeAndroidColorColor5578f7 = 0;
        java.lang.String viewModelSmsCodeGet = null;
        java.lang.Boolean viewModelBtnClickableGet = null;
        ObservableField<Boolean> viewModelMobileErrorVisible = null;
        java.lang.Boolean viewModelMobileErrorVisibleGet = null;
        boolean viewModelMobileErrorVisibleGetBoolean = false;
        BindingCommand ViewModelBtnContactUsOnClick = null;
        BindingCommand ViewModelBtnBackOnClick = null;
        Resources codeVerifyReminderAndroidContentResResRefContentContextRefResources = null;
        TextObservableField viewModelMobileAfter = null;
        java.lang.String viewModelMobileAfterGet = null;
        NewCasCodeVerifyVM viewModel = mViewModel;
        // 0x6ff covers the eight field bits plus 0x200 and 0x400; when none is set, nothing is
        // read. Each inner block tests its own bit together with 0x600. For example, a change to
        // mobileBefore alone gives 0x1, which matches 0x601 and no other block.
        if ((dirtyFlags & 0x6ffL) != 0) {

                if ((dirtyFlags & 0x601L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mobileBefore
                            viewModelMobileBefore = viewModel.mobileBefore;
                        }
                        // Runs even when the field is null, so the listener moves to whichever
                        // instance the current view model holds and a replaced instance no longer
                        // reaches onFieldChange.
                        updateRegistration(0, viewModelMobileBefore);

                        if (viewModelMobileBefore != null) {
                            // read viewModel.mobileBefore.get()
                            viewModelMobileBeforeGet = viewModelMobileBefore.get();
                        }
                }
                // The commands and the text watcher are plain fields, not observables. They are
                // re-read only when the view model is replaced or everything is invalidated.
                if ((dirtyFlags & 0x600L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.btnCountDownOnClick
                            ViewModelBtnCountDownOnClick = viewModel.btnCountDownOnClick;
                            // read viewModel.textWatcher
                            ViewModelTextWatcher = viewModel.textWatcher;
                            // read viewModel.btnNextOnClick
                            ViewModelBtnNextOnClick = viewModel.btnNextOnClick;
                            // read viewModel.btnContactUsOnClick
                            ViewModelBtnContactUsOnClick = viewModel.btnContactUsOnClick;
                            // read viewModel.btnBackOnClick
                            ViewModelBtnBackOnClick = viewModel.btnBackOnClick;
                        }
                }
                // Reads the SMS code for the one-way push into the input; the reverse direction is
                // handled by smsCodeTextAttrChanged.
                if ((dirtyFlags & 0x602L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.smsCode
                            viewModelSmsCode = viewModel.smsCode;
                        }
                        updateRegistration(1, viewModelSmsCode);

                        if (viewModelSmsCode != null) {
                            // read viewModel.smsCode.get()
                            viewModelSmsCodeGet = viewModelSmsCode.get();
                        }
                }
                if ((dirtyFlags & 0x604L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.btnClickable
                            viewModelBtnClickable = viewModel.btnClickable;
                        }
                        updateRegistration(2, viewModelBtnClickable);

                        if (viewModelBtnClickable != null) {
                            // read viewModel.btnClickable.get()
                            viewModelBtnClickableGet = viewModelBtnClickable.get();
                        }


                        // read safeUnbox(viewModel.btnClickable.get())
                        viewModelBtnClickableGetBoolean = ViewDataBinding.safeUnbox(viewModelBtnClickableGet);
                }
                if ((dirtyFlags & 0x608L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.countDownTxt
                            viewModelCountDownTxt = viewModel.countDownTxt;
                        }
                        updateRegistration(3, viewModelCountDownTxt);

                        if (viewModelCountDownTxt != null) {
                            // read viewModel.countDownTxt.get()
                            viewModelCountDownTxtGet = viewModelCountDownTxt.get();
                        }
                }
                if ((dirtyFlags & 0x610L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.reminder
                            viewModelReminder = viewModel.reminder;
                        }
                        updateRegistration(4, viewModelReminder);

                        if (viewModelReminder != null) {
                            // read viewModel.reminder.get()
                            viewModelReminderGet = viewModelReminder.get();
                        }
                }
                // One flag drives two views: the contact-us visibility and the reminder string.
                if ((dirtyFlags & 0x620L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mobileErrorVisible
                            viewModelMobileErrorVisible = viewModel.mobileErrorVisible;
                        }
                        updateRegistration(5, viewModelMobileErrorVisible);

                        if (viewModelMobileErrorVisible != null) {
                            // read viewModel.mobileErrorVisible.get()
                            viewModelMobileErrorVisibleGet = viewModelMobileErrorVisible.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mobileErrorVisible.get())
                        viewModelMobileErrorVisibleGetBoolean = ViewDataBinding.safeUnbox(viewModelMobileErrorVisibleGet);

                        if((dirtyFlags & 0x620L) != 0) {
                            if(viewModelMobileErrorVisibleGetBoolean) {
                                    dirtyFlags |= 0x4000L;
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x8000L;
                            }
                        }

                            // read viewModel.mobileErrorVisible.get() ? View.VISIBLE : View.GONE
                            ViewModelMobileErrorVisibleViewResolveVisibility8 = viewModelMobileErrorVisibleGetBoolean ? View.VISIBLE : View.GONE;
                        // Both branches take Resources from codeVerifyReminder; only the string
                        // resource differs. With true, contact-us becomes VISIBLE and the reminder
                        // shows cas_login_bindDevice_tips1. With false or null, contact-us becomes
                        // GONE and the reminder shows tips2.
                        if(viewModelMobileErrorVisibleGetBoolean) {

                                codeVerifyReminderAndroidContentResResRefContentContextRefResources = codeVerifyReminder.getResources();
                        }
                        else {
                                codeVerifyReminderAndroidContentResResResourcesRefContentContextRefRefResources = codeVerifyReminder.getResources();
                        }


                            // read viewModel.mobileErrorVisible.get() ? cas_login_bindDevice_tips1 : cas_login_bindDevice_tips2
                            javaLangStringResourcesGetStringCasLoginBindDeviceTips1JavaLangStringResourcesGetStringCasLoginBindDeviceTips2 = viewModelMobileErrorVisibleGetBoolean?codeVerifyReminderAndroidContentResResRefContentContextRefResources.getString(R.string.cas_login_bindDevice_tips1):codeVerifyReminderAndroidContentResResResourcesRefContentContextRefRefResources.getString(R.string.cas_login_bindDevice_tips2);
                }
                // With isShowCountDown true, the send-code button gets color_999999 and is
                // disabled; with false or null, it gets color_5578f7 and is enabled.
                if ((dirtyFlags & 0x640L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isShowCountDown
                            viewModelIsShowCountDown = viewModel.isShowCountDown;
                        }
                        updateRegistration(6, viewModelIsShowCountDown);

                        if (viewModelIsShowCountDown != null) {
                            // read viewModel.isShowCountDown.get()
                            viewModelIsShowCountDownGet = viewModelIsShowCountDown.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowCountDown.get())
                        javaLangBooleanViewModelIsShowCountDown = ViewDataBinding.safeUnbox(viewModelIsShowCountDownGet);

                        if((dirtyFlags & 0x640L) != 0) {
                            if(javaLangBooleanViewModelIsShowCountDown) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                        if(javaLangBooleanViewModelIsShowCountDown) {

                                codeVerifyTvSendSmsCodeAndroidColorColor999999CodeVerifyTvSendSmsCodeAndroidColorColor5578f7 = getColorFromResource(codeVerifyTvSendSmsCode, R.color.color_999999);
                        }
                        else {

                                codeVerifyTvSendSmsCodeAndroidColorColor999999CodeVerifyTvSendSmsCodeAndroidColorColor5578f7 = getColorFromResource(codeVerifyTvSendSmsCode, R.color.color_5578f7);
                        }


                        // read !viewModel.isShowCountDown.get()
                        javaLangBooleanSafeUnboxBooleanViewModelIsShowCountDownGetBoolean = ViewDataBinding.safeUnbox(Boolean.valueOf(!javaLangBooleanViewModelIsShowCountDown));
                }
                if ((dirtyFlags & 0x680L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mobileAfter
                            viewModelMobileAfter = viewModel.mobileAfter;
                        }
                        updateRegistration(7, viewModelMobileAfter);

                        if (viewModelMobileAfter != null) {
                            // read viewModel.mobileAfter.get()
                            viewModelMobileAfterGet = viewModelMobileAfter.get();
                        }
                }
        }
        // From here the values computed above are written to the views, each guarded by the same
        // mask that computed it, so untouched views keep their state.
        if ((dirtyFlags & 0x602L) != 0) {

            TextViewBindingAdapter.setText(this.codeVerifyEtSmsCode, viewModelSmsCodeGet);
        }
        // The view model's TextWatcher and the four click commands are attached only when the view
        // model changes or on a full refresh.
        if ((dirtyFlags & 0x600L) != 0) {

            this.codeVerifyEtSmsCode.addTextChangedListener(ViewModelTextWatcher);
            ViewAdapter.onClickCommand(this.codeVerifyTvNext, ViewModelBtnNextOnClick, false);
            ViewAdapter.onClickCommand(this.codeVerifyTvSendSmsCode, ViewModelBtnCountDownOnClick, false);
            ViewAdapter.onClickCommand(this.boundBackButton, ViewModelBtnBackOnClick, false);
            ViewAdapter.onClickCommand(this.boundContactUs, ViewModelBtnContactUsOnClick, false);
        }
        // Only a full refresh attaches the inverse listener; it is attached on the constructor's
        // first pass. setViewModel does not re-run this step, and it needs no re-run because the
        // listener reads mViewModel itself.
        if ((dirtyFlags & 0x400L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.codeVerifyEtSmsCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, smsCodeTextAttrChanged);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            TextViewBindingAdapter.setText(this.codeVerifyReminder, javaLangStringResourcesGetStringCasLoginBindDeviceTips1JavaLangStringResourcesGetStringCasLoginBindDeviceTips2);
            this.boundContactUs.setVisibility(ViewModelMobileErrorVisibleViewResolveVisibility8);
        }
        // A null btnClickable was unboxed to false above, which leaves the next button disabled.
        if ((dirtyFlags & 0x604L) != 0) {

            this.codeVerifyTvNext.setEnabled(viewModelBtnClickableGetBoolean);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.codeVerifyTvSendSmsCode.setEnabled(javaLangBooleanSafeUnboxBooleanViewModelIsShowCountDownGetBoolean);
            this.codeVerifyTvSendSmsCode.setTextColor(codeVerifyTvSendSmsCodeAndroidColorColor999999CodeVerifyTvSendSmsCodeAndroidColorColor5578f7);
        }
        // The send-code button's label shows countDownTxt, while its enabled state and color come
        // from isShowCountDown in the 0x640 step.
        if ((dirtyFlags & 0x608L) != 0) {

            TextViewBindingAdapter.setText(this.codeVerifyTvSendSmsCode, viewModelCountDownTxtGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            TextViewBindingAdapter.setText(this.boundReminder, viewModelReminderGet);
        }
        // The phone number is split across two text views, tvPhoneBefore and tvPhoneAfter, fed by
        // mobileBefore and mobileAfter, each with its own dirty bit.
        if ((dirtyFlags & 0x680L) != 0) {

            TextViewBindingAdapter.setText(this.tvPhoneAfter, viewModelMobileAfterGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            TextViewBindingAdapter.setText(this.tvPhoneBefore, viewModelMobileBeforeGet);
        }
    }
}
