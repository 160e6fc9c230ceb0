/*
 * Connects the views of a login layout to a LoginVM through a set of pending-change bits.
 * setViewModel, invalidateAll and the per-field handlers reached through onFieldChange each OR a
 * bit into mDirtyFlags and ask for a rebind. executeBindings later takes and clears that set under
 * the object's lock and refreshes only the views whose masks it hits. Each observable field read
 * during binding is registered under a local id from 0 to 6, which is how its later changes come
 * back to onFieldChange. The two inverse listeners carry typed text from etAccount and etPwd back
 * into the model's loginAccount and loginPwd, closing a two-way loop.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

/**
 * The id-bearing view fields and mViewModel are not declared here, so they come from
 * FragmentLoginHkBinding; this class fills them from the mapped view array and adds the views
 * reached only by array slot.
 */
public class FragmentLoginHkBindingImpl extends FragmentLoginHkBinding {

    /**
     * With no included layouts, mapBindings gets null here and builds no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are found by id rather than by tag;
        // iv_bg goes to slot 10, the last of the 11 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views without an id are held by array slot: the ImageViews in slots 4, 6 and 7 receive click
     * commands, slots 4 and 6 also get visibility, and slot 7 also gets the eye icon.
     */
    private final android.widget.ImageView mboundView4;
    private final android.widget.ImageView mboundView6;
    private final android.widget.ImageView mboundView7;
    // Inverse Binding Event Handlers
    private InverseBindingListener etAccountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginAccount.get()
            //         is viewModel.loginAccount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount);
            // localize variables for thread safety
            // viewModel
            com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelLoginAccountJavaLangObjectNull = false;
            // Without a view model there is nowhere to store the text, so the edit stays only in
            // the EditText.
            viewModelLoginAccountJavaLangObjectNull = (viewModel) != (null);
            if (viewModelLoginAccountJavaLangObjectNull) {


                // viewModel.loginAccount != null
                boolean viewModelLoginAccountJavaLangObjectNull1 = false;
                // viewModel.loginAccount
                com.elmelix.unite.business.base.databinding.TextObservableField viewModelLoginAccount = viewModel.loginAccount;
                // loginAccount is a plain field that may be null, so it is checked as well before
                // set is called.
                viewModelLoginAccountJavaLangObjectNull1 = (viewModelLoginAccount) != (null);
                if (viewModelLoginAccountJavaLangObjectNull1) {




                    // When loginAccount reports the change, onFieldChange with id 0 marks bit 0x1
                    // and a rebind follows; TextViewBindingAdapter.setText then sees the same text
                    // and leaves the EditText alone, so typing does not loop back into the view.
                    viewModel.loginAccount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path as the account listener, for etPwd and loginPwd, whose changes come back under
     * local id 5 and bit 0x20.
     */
    private InverseBindingListener etPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginPwd.get()
            //         is viewModel.loginPwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
            // localize variables for thread safety
            // viewModel
            com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelLoginPwdJavaLangObjectNull = false;
            viewModelLoginPwdJavaLangObjectNull = (viewModel) != (null);
            if (viewModelLoginPwdJavaLangObjectNull) {


                // viewModel.loginPwd != null
                boolean viewModelLoginPwdJavaLangObjectNull1 = false;
                // viewModel.loginPwd
                com.elmelix.unite.business.base.databinding.TextObservableField viewModelLoginPwd = viewModel.loginPwd;
                viewModelLoginPwdJavaLangObjectNull1 = (viewModelLoginPwd) != (null);
                if (viewModelLoginPwdJavaLangObjectNull1) {




                    viewModel.loginPwd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * One bit per source of change: 0x1 loginAccount, 0x2 btnClickable, 0x4 isShowDeleteBtn, 0x8
     * isShowPwdDeleteBtn, 0x10 showPwd, 0x20 loginPwd, 0x40 avatarPath, 0x80 a new view model,
     * 0x100 a full invalidate. Read and written only under synchronized(this); the starting -1 is
     * replaced by 0x100 in the constructor.
     */
    private long mDirtyFlags = -1L;
    public FragmentLoginHkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree under root and fills an 11-slot array, one slot per tagged or
        // id-mapped view, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLoginHkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable fields this binding can register, matching the local ids 0
        // to 6 used with updateRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (com.elmelix.unite.comui.widget.CircleImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The tags used to locate views during mapping are cleared once each view is captured.
        this.btnForgetPwd.setTag(null);
        this.btnLogin.setTag(null);
        this.etAccount.setTag(null);
        this.etPwd.setTag(null);
        this.ivPortrait.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on root so it can be retrieved from the view later.
        setRootTag(root);
        // Marks 0x100 and requests the first bind, so every view is filled even before a view
        // model is set; with a null mViewModel the text goes null, btnLogin is disabled, the
        // slot-4 and slot-6 icons are invisible and etPwd uses the password input type.
        invalidateAll();
    }

    /**
     * Replaces the flag set with 0x100 instead of OR-ing into it; no pending bit is lost because
     * every mask in executeBindings contains 0x100, so a full invalidate refreshes all views and
     * also reinstalls the two inverse text listeners, which only 0x100 reaches.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // changes before the next pass are merged into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change was recorded that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and leaves this binding
        // unchanged. A value of the wrong type for viewModel throws ClassCastException at the cast
        // instead of returning false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every update mask except the inverse-listener one, so a new model
            // re-reads and re-registers all seven fields and all click commands on the next pass;
            // a null model unregisters them, since updateRegistration then receives null.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding itself that the viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings, so each
        // registered field is routed to the handler for its own bit; an unknown id returns false
        // and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginAccount((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelBtnClickable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsShowDeleteBtn((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsShowPwdDeleteBtn((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelShowPwd((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelLoginPwd((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelAvatarPath((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginAccount(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelLoginAccount, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField.set reports) marks bit 0x1
        // and returns true so a rebind follows; a change reported with any other property id is
        // ignored. The six handlers below apply the same rule to their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 controls btnLogin's enabled state.
     */
    private boolean onChangeViewModelBtnClickable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBtnClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 controls the visibility of the slot-4 ImageView.
     */
    private boolean onChangeViewModelIsShowDeleteBtn(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowDeleteBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 controls the visibility of the slot-6 ImageView.
     */
    private boolean onChangeViewModelIsShowPwdDeleteBtn(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowPwdDeleteBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 controls etPwd's input type and the slot-7 icon.
     */
    private boolean onChangeViewModelShowPwd(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowPwd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 controls etPwd's text.
     */
    private boolean onChangeViewModelLoginPwd(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelLoginPwd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 controls the path passed when loading ivPortrait.
     */
    private boolean onChangeViewModelAvatarPath(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelAvatarPath, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: first it reads from the view model for each group whose mask hits, then
     * it writes those values to the views, so every read of a pass finishes before any view is
     * touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock means a change recorded while this pass
            // runs sets a fresh bit and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLoginAccountJavaLangObjectNullViewModelLoginAccountGet = null;
        boolean viewModelIsShowDeleteBtnJavaLangObjectNullViewModelIsShowDeleteBtnGet = false;
        boolean viewModelShowPwdJavaLangObjectNullViewModelShowPwdGet = false;
        boolean viewModelBtnClickableGet = false;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelLoginAccount = null;
        java.lang.Boolean viewModelBtnClickableJavaLangObjectNull = null;
        int viewModelShowPwdJavaLangObjectNullViewModelShowPwdGetInputTypeTYPECLASSTEXTInputTypeTYPECLASSTEXTInputTypeTYPETEXTVARIATIONPASSWORD = 0;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnPwdDeleteOnClick = null;
        int viewModelIsShowDeleteBtnJavaLangObjectNullViewModelIsShowDeleteBtnGetViewVISIBLEViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowPwd = null;
        int androidDrawableIconDigitalEyeOpenAndroidDrawableIconDigitalEyeClose = 0;
        java.lang.Boolean viewModelIsShowPwdDeleteBtnJavaLangObjectNull = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnLoginOnClick = null;
        android.text.TextWatcher viewModelTextWatcherPwd = null;
        java.lang.String viewModelLoginPwdGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnForgetPwdOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnShowPwdOnClick = null;
        android.graphics.drawable.Drawable androidDrawableIconDigitalEyeOpenAndroidDrawableIconDigitalEyeCloseMboundView7AndroidDrawableIconDigitalEyeOpenMboundView7AndroidDrawableIconDigitalEyeClose = null;
        int viewModelIsShowPwdDeleteBtnJavaLangObjectNullViewModelIsShowPwdDeleteBtnGetViewVISIBLEViewVISIBLEViewINVISIBLE = 0;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelChangeEnvOnClick = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelAvatarPath = null;
        java.lang.Boolean viewModelIsShowDeleteBtnJavaLangObjectNull = null;
        java.lang.String viewModelAvatarPathJavaLangObjectNullViewModelAvatarPathGet = null;
        java.lang.Boolean viewModelShowPwdJavaLangObjectNull = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnDeleteOnClick = null;
        // mViewModel is read once into a local, so the whole pass works on one model even if
        // setViewModel runs meanwhile.
        com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM viewModel = mViewModel;
        android.text.TextWatcher viewModelTextWatcherLoginAccount = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowDeleteBtn = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowPwdDeleteBtn = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelLoginPwd = null;

        // 0x1ff is the union of all nine bits; with no bit set, every read is skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each group mask is one field bit plus 0x80 and 0x100; for example 0x181 = 0x100 |
            // 0x80 | 0x1, so the account text is re-read on a full invalidate, on a new model, or
            // on a change to loginAccount alone.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginAccount
                        viewModelLoginAccount = viewModel.loginAccount;
                    }
                    // Registering under id 0 makes later loginAccount changes arrive as
                    // onFieldChange(0, ...); passing null when there is no model drops any earlier
                    // registration for that id.
                    updateRegistration(0, viewModelLoginAccount);


                    if (viewModelLoginAccount != null) {
                        // read viewModel.loginAccount.get()
                        viewModelLoginAccountJavaLangObjectNullViewModelLoginAccountGet = viewModelLoginAccount.get();
                    }
            }
            // Click commands and text watchers are plain fields rather than observables, so they
            // are read only when the model or the whole binding is refreshed (0x180) and are never
            // registered.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnPwdDeleteOnClick
                        viewModelBtnPwdDeleteOnClick = viewModel.btnPwdDeleteOnClick;
                        // read viewModel.btnLoginOnClick
                        viewModelBtnLoginOnClick = viewModel.btnLoginOnClick;
                        // read viewModel.textWatcherPwd
                        viewModelTextWatcherPwd = viewModel.textWatcherPwd;
                        // read viewModel.btnShowPwdOnClick
                        viewModelBtnShowPwdOnClick = viewModel.btnShowPwdOnClick;
                        // read viewModel.btnForgetPwdOnClick
                        viewModelBtnForgetPwdOnClick = viewModel.btnForgetPwdOnClick;
                        // read viewModel.changeEnvOnClick
                        viewModelChangeEnvOnClick = viewModel.changeEnvOnClick;
                        // read viewModel.textWatcherLoginAccount
                        viewModelTextWatcherLoginAccount = viewModel.textWatcherLoginAccount;
                        // read viewModel.btnDeleteOnClick
                        viewModelBtnDeleteOnClick = viewModel.btnDeleteOnClick;
                    }
            }
            // safeUnbox turns a null Boolean into false, so a missing btnClickable field or a null
            // value leaves btnLogin disabled.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnClickable
                        viewModelBtnClickable = viewModel.btnClickable;
                    }
                    updateRegistration(1, viewModelBtnClickable);


                    if (viewModelBtnClickable != null) {
                        // read viewModel.btnClickable.get()
                        viewModelBtnClickableJavaLangObjectNull = viewModelBtnClickable.get();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.btnClickable.get())
                    viewModelBtnClickableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnClickableJavaLangObjectNull);
            }
            // After safeUnbox, null or false maps to View.INVISIBLE, which keeps the icon's space
            // in the layout, and true maps to View.VISIBLE.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowDeleteBtn
                        viewModelIsShowDeleteBtn = viewModel.isShowDeleteBtn;
                    }
                    updateRegistration(2, viewModelIsShowDeleteBtn);


                    if (viewModelIsShowDeleteBtn != null) {
                        // read viewModel.isShowDeleteBtn.get()
                        viewModelIsShowDeleteBtnJavaLangObjectNull = viewModelIsShowDeleteBtn.get();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.isShowDeleteBtn.get())
                    viewModelIsShowDeleteBtnJavaLangObjectNullViewModelIsShowDeleteBtnGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowDeleteBtnJavaLangObjectNull);
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelIsShowDeleteBtnJavaLangObjectNullViewModelIsShowDeleteBtnGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(viewModel.isShowDeleteBtn.get()) ? View.VISIBLE : View.INVISIBLE
                    viewModelIsShowDeleteBtnJavaLangObjectNullViewModelIsShowDeleteBtnGetViewVISIBLEViewVISIBLEViewINVISIBLE = ((viewModelIsShowDeleteBtnJavaLangObjectNullViewModelIsShowDeleteBtnGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // Same mapping as the isShowDeleteBtn group, applied to isShowPwdDeleteBtn and the
            // slot-6 ImageView.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowPwdDeleteBtn
                        viewModelIsShowPwdDeleteBtn = viewModel.isShowPwdDeleteBtn;
                    }
                    updateRegistration(3, viewModelIsShowPwdDeleteBtn);


                    if (viewModelIsShowPwdDeleteBtn != null) {
                        // read viewModel.isShowPwdDeleteBtn.get()
                        viewModelIsShowPwdDeleteBtnJavaLangObjectNull = viewModelIsShowPwdDeleteBtn.get();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.isShowPwdDeleteBtn.get())
                    boolean viewModelIsShowPwdDeleteBtnJavaLangObjectNullViewModelIsShowPwdDeleteBtnGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowPwdDeleteBtnJavaLangObjectNull);
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelIsShowPwdDeleteBtnJavaLangObjectNullViewModelIsShowPwdDeleteBtnGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(viewModel.isShowPwdDeleteBtn.get()) ? View.VISIBLE : View.INVISIBLE
                    viewModelIsShowPwdDeleteBtnJavaLangObjectNullViewModelIsShowPwdDeleteBtnGetViewVISIBLEViewVISIBLEViewINVISIBLE = ((viewModelIsShowPwdDeleteBtnJavaLangObjectNullViewModelIsShowPwdDeleteBtnGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // showPwd chooses both etPwd's input type and the slot-7 icon: true gives
            // TYPE_CLASS_TEXT (1) and icon_digital_eye_open; false or null gives TYPE_CLASS_TEXT |
            // TYPE_TEXT_VARIATION_PASSWORD (1 | 0x80 = 0x81), which masks the characters, and
            // icon_digital_eye_close.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPwd
                        viewModelShowPwd = viewModel.showPwd;
                    }
                    updateRegistration(4, viewModelShowPwd);


                    if (viewModelShowPwd != null) {
                        // read viewModel.showPwd.get()
                        viewModelShowPwdJavaLangObjectNull = viewModelShowPwd.get();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.showPwd.get())
                    viewModelShowPwdJavaLangObjectNullViewModelShowPwdGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPwdJavaLangObjectNull);
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelShowPwdJavaLangObjectNullViewModelShowPwdGet) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(viewModel.showPwd.get()) ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                    viewModelShowPwdJavaLangObjectNullViewModelShowPwdGetInputTypeTYPECLASSTEXTInputTypeTYPECLASSTEXTInputTypeTYPETEXTVARIATIONPASSWORD = ((viewModelShowPwdJavaLangObjectNullViewModelShowPwdGet) ? (android.text.InputType.TYPE_CLASS_TEXT) : (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD));
                    // read ViewDataBinding.safeUnbox(viewModel.showPwd.get()) ? @drawable/icon_digital_eye_open : @drawable/icon_digital_eye_close
                    androidDrawableIconDigitalEyeOpenAndroidDrawableIconDigitalEyeClose = ((viewModelShowPwdJavaLangObjectNullViewModelShowPwdGet) ? (R.drawable.icon_digital_eye_open) : (R.drawable.icon_digital_eye_close));


                    // The chosen resource id is turned into a Drawable using mboundView7's own
                    // context.
                    androidDrawableIconDigitalEyeOpenAndroidDrawableIconDigitalEyeCloseMboundView7AndroidDrawableIconDigitalEyeOpenMboundView7AndroidDrawableIconDigitalEyeClose = androidx.databinding.ViewDataBinding.getDrawableFromResource(mboundView7, androidDrawableIconDigitalEyeOpenAndroidDrawableIconDigitalEyeClose);
            }
            // loginPwd is read like loginAccount but registered under local id 5; its text reaches
            // etPwd in the write phase.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginPwd
                        viewModelLoginPwd = viewModel.loginPwd;
                    }
                    updateRegistration(5, viewModelLoginPwd);


                    if (viewModelLoginPwd != null) {
                        // read viewModel.loginPwd.get()
                        viewModelLoginPwdGet = viewModelLoginPwd.get();
                    }
            }
            // avatarPath registers under id 6; a null model or field leaves the path null, and
            // that null is still passed on to loadImage.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarPath
                        viewModelAvatarPath = viewModel.avatarPath;
                    }
                    updateRegistration(6, viewModelAvatarPath);


                    if (viewModelAvatarPath != null) {
                        // read viewModel.avatarPath.get()
                        viewModelAvatarPathJavaLangObjectNullViewModelAvatarPathGet = viewModelAvatarPath.get();
                    }
            }
        }
        // Write phase: each block uses the same mask as its read group, so a view is written only
        // when its locals were filled in this pass.
        if ((dirtyFlags & 0x180L) != 0) {

            // Each BindingCommand read from the model is handed with its view to
            // ViewAdapter.onClickCommand: btnForgetPwd, btnLogin, the slot-4, slot-6 and slot-7
            // ImageViews and tvTitle.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnForgetPwd, viewModelBtnForgetPwdOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnLogin, viewModelBtnLoginOnClick, false);
            this.etAccount.addTextChangedListener(viewModelTextWatcherLoginAccount);
            this.etPwd.addTextChangedListener(viewModelTextWatcherPwd);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelBtnDeleteOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelBtnPwdDeleteOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelBtnShowPwdOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvTitle, viewModelChangeEnvOnClick, false);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Follows btnClickable, defaulting to disabled as traced above.
            this.btnLogin.setEnabled(viewModelBtnClickableGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // When the text really differs, setText fires the EditText's watchers, so the inverse
            // listener writes the same value back into loginAccount.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, viewModelLoginAccountJavaLangObjectNullViewModelLoginAccountGet);
        }
        // Only a full invalidate (0x100) installs the two inverse listeners, so they are set by
        // the constructor and not redone on setViewModel; they read mViewModel at every call, so
        // they still follow the current model.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // setInputType is applied only when the platform API level is 3 or higher.
            if (getBuildSdkInt() >= 3) {
                this.etPwd.setInputType(viewModelShowPwdJavaLangObjectNullViewModelShowPwdGetInputTypeTYPECLASSTEXTInputTypeTYPECLASSTEXTInputTypeTYPETEXTVARIATIONPASSWORD);
            }
            // Set in the same block as the input type, so the eye icon and the masking always come
            // from one showPwd value.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, androidDrawableIconDigitalEyeOpenAndroidDrawableIconDigitalEyeCloseMboundView7AndroidDrawableIconDigitalEyeOpenMboundView7AndroidDrawableIconDigitalEyeClose);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Same round trip as the account text: a real change fires the password inverse
            // listener, which writes the value back into loginPwd.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, viewModelLoginPwdGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The portrait is loaded through the static MineViewModel.loadImage with the avatar
            // path, null included.
            com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineViewModel.loadImage(this.ivPortrait, viewModelAvatarPathJavaLangObjectNullViewModelAvatarPathGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Applies the VISIBLE or INVISIBLE value worked out from isShowDeleteBtn.
            this.mboundView4.setVisibility(viewModelIsShowDeleteBtnJavaLangObjectNullViewModelIsShowDeleteBtnGetViewVISIBLEViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The slot-6 ImageView follows isShowPwdDeleteBtn on its own, separately from the
            // slot-4 one.
            this.mboundView6.setVisibility(viewModelIsShowPwdDeleteBtnJavaLangObjectNullViewModelIsShowPwdDeleteBtnGetViewVISIBLEViewVISIBLEViewINVISIBLE);
        }
    }
}
