/*
 * Binds a login screen's views to a LoginVM view model and keeps both sides in step. A single long
 * bitmask records what is out of date. The view model setter, invalidateAll and the eight
 * observable-field callbacks set bits in it and request a rebind. executeBindings takes and clears
 * the mask, reads only the view model fields whose bits are set, re-registers listeners on them,
 * and writes text, visibility, input type, drawables and click commands to the views. Three
 * inverse listeners carry typed text from the password, prompt and account views back into the
 * matching view model fields.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

/**
 * Pending work lives in mDirtyFlags; all reads of it and writes to it happen inside synchronized
 * (this), so flags set from another thread are not lost.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Both are null, so mapBindings has no included layouts to expand and no id-only views
        // beyond those it finds by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits 0x1 to 0x80 match observable slots 0 to 7, and 0x100 marks a new view model. 0x200
     * marks a full invalidation, which every bound section also tests. The -1 start value reports
     * pending work until the constructor's invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each mboundViewN field holds bindings[N] from mapBindings; N is the view's position in the
     * layout, which is how the constructor picks it out of the array.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.Button mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the root and fills an array of 14 views, indices 0 to 13, which the
     * private constructor splits into superclass fields and the mboundView fields.
     */
    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable listener slots; it must match the slot ids 0 to 7 used
        // by onFieldChange and updateRegistration.
        super(bindingComponent, root, 8
                , (android.widget.EditText) bindings[10]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // mapBindings finds views by their tags, so once each view is stored, its tag is cleared
        // and the view's tag is free again.
        this.etPwd.setTag(null);
        this.loginIvBack.setTag(null);
        this.loginPrompt.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.Button) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvLogin.setTag(null);
        // setRootTag links the root view to this binding, so the binding can later be looked up
        // from the view.
        setRootTag(root);
        // Without this, no view would be filled until the view model was set; 0x200 makes the
        // first executeBindings run every section.
        invalidateAll();
    }

    /**
     * Requests a full refresh by replacing the mask with 0x200 instead of OR-ing into it. Every
     * section's mask includes 0x200, so all of them rerun.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any dirty bit is still set, that is, from any change until
     * executeBindings clears the mask.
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
     * Only the viewModel variable id is accepted; any other id is ignored and reported with false,
     * so callers can tell it was not bound.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The new view model is stored before 0x100 is set under the lock. Every section except the
     * watcher set-up at 0x200 and the username read at 0x80000 includes 0x100, so nearly all views
     * are recomputed from the new object.
     */
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings. Each case
     * casts the source to the type registered in that slot. An unknown slot returns false, so no
     * rebind happens.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoginAccount((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1:
                return onChangeViewModelBtnClickable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelIsShowDeleteBtn((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelLoginPrompt((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 4:
                return onChangeViewModelUsername((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 5:
                return onChangeViewModelShowPwd((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelHasAccountConfirmed((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelLoginPwd((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, which is a change to the whole observable value. It
     * sets that slot's bit (slot 0 gives 0x1, slot 7 gives 0x80) and returns true so a rebind is
     * scheduled; other property ids are ignored.
     */
    private boolean onChangeViewModelLoginAccount(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelLoginAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnClickable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBtnClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowDeleteBtn(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowDeleteBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginPrompt(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelLoginPrompt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 (0x10) is tested only inside the 0x350 mask, so a username change recomputes
     * tvLogin's text but none of the other hasAccountConfirmed views.
     */
    private boolean onChangeViewModelUsername(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelUsername, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowPwd(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowPwd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasAccountConfirmed(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHasAccountConfirmed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginPwd(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelLoginPwd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local variables start as null, false or 0, so a section that is skipped, or a missing view
     * model or field, leaves its default. Only views whose mask matches are written, so the
     * defaults of skipped sections never reach the screen.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then clearing under the lock means a change that arrives while bindings
            // run sets fresh bits and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelLoginAccount = null;
        java.lang.String viewModelLoginAccountGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnLoginOnClick = null;
        android.text.TextWatcher viewModelTextWatcherPwd = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnShowPwdOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnForgetPwdOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;
        android.text.TextWatcher viewModelTextWatcherLoginAccount = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnDeleteOnClick = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;
        java.lang.Boolean viewModelBtnClickableGet = null;
        boolean safeUnboxViewModelBtnClickableGet = false;
        android.graphics.drawable.Drawable viewModelBtnClickableBackground = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowDeleteBtn = null;
        java.lang.Boolean viewModelIsShowDeleteBtnGet = null;
        int viewModelIsShowDeleteBtnViewVISIBLEViewINVISIBLE = 0;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelLoginPrompt = null;
        java.lang.String viewModelLoginPromptGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowPwd = null;
        java.lang.Boolean viewModelShowPwdGet = null;
        int viewModelShowPwdInputType = 0;
        android.graphics.drawable.Drawable viewModelShowPwdEyeIcon = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHasAccountConfirmed = null;
        java.lang.Boolean viewModelHasAccountConfirmedGet = null;
        boolean safeUnboxViewModelHasAccountConfirmedGet = false;
        java.lang.String viewModelHasAccountConfirmedPwdLabel = null;
        int viewModelHasAccountConfirmedViewGONEViewVISIBLE = 0;
        int viewModelHasAccountConfirmedViewVISIBLEViewGONE = 0;
        int viewModelHasAccountConfirmedViewVISIBLEViewINVISIBLE = 0;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelLoginPwd = null;
        java.lang.String viewModelLoginPwdGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelUsername = null;
        java.lang.String viewModelUsernameGet = null;
        java.lang.String viewModelHasAccountConfirmedLoginText = null;
        // Reading mViewModel once keeps the whole pass on one object even if setViewModel runs
        // meanwhile.
        com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM viewModel = mViewModel;

        // 0x3ff covers every direct flag (0x1 to 0x200), so the reads below are skipped only when
        // nothing is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {


                // 0x301 is 0x200 | 0x100 | 0x1: full refresh, new view model, or a loginAccount
                // change.
                if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginAccount
                        viewModelLoginAccount = viewModel.loginAccount;
                    }
                    // Moves listener slot 0 onto the current loginAccount field, so its later
                    // changes reach onFieldChange as slot 0 even after the view model is replaced.
                    updateRegistration(0, viewModelLoginAccount);


                    if (viewModelLoginAccount != null) {
                        // read viewModel.loginAccount.get()
                        viewModelLoginAccountGet = viewModelLoginAccount.get();
                    }
                }
                // The commands and text watchers are plain fields with no listener slot, so they
                // are read again only on 0x100 or 0x200, never on an observable change.
                if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnLoginOnClick
                        viewModelBtnLoginOnClick = viewModel.btnLoginOnClick;
                        // read viewModel.textWatcherPwd
                        viewModelTextWatcherPwd = viewModel.textWatcherPwd;
                        // read viewModel.btnShowPwdOnClick
                        viewModelBtnShowPwdOnClick = viewModel.btnShowPwdOnClick;
                        // read viewModel.btnForgetPwdOnClick
                        viewModelBtnForgetPwdOnClick = viewModel.btnForgetPwdOnClick;
                        // read viewModel.btnBackOnClick
                        viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                        // read viewModel.textWatcherLoginAccount
                        viewModelTextWatcherLoginAccount = viewModel.textWatcherLoginAccount;
                        // read viewModel.btnDeleteOnClick
                        viewModelBtnDeleteOnClick = viewModel.btnDeleteOnClick;
                    }
                }
                // safeUnbox turns a null Boolean into false. A missing view model or an unset
                // btnClickable therefore disables the login button and gives it the btn_unable
                // background.
                if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnClickable
                        viewModelBtnClickable = viewModel.btnClickable;
                    }
                    updateRegistration(1, viewModelBtnClickable);


                    if (viewModelBtnClickable != null) {
                        // read viewModel.btnClickable.get()
                        viewModelBtnClickableGet = viewModelBtnClickable.get();
                    }


                    // read safeUnbox(viewModel.btnClickable.get())
                    safeUnboxViewModelBtnClickableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnClickableGet);
                    if((dirtyFlags & 0x302L) != 0) {
                        if(safeUnboxViewModelBtnClickableGet) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                    // read viewModel.btnClickable.get() ? @drawable/btn_bg_selector : @drawable/btn_unable_shape_light_orange
                    viewModelBtnClickableBackground = ((safeUnboxViewModelBtnClickableGet) ? (getDrawableFromResource(mboundView12, R.drawable.btn_bg_selector)) : (getDrawableFromResource(mboundView12, R.drawable.btn_unable_shape_light_orange)));
                }
                // INVISIBLE keeps the delete icon's space in the layout while it is hidden, so the
                // account field does not shift when the icon toggles.
                if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowDeleteBtn
                        viewModelIsShowDeleteBtn = viewModel.isShowDeleteBtn;
                    }
                    updateRegistration(2, viewModelIsShowDeleteBtn);


                    if (viewModelIsShowDeleteBtn != null) {
                        // read viewModel.isShowDeleteBtn.get()
                        viewModelIsShowDeleteBtnGet = viewModelIsShowDeleteBtn.get();
                    }


                    // read safeUnbox(viewModel.isShowDeleteBtn.get())
                    boolean safeUnboxViewModelIsShowDeleteBtnGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowDeleteBtnGet);
                    if((dirtyFlags & 0x304L) != 0) {
                        if(safeUnboxViewModelIsShowDeleteBtnGet) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }


                    // read viewModel.isShowDeleteBtn.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelIsShowDeleteBtnViewVISIBLEViewINVISIBLE = ((safeUnboxViewModelIsShowDeleteBtnGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                // The prompt text is read here and written to loginPrompt near the end; edits in
                // loginPrompt flow back through loginPromptandroidTextAttrChanged.
                if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginPrompt
                        viewModelLoginPrompt = viewModel.loginPrompt;
                    }
                    updateRegistration(3, viewModelLoginPrompt);


                    if (viewModelLoginPrompt != null) {
                        // read viewModel.loginPrompt.get()
                        viewModelLoginPromptGet = viewModelLoginPrompt.get();
                    }
                }
                // With showPwd true the input type is TYPE_CLASS_TEXT (1), which shows the text.
                // With false or null it is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 |
                // 0x80 = 0x81), which masks it. The eye icon follows the same value.
                if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPwd
                        viewModelShowPwd = viewModel.showPwd;
                    }
                    updateRegistration(5, viewModelShowPwd);


                    if (viewModelShowPwd != null) {
                        // read viewModel.showPwd.get()
                        viewModelShowPwdGet = viewModelShowPwd.get();
                    }


                    // read safeUnbox(viewModel.showPwd.get())
                    boolean safeUnboxViewModelShowPwdGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPwdGet);
                    if((dirtyFlags & 0x320L) != 0) {
                        if(safeUnboxViewModelShowPwdGet) {
                                dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400000L;
                        }
                    }


                    // read viewModel.showPwd.get() ? plain text : hidden password
                    viewModelShowPwdInputType = ((safeUnboxViewModelShowPwdGet) ? (android.text.InputType.TYPE_CLASS_TEXT) : (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD));


                    // read viewModel.showPwd.get() ? @drawable/icon_digital_eye_open : @drawable/icon_digital_eye_close
                    viewModelShowPwdEyeIcon = ((safeUnboxViewModelShowPwdGet) ? (getDrawableFromResource(mboundView11, R.drawable.icon_digital_eye_open)) : (getDrawableFromResource(mboundView11, R.drawable.icon_digital_eye_close)));
                }
                // The outer mask 0x350 also includes username's 0x10, because tvLogin's text needs
                // this flag. The narrower 0x340 used below leaves out username changes, so the
                // label and visibility values are recomputed only when the flag, the view model or
                // everything changes.
                if ((dirtyFlags & 0x350L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasAccountConfirmed
                        viewModelHasAccountConfirmed = viewModel.hasAccountConfirmed;
                    }
                    updateRegistration(6, viewModelHasAccountConfirmed);


                    if (viewModelHasAccountConfirmed != null) {
                        // read viewModel.hasAccountConfirmed.get()
                        viewModelHasAccountConfirmedGet = viewModelHasAccountConfirmed.get();
                    }


                    // read safeUnbox(viewModel.hasAccountConfirmed.get())
                    safeUnboxViewModelHasAccountConfirmedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasAccountConfirmedGet);
                    // Branch bits are added only to the local copy of the mask; mDirtyFlags was
                    // already cleared, so they last only for this pass.
                    if((dirtyFlags & 0x340L) != 0) {
                        if(safeUnboxViewModelHasAccountConfirmedGet) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                    // 0x80000 is the branch bit that the username read below tests. It is set only
                    // when the account is confirmed, so the username field is read and registered
                    // only in that case.
                    if((dirtyFlags & 0x350L) != 0) {
                        if(safeUnboxViewModelHasAccountConfirmedGet) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    // Example: with hasAccountConfirmed false or null, the label is login_pwd1,
                    // mboundView5 is VISIBLE, mboundView9 is GONE and loginIvBack is INVISIBLE;
                    // true flips each of these.
                    if((dirtyFlags & 0x340L) != 0) {


                        // read viewModel.hasAccountConfirmed.get() ? @string/login_pwd0 : @string/login_pwd1
                        viewModelHasAccountConfirmedPwdLabel = ((safeUnboxViewModelHasAccountConfirmedGet) ? (mboundView8.getResources().getString(R.string.login_pwd0)) : (mboundView8.getResources().getString(R.string.login_pwd1)));


                        // read viewModel.hasAccountConfirmed.get() ? View.GONE : View.VISIBLE
                        viewModelHasAccountConfirmedViewGONEViewVISIBLE = ((safeUnboxViewModelHasAccountConfirmedGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                        // read viewModel.hasAccountConfirmed.get() ? View.VISIBLE : View.GONE
                        viewModelHasAccountConfirmedViewVISIBLEViewGONE = ((safeUnboxViewModelHasAccountConfirmedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                        // read viewModel.hasAccountConfirmed.get() ? View.VISIBLE : View.INVISIBLE
                        viewModelHasAccountConfirmedViewVISIBLEViewINVISIBLE = ((safeUnboxViewModelHasAccountConfirmedGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    }
                }
                // Listener slot 7 is kept on the current loginPwd field; its text is written to
                // etPwd further down.
                if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginPwd
                        viewModelLoginPwd = viewModel.loginPwd;
                    }
                    updateRegistration(7, viewModelLoginPwd);


                    if (viewModelLoginPwd != null) {
                        // read viewModel.loginPwd.get()
                        viewModelLoginPwdGet = viewModelLoginPwd.get();
                    }
                }
        }

        // the user name is only read once the account has been confirmed
        if ((dirtyFlags & 0x80000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.username
                    viewModelUsername = viewModel.username;
                }
                // Slot 4 is registered only when this block runs, so username changes are observed
                // only after a pass that found the account confirmed.
                updateRegistration(4, viewModelUsername);


                if (viewModelUsername != null) {
                    // read viewModel.username.get()
                    viewModelUsernameGet = viewModelUsername.get();
                }
        }

        // This uses the unboxed flag from the 0x350 section above, which runs under the same mask,
        // so the flag is always fresh here. Example: if the account is confirmed but username or
        // its value is null, tvLogin gets null text.
        if ((dirtyFlags & 0x350L) != 0) {

                // read viewModel.hasAccountConfirmed.get() ? viewModel.username.get() : @string/login_txt
                viewModelHasAccountConfirmedLoginText = ((safeUnboxViewModelHasAccountConfirmedGet) ? (viewModelUsernameGet) : (tvLogin.getResources().getString(R.string.login_txt)));
        }
        // Input type and eye icon are applied together so the icon always matches whether the
        // password is shown.
        if ((dirtyFlags & 0x320L) != 0) {

            // setInputType exists only from API level 3, so the input type is applied only when
            // the build SDK reported by getBuildSdkInt is at least 3.
            if (getBuildSdkInt() >= 3) {

                this.etPwd.setInputType(viewModelShowPwdInputType);
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView11, viewModelShowPwdEyeIcon);
        }
        // TextViewBindingAdapter.setText skips the write when the text is unchanged. This stops a
        // loop with the inverse listener, which writes the same text back into loginPwd.
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, viewModelLoginPwdGet);
        }
        // The watchers and click commands are attached only under 0x300, which is a new view model
        // or a full refresh. ViewAdapter.onClickCommand receives each command with false as its
        // third argument.
        if ((dirtyFlags & 0x300L) != 0) {

            this.etPwd.addTextChangedListener(viewModelTextWatcherPwd);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.loginIvBack, viewModelBtnBackOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView11, viewModelBtnShowPwdOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelBtnLoginOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, viewModelBtnForgetPwdOnClick, false);
            this.mboundView6.addTextChangedListener(viewModelTextWatcherLoginAccount);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelBtnDeleteOnClick, false);
        }
        // The inverse text listeners are installed only on a full refresh (0x200). They read
        // mViewModel each time they fire, so they follow a replaced view model without being
        // reinstalled.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPrompt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPromptandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
        }
        // These views switch together on hasAccountConfirmed: the back icon and mboundView9 show
        // only when confirmed, while mboundView5 shows only when not.
        if ((dirtyFlags & 0x340L) != 0) {

            this.loginIvBack.setVisibility(viewModelHasAccountConfirmedViewVISIBLEViewINVISIBLE);
            this.mboundView5.setVisibility(viewModelHasAccountConfirmedViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelHasAccountConfirmedPwdLabel);
            this.mboundView9.setVisibility(viewModelHasAccountConfirmedViewVISIBLEViewGONE);
        }
        // The prompt text is written after the inverse watcher may be installed; setText's
        // equality check keeps a round trip from looping.
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPrompt, viewModelLoginPromptGet);
        }
        // The background and the enabled state come from the same unboxed flag, so a disabled
        // button always has the unable shape.
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView12, viewModelBtnClickableBackground);
            this.mboundView12.setEnabled(safeUnboxViewModelBtnClickableGet);
        }
        // Writes the account text to mboundView6; the delete icon's visibility is set separately
        // from isShowDeleteBtn.
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelLoginAccountGet);
        }
        // Only isShowDeleteBtn drives the delete icon; the account text itself does not affect it
        // here.
        if ((dirtyFlags & 0x304L) != 0) {

            this.mboundView7.setVisibility(viewModelIsShowDeleteBtnViewVISIBLEViewINVISIBLE);
        }
        // tvLogin shows the username when the account is confirmed and the login_txt string
        // otherwise, as chosen in the 0x350 section.
        if ((dirtyFlags & 0x350L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogin, viewModelHasAccountConfirmedLoginText);
        }
    }
    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener etPwdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when etPwd's text changes and pushes it into viewModel.loginPwd. That set raises
        // slot 7, and the next rebind's setText finds the text equal and leaves etPwd alone.
        @Override
        public void onChange() {
            // Inverse of viewModel.loginPwd.get()
            //         is viewModel.loginPwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
            // localize variables for thread safety
            // viewModel.loginPwd
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelLoginPwd = null;
            // viewModel
            com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM viewModel = mViewModel;
            // viewModel.loginPwd != null
            boolean viewModelLoginPwdJavaLangObjectNull = false;



            // Both the view model and its loginPwd field are checked before writing; if either is
            // null, the typed text is silently dropped.
            viewModelLoginPwdJavaLangObjectNull = (viewModel) != (null);
            if (viewModelLoginPwdJavaLangObjectNull) {


                viewModelLoginPwd = viewModel.loginPwd;

                viewModelLoginPwdJavaLangObjectNull = (viewModelLoginPwd) != (null);
                if (viewModelLoginPwdJavaLangObjectNull) {




                    viewModelLoginPwd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Carries loginPrompt's text back into viewModel.loginPrompt, following the same null checks
     * and round trip as the password listener.
     */
    private androidx.databinding.InverseBindingListener loginPromptandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginPrompt.get()
            //         is viewModel.loginPrompt.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginPrompt);
            // localize variables for thread safety
            // viewModel.loginPrompt
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelLoginPrompt = null;
            // viewModel
            com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM viewModel = mViewModel;
            // viewModel.loginPrompt != null
            boolean viewModelLoginPromptJavaLangObjectNull = false;



            viewModelLoginPromptJavaLangObjectNull = (viewModel) != (null);
            if (viewModelLoginPromptJavaLangObjectNull) {


                viewModelLoginPrompt = viewModel.loginPrompt;

                viewModelLoginPromptJavaLangObjectNull = (viewModelLoginPrompt) != (null);
                if (viewModelLoginPromptJavaLangObjectNull) {




                    viewModelLoginPrompt.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Carries the account text typed in mboundView6 back into viewModel.loginAccount. The
     * resulting slot 0 change leads to a rebind whose setText sees equal text and does nothing.
     */
    private androidx.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginAccount.get()
            //         is viewModel.loginAccount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel.loginAccount
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelLoginAccount = null;
            // viewModel
            com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM viewModel = mViewModel;
            // viewModel.loginAccount != null
            boolean viewModelLoginAccountJavaLangObjectNull = false;



            viewModelLoginAccountJavaLangObjectNull = (viewModel) != (null);
            if (viewModelLoginAccountJavaLangObjectNull) {


                viewModelLoginAccount = viewModel.loginAccount;

                viewModelLoginAccountJavaLangObjectNull = (viewModelLoginAccount) != (null);
                if (viewModelLoginAccountJavaLangObjectNull) {




                    // The field is set only when the view model and its loginAccount both exist;
                    // otherwise the typed text stays in the view alone.
                    viewModelLoginAccount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
}
