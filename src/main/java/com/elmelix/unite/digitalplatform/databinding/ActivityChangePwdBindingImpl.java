/*
 * Connects the change-password screen's views to a ChangePwdVM. Three password EditTexts sync both
 * ways with the view model's text fields, and the back, rule and next controls get click commands
 * plus an enabled state. Each setter or observed-field callback ORs a bit into mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears the flags under the lock and refreshes
 * only the views whose mask overlaps them. The three InverseBindingListener fields carry typed
 * text back into the view model once the first full pass has attached them; the public constructor
 * maps the views and schedules that pass.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityChangePwdBindingImpl extends ActivityChangePwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression go to slots 7 to 13 of the bindings array.
        // Slots 0 to 6 hold the views that do carry expressions, so 14 slots in total are passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_placeholder, 7);
        sViewsWithIds.put(R.id.changePwd_rlTitle, 8);
        sViewsWithIds.put(R.id.changePwd_tvReminder, 9);
        sViewsWithIds.put(R.id.changePwd_llOriginPwd, 10);
        sViewsWithIds.put(R.id.changePwd_llNewPwd, 11);
        sViewsWithIds.put(R.id.lineConfirm, 12);
        sViewsWithIds.put(R.id.confirm_layout, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 and mboundView2 receive the back and rule click commands, mboundView5 is the
     * confirm-password box, and mboundView6 is the next control whose enabled state follows
     * btnClickable; none of them has a public field.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ActivityChangePwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 14-slot array using sViewsWithIds (there are no
        // included layouts), then the private constructor pulls each view out of its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityChangePwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local-field count and must match the observable slots 0 to 3 used by
        // updateRegistration and dispatched in onFieldChange; the other arguments hand the public
        // and id-only views to the base constructor in its parameter order.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[4]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[7]
            );
        // The binding tags were needed only to place each view in the array, so each is cleared
        // once its view is stored.
        this.changePwdEtOriginPwd.setTag(null);
        this.etNewPwd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // setRootTag links root to this binding, and invalidateAll marks the first full pass;
        // instance field initializers, including the three inverse listeners, have already run
        // after super returned, so that pass can attach them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setters, observable callbacks and executeBindings all
        // read and write.
        synchronized(this) {
                // Replaces the all-ones starting value with 0x40 alone; every update mask in
                // executeBindings includes 0x40, so the next pass refreshes every view, and it is
                // the only bit that reaches the watcher-attaching block.
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than view and viewModel return false so callers can tell the variable does not
        // belong to this layout.
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.login.viewmodel.ChangePwdVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the view: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads mView.
        this.mView = View;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.login.viewmodel.ChangePwdVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every expression mask except the 0x40-only block, so a new view
            // model re-reads all its fields, re-registers the four observables and passes its
            // watchers and commands to the views again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 originalPwd,
        // 1 newPwd, 2 newPwdConfirm, 3 btnClickable; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOriginalPwd((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelNewPwd((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelNewPwdConfirm((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelBtnClickable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOriginalPwd(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelOriginalPwd, int fieldId) {
        // Only a whole-object notification (BR._all) marks the bit; returning true lets the base
        // class schedule a rebind, and bit 0x1 later selects the changePwdEtOriginPwd text update
        // under mask 0x61.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPwd(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelNewPwd, int fieldId) {
        // Bit 0x2 selects the etNewPwd text update under mask 0x62.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPwdConfirm(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelNewPwdConfirm, int fieldId) {
        // Bit 0x4 selects the confirm-box text update under mask 0x64.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnClickable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBtnClickable, int fieldId) {
        // Bit 0x8 selects the next control's enabled update under mask 0x68.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting inside the lock means a change that arrives mid-pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;
        java.lang.Boolean viewModelBtnClickableGet = null;
        // mViewModel is read once, so the whole pass works from a single view model even if
        // setViewModel runs meanwhile.
        com.elmelix.unite.digitalplatform.module.login.viewmodel.ChangePwdVM viewModel = mViewModel;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelOriginalPwd = null;
        android.text.TextWatcher viewModelTextNewPwdConfirmWatcher = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickable = false;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnNextOnClick = null;
        android.text.TextWatcher viewModelTextOriginalPwdWatcher = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelNewPwdConfirm = null;
        java.lang.String viewModelOriginalPwdGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnShowRuleClick = null;
        java.lang.String viewModelNewPwdGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelNewPwd = null;
        android.text.TextWatcher viewModelTextNewPwdWatcher = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;
        java.lang.String viewModelNewPwdConfirmGet = null;

        // 0x6f joins every bit that needs a view-model read (0x1, 0x2, 0x4, 0x8, 0x20, 0x40). For
        // example, a newPwd change leaves dirtyFlags at 0x2, so only the 0x62 read and the
        // etNewPwd setText run, because 0x61 & 0x2, 0x64 & 0x2 and 0x68 & 0x2 are all zero.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.originalPwd
                        viewModelOriginalPwd = viewModel.originalPwd;
                    }
                    // With a null view model the field is null, and registering null in slot 0
                    // drops observation of any earlier originalPwd object, so swapping view models
                    // also moves the listener.
                    updateRegistration(0, viewModelOriginalPwd);


                    if (viewModelOriginalPwd != null) {
                        // read viewModel.originalPwd.get()
                        viewModelOriginalPwdGet = viewModelOriginalPwd.get();
                    }
            }
            if ((dirtyFlags & 0x60L) != 0) {



                    // Watchers and commands have no observable bit, so they are re-read only when
                    // the view model itself changes (0x20) or on a full pass (0x40).
                    if (viewModel != null) {
                        // read viewModel.textNewPwdConfirmWatcher
                        viewModelTextNewPwdConfirmWatcher = viewModel.textNewPwdConfirmWatcher;
                        // read viewModel.btnNextOnClick
                        viewModelBtnNextOnClick = viewModel.btnNextOnClick;
                        // read viewModel.btnBackOnClick
                        viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                        // read viewModel.textOriginalPwdWatcher
                        viewModelTextOriginalPwdWatcher = viewModel.textOriginalPwdWatcher;
                        // read viewModel.btnShowRuleClick
                        viewModelBtnShowRuleClick = viewModel.btnShowRuleClick;
                        // read viewModel.textNewPwdWatcher
                        viewModelTextNewPwdWatcher = viewModel.textNewPwdWatcher;
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newPwd
                        viewModelNewPwd = viewModel.newPwd;
                    }
                    updateRegistration(1, viewModelNewPwd);


                    if (viewModelNewPwd != null) {
                        // read viewModel.newPwd.get()
                        viewModelNewPwdGet = viewModelNewPwd.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newPwdConfirm
                        viewModelNewPwdConfirm = viewModel.newPwdConfirm;
                    }
                    updateRegistration(2, viewModelNewPwdConfirm);


                    if (viewModelNewPwdConfirm != null) {
                        // read viewModel.newPwdConfirm.get()
                        viewModelNewPwdConfirmGet = viewModelNewPwdConfirm.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnClickable
                        viewModelBtnClickable = viewModel.btnClickable;
                    }
                    updateRegistration(3, viewModelBtnClickable);


                    if (viewModelBtnClickable != null) {
                        // read viewModel.btnClickable.get()
                        viewModelBtnClickableGet = viewModelBtnClickable.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.btnClickable.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickable = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnClickableGet);
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when its text already matches,
            // so a value that arrived from the inverse listener does not reset the cursor or
            // bounce back again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.changePwdEtOriginPwd, viewModelOriginalPwdGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.changePwdEtOriginPwd.addTextChangedListener(viewModelTextOriginalPwdWatcher);
            this.etNewPwd.addTextChangedListener(viewModelTextNewPwdWatcher);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBtnBackOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelBtnShowRuleClick, false);
            this.mboundView5.addTextChangedListener(viewModelTextNewPwdConfirmWatcher);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelBtnNextOnClick, false);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The watcher installed here calls the given InverseBindingListener on each text
            // change, feeding user edits into the view model; since only 0x40 reaches this block,
            // it is set up once per full pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.changePwdEtOriginPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, changePwdEtOriginPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNewPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPwd, viewModelNewPwdGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelNewPwdConfirmGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView6.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickable);
        }
    }
    // Inverse binding listeners
    private InverseBindingListener changePwdEtOriginPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.originalPwd.get()
            //         is viewModel.originalPwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(changePwdEtOriginPwd);
            // localize variables for thread safety
            // viewModel.originalPwd
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelOriginalPwd = null;
            // viewModel
            com.elmelix.unite.digitalplatform.module.login.viewmodel.ChangePwdVM viewModel = mViewModel;
            // viewModel.originalPwd != null
            boolean viewModelOriginalPwdJavaLangObjectNull = false;



            // When either the view model or its originalPwd field is null, the typed text is
            // dropped; otherwise set notifies observers, which marks bit 0x1 through slot 0 and
            // schedules a rebind.
            viewModelOriginalPwdJavaLangObjectNull = (viewModel) != (null);
            if (viewModelOriginalPwdJavaLangObjectNull) {


                viewModelOriginalPwd = viewModel.originalPwd;

                viewModelOriginalPwdJavaLangObjectNull = (viewModelOriginalPwd) != (null);
                if (viewModelOriginalPwdJavaLangObjectNull) {




                    viewModelOriginalPwd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener etNewPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPwd.get()
            //         is viewModel.newPwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNewPwd);
            // localize variables for thread safety
            // viewModel.newPwd != null
            boolean viewModelNewPwdJavaLangObjectNull = false;
            // viewModel.newPwd
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelNewPwd = null;
            // viewModel
            com.elmelix.unite.digitalplatform.module.login.viewmodel.ChangePwdVM viewModel = mViewModel;



            // Same null handling as the originalPwd listener; a successful set marks bit 0x2
            // through slot 1.
            viewModelNewPwdJavaLangObjectNull = (viewModel) != (null);
            if (viewModelNewPwdJavaLangObjectNull) {


                viewModelNewPwd = viewModel.newPwd;

                viewModelNewPwdJavaLangObjectNull = (viewModelNewPwd) != (null);
                if (viewModelNewPwdJavaLangObjectNull) {




                    viewModelNewPwd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPwdConfirm.get()
            //         is viewModel.newPwdConfirm.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel.newPwdConfirm != null
            boolean viewModelNewPwdConfirmJavaLangObjectNull = false;
            // viewModel.newPwdConfirm
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelNewPwdConfirm = null;
            // viewModel
            com.elmelix.unite.digitalplatform.module.login.viewmodel.ChangePwdVM viewModel = mViewModel;



            // Same null handling again; a successful set marks bit 0x4 through slot 2, so the
            // confirm box is refreshed from the stored value.
            viewModelNewPwdConfirmJavaLangObjectNull = (viewModel) != (null);
            if (viewModelNewPwdConfirmJavaLangObjectNull) {


                viewModelNewPwdConfirm = viewModel.newPwdConfirm;

                viewModelNewPwdConfirmJavaLangObjectNull = (viewModelNewPwdConfirm) != (null);
                if (viewModelNewPwdConfirmJavaLangObjectNull) {




                    viewModelNewPwdConfirm.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.originalPwd
        flag 1 (0x2L): viewModel.newPwd
        flag 2 (0x4L): viewModel.newPwdConfirm
        flag 3 (0x8L): viewModel.btnClickable
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
