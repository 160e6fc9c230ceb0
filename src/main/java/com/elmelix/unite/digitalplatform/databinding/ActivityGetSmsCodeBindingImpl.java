/*
 * Binds a GetSmsCodeVM to the views of activity_get_sms_code. Area-code and mobile text flow from
 * observable fields into TextViews, and edits flow back through two inverse listeners. Click
 * commands, a text watcher, the delete button's visibility and the next button's enabled state are
 * also applied from the view model. Changes are recorded as bits in mDirtyFlags by setViewModel,
 * invalidateAll and the onFieldChange callbacks. A later executeBindings takes and clears those
 * bits under the object's lock and updates only the views whose bits are set, re-registering
 * observable fields in slots 0 to 3 so that later changes come back through onFieldChange.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.GetSmsCodeVM;

public class ActivityGetSmsCodeBindingImpl extends ActivityGetSmsCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-mapped views take slots 6 to 10 of the array that mapBindings fills, after the tagged
        // views in slots 0 to 5 that the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_placeholder, 6);
        sViewsWithIds.put(R.id.getSmsCode_rlTitle, 7);
        sViewsWithIds.put(R.id.getSmsCode_tvReminder, 8);
        sViewsWithIds.put(R.id.getSmsCode_tvCurrentMobile, 9);
        sViewsWithIds.put(R.id.line, 10);
    }
    /**
     * Views driven by expressions stay private here, and only the id-mapped views are public in
     * the parent class.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView btnBack;
    @NonNull
    private final android.widget.TextView tvAreaCode;
    @NonNull
    private final android.widget.EditText etDigitalMobile;
    @NonNull
    private final android.widget.ImageView btnDelete;
    @NonNull
    private final android.widget.TextView btnNext;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener areaCodeAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when tvAreaCode's text changes, once executeBindings has installed it, and copies
        // the view's current text into viewModel.areaCode. If either the view model or that field
        // is null, it does nothing, which completes the two-way path for the area code.
        @Override
        public void onChange() {
            // Inverse of viewModel.areaCode.get()
            //         is viewModel.areaCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvAreaCode);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.areaCode != null
            boolean viewModelAreaCodeJavaLangObjectNull = false;
            // viewModel.areaCode
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelAreaCode = null;
            // viewModel
            com.elmelix.unite.digitalplatform.module.mine.viewmodel.GetSmsCodeVM viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAreaCode = viewModel.areaCode;

                viewModelAreaCodeJavaLangObjectNull = (viewModelAreaCode) != (null);
                if (viewModelAreaCodeJavaLangObjectNull) {
                    viewModelAreaCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener digitalMobileAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Works like the area-code listener, but for etDigitalMobile and viewModel.digitalMobile.
        // Typing therefore updates the view model, which marks bit 0x1 through onFieldChange if
        // that field notifies its callbacks.
        @Override
        public void onChange() {
            // Inverse of viewModel.digitalMobile.get()
            //         is viewModel.digitalMobile.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDigitalMobile);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.digitalMobile != null
            boolean viewModelDigitalMobileJavaLangObjectNull = false;
            // viewModel.digitalMobile
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelDigitalMobile = null;
            // viewModel
            com.elmelix.unite.digitalplatform.module.mine.viewmodel.GetSmsCodeVM viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelDigitalMobile = viewModel.digitalMobile;

                viewModelDigitalMobileJavaLangObjectNull = (viewModelDigitalMobile) != (null);
                if (viewModelDigitalMobileJavaLangObjectNull) {
                    viewModelDigitalMobile.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityGetSmsCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 11-slot array from view tags and from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityGetSmsCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 digitalMobile, 1 btnClickable, 2 isShowDeleteBtn and 3
        // areaCode, matching the updateRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tags used to locate each view are cleared once the view has been captured.
        this.rootLayout.setTag(null);
        this.btnBack = (android.widget.ImageView) bindings[1];
        this.btnBack.setTag(null);
        this.tvAreaCode = (android.widget.TextView) bindings[2];
        this.tvAreaCode.setTag(null);
        this.etDigitalMobile = (android.widget.EditText) bindings[3];
        this.etDigitalMobile.setTag(null);
        this.btnDelete = (android.widget.ImageView) bindings[4];
        this.btnDelete.setTag(null);
        this.btnNext = (android.widget.TextView) bindings[5];
        this.btnNext.setTag(null);
        setRootTag(root);
        // Schedules the first full binding, and also replaces the all-ones starting value of
        // mDirtyFlags with 0x40, because field initializers run before the rest of this
        // constructor body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit: every mask tested in executeBindings includes it,
                // and it alone installs the inverse text watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id, and an id this layout does not declare returns false so the caller
        // can tell the variable was not taken.
        if (BR.view == variableId) {
            setView((View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((GetSmsCodeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        // Only stores the value: no expression in executeBindings reads mView, so no dirty bit is
        // set and no rebind is requested.
        this.mView = View;
    }

    @Override
    public void setViewModel(@Nullable GetSmsCodeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 makes executeBindings re-read every view-model property, because each property
            // mask includes 0x20. It does not reinstall the inverse watchers, which need 0x40.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration, and returning true tells
        // the base class that the binding is dirty and needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDigitalMobile((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelBtnClickable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsShowDeleteBtn((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAreaCode((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDigitalMobile(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelDigitalMobile, int fieldId) {
        // Marks bit 0x1 so the next pass re-reads digitalMobile and rewrites etDigitalMobile's
        // text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnClickable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBtnClickable, int fieldId) {
        // Only whole-object notifications (BR._all, which ObservableField.set sends) mark bit 0x2;
        // any other property id is ignored and false is returned.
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
                    // Bit 0x4 makes the next pass recompute the delete button's visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAreaCode(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelAreaCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 makes the next pass rewrite tvAreaCode's text from areaCode.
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
            // Taking and clearing the bits under the lock means changes that arrive during the
            // pass set fresh bits and cause another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsShowDeleteBtnGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;
        java.lang.Boolean viewModelBtnClickableGet = null;
        int viewModelIsShowDeleteBtnViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelBtnClickableBoolean = false;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelDigitalMobile = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnDeleteOnClick = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelAreaCode = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowDeleteBtn = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnNextOnClick = null;
        android.text.TextWatcher viewModelTextWatcher = null;
        java.lang.String viewModelAreaCodeGet = null;
        java.lang.String viewModelDigitalMobileGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnSelectArea = null;
        boolean viewModelIsShowDeleteBtnJavaLangBooleanViewModelIsShowDeleteBtnToViewVISIBLEViewINVISIBLE = false;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;

        com.elmelix.unite.digitalplatform.module.mine.viewmodel.GetSmsCodeVM viewModel = mViewModel;

        // 0x6f covers the full-refresh bit, the view-model bit and the four field bits, and when
        // none is set no view-model value is read.
        if ((dirtyFlags & 0x6fL) != 0) {

                // The click commands and the text watcher are plain view-model fields rather than
                // observables, so only a new view model or a full refresh re-reads them.
                if ((dirtyFlags & 0x60L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.btnDeleteOnClick
                            viewModelBtnDeleteOnClick = viewModel.btnDeleteOnClick;
                            // read viewModel.btnNextOnClick
                            viewModelBtnNextOnClick = viewModel.btnNextOnClick;
                            // read viewModel.textWatcher
                            viewModelTextWatcher = viewModel.textWatcher;
                            // read viewModel.btnSelectArea
                            viewModelBtnSelectArea = viewModel.btnSelectArea;
                            // read viewModel.btnBackOnClick
                            viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.btnClickable
                            viewModelBtnClickable = viewModel.btnClickable;
                        }
                        // Re-registers slot 1 against the current field and drops any earlier one;
                        // with a null view model this passes null, which only unregisters.
                        updateRegistration(1, viewModelBtnClickable);


                        // A null field and a null value both become false through safeUnbox. For
                        // example, btnClickable holding null ends as setEnabled(false) on the next
                        // button.
                        if (viewModelBtnClickable != null) {
                            // read viewModel.btnClickable.get()
                            viewModelBtnClickableGet = viewModelBtnClickable.get();
                        }


                        // read viewModel.btnClickable.get()
                        viewModelBtnClickableBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnClickableGet);
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isShowDeleteBtn
                            viewModelIsShowDeleteBtn = viewModel.isShowDeleteBtn;
                        }
                        updateRegistration(2, viewModelIsShowDeleteBtn);


                        // A missing field or value becomes false, so a null isShowDeleteBtn hides
                        // the button with INVISIBLE, which keeps its space in the layout.
                        if (viewModelIsShowDeleteBtn != null) {
                            // read viewModel.isShowDeleteBtn.get()
                            viewModelIsShowDeleteBtnGet = viewModelIsShowDeleteBtn.get();
                        }


                        // read viewModel.isShowDeleteBtn.get()
                        viewModelIsShowDeleteBtnJavaLangBooleanViewModelIsShowDeleteBtnToViewVISIBLEViewINVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowDeleteBtnGet);
                    if((dirtyFlags & 0x64L) != 0) {
                        if(viewModelIsShowDeleteBtnJavaLangBooleanViewModelIsShowDeleteBtnToViewVISIBLEViewINVISIBLE) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read viewModel.isShowDeleteBtn.get() ? View.VISIBLE : View.INVISIBLE
                        viewModelIsShowDeleteBtnViewVISIBLEViewINVISIBLE = ((viewModelIsShowDeleteBtnJavaLangBooleanViewModelIsShowDeleteBtnToViewVISIBLEViewINVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                if ((dirtyFlags & 0x68L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.areaCode
                            viewModelAreaCode = viewModel.areaCode;
                        }
                        // Slot 3 listens to areaCode, and viewModelAreaCodeGet stays null when
                        // either the model or the field is null.
                        updateRegistration(3, viewModelAreaCode);


                        if (viewModelAreaCode != null) {
                            // read viewModel.areaCode.get()
                            viewModelAreaCodeGet = viewModelAreaCode.get();
                        }
                }
                if ((dirtyFlags & 0x61L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.digitalMobile
                            viewModelDigitalMobile = viewModel.digitalMobile;
                        }
                        // Slot 0 listens to digitalMobile; its value feeds etDigitalMobile below,
                        // while the inverse listener writes edits back into the same field.
                        updateRegistration(0, viewModelDigitalMobile);


                        if (viewModelDigitalMobile != null) {
                            // read viewModel.digitalMobile.get()
                            viewModelDigitalMobileGet = viewModelDigitalMobile.get();
                        }
                }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Click commands are re-bound whenever the view model changes, and a null view model
            // passes null commands.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnBack, viewModelBtnBackOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvAreaCode, viewModelBtnSelectArea, false);
            this.etDigitalMobile.addTextChangedListener(viewModelTextWatcher);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnDelete, viewModelBtnDeleteOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnNext, viewModelBtnNextOnClick, false);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // which keeps the inverse listener from echoing without end. On the first pass this
            // write comes before the inverse watcher below is installed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAreaCode, viewModelAreaCodeGet);
        }
        // Inverse watchers are installed only on a full refresh, and because they read mViewModel
        // when they fire, a later setViewModel needs no reinstall.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvAreaCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , areaCodeAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDigitalMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , digitalMobileAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // This runs after the watcher block, so when the view's text differs, the write fires
            // digitalMobileAttrChanged, which sets the same string back into digitalMobile.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDigitalMobile, viewModelDigitalMobileGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Example: isShowDeleteBtn true gives VISIBLE, while false or null gives INVISIBLE.
            this.btnDelete.setVisibility(viewModelIsShowDeleteBtnViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Example: when only btnClickable changes, only bit 0x2 is set, and of the view
            // updates in this method only this one runs.
            this.btnNext.setEnabled(viewModelBtnClickableBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.digitalMobile
        flag 1 (0x2L): viewModel.btnClickable
        flag 2 (0x4L): viewModel.isShowDeleteBtn
        flag 3 (0x8L): viewModel.areaCode
        flag 5 (0x20L): viewModel
        flag 7 (0x80L): viewModel.isShowDeleteBtn.get() ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): viewModel.isShowDeleteBtn.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
