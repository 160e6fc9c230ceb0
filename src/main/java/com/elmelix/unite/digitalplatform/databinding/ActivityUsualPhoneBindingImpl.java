/*
 * Finds the layout's views once, tracks what needs refreshing in a bit mask, and pushes
 * UsualPhoneVM values and click commands into the views in executeBindings. Setting the view
 * model, or a change in one of its four observed fields, sets a dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the mask and updates only the views whose bits are
 * set. The two EditTexts are bound both ways: model text is written into them, and text watchers
 * installed on the first pass copy user edits back into the model's usualPhone and smsCode fields.
 * After construction, every access to mDirtyFlags happens inside synchronized(this).
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityUsualPhoneBindingImpl extends ActivityUsualPhoneBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expression, each mapped to a fixed slot in the
     * bindings array after slots 0 to 6, which hold the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7, 8 and 9 are read back in the private constructor as the title, tvUsualPhone and
        // tvUsualCode arguments, so these numbers must stay in step with those indexes.
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.tv_change_phone_title, 7);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.tv_usual_phone, 8);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.tv_usual_code, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * These bound views are not exposed by the base class, and only this binding writes to them.
     */
    @NonNull
    private final EditText etUsualPhone;
    @NonNull
    private final EditText etSmsCode;
    @NonNull
    private final TextView tvCountDown;

    public ActivityUsualPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy once and fills a ten-slot array, indexes 0 to 9,
        // which matches the highest slot used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityUsualPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observer slots 0 to 3, the same ids passed to updateRegistration and
        // switched on in onFieldChange; the argument order fixes which array slot lands in which
        // public field.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // mapBindings found these views through their layout tags, and the tags are cleared once
        // the views are held in fields.
        this.btChangePhoneCancle.setTag(null);
        this.btChangePhoneComfirm.setTag(null);
        this.ivAreaManagerAllowanceBack.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.etUsualPhone = (android.widget.EditText) bindings[2];
        this.etUsualPhone.setTag(null);
        this.etSmsCode = (android.widget.EditText) bindings[3];
        this.etSmsCode.setTag(null);
        this.tvCountDown = (android.widget.TextView) bindings[4];
        this.tvCountDown.setTag(null);
        // Links this binding to the root view so that a later bind or lookup on that root finds
        // this instance.
        setRootTag(root);
        // Schedules the first pass and replaces the all-ones starting mask with 0x40 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask tested in executeBindings (0x6f, 0x61, 0x60, 0x62,
                // 0x64, 0x68 and 0x40 itself). A full invalidation therefore re-reads every value
                // and also reinstalls the text watchers, which no other bit triggers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set while a pass is running, means another pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.phone.viewmodel.UsualPhoneVM) variable);
        }
        else {
            // An unknown id changes nothing and returns false, telling the caller that this layout
            // does not declare that variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // No dirty bit is set and no rebind is requested, because executeBindings never reads
        // mView.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.phone.viewmodel.UsualPhoneVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every value mask but not in the 0x40-only watcher block. Swapping the
            // model therefore refreshes all text, colors and click commands while keeping the
            // installed watchers, which read mViewModel on each edit.
            mDirtyFlags |= 0x20L;
        }
        // Lets anything observing this binding's viewModel property hear of the change before the
        // views are refreshed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 isShowCountDown, 1 usualPhone, 2
        // smsCode, 3 countDownTxt. Any other slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowCountDown((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelUsualPhone((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelSmsCode((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelCountDownTxt((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShowCountDown(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowCountDown, int fieldId) {
        // Only a whole-object notification (BR._all) marks the bit; a notification for any other
        // property id returns false and causes no rebind, and the three handlers below follow the
        // same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsualPhone(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelUsualPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSmsCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountDownTxt(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelCountDownTxt, int fieldId) {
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
            // The mask is copied and cleared in one locked step, so changes that arrive while
            // views are being updated set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as null, false or 0, so a missing model or field flows through as
        // empty text, false and no command rather than throwing.
        Boolean viewModelIsShowCountDownGet = null;
        boolean notViewModelIsShowCountDown = false;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;
        java.lang.String viewModelUsualPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowCountDown = null;
        java.lang.String viewModelCountDownTxtGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelGetGmsCodeOnClick = null;
        java.lang.String viewModelSmsCodeGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelUsualPhone = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelVerifyGmsCodeOnClick = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelSmsCode = null;
        int viewModelIsShowCountDownViewAndroidColorBLACKTvCountDownAndroidColorBlackFF747474 = 0;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelCancleOnClick = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelCountDownTxt = null;

        // Read once so the whole pass uses the same model even if setViewModel runs meanwhile.
        com.elmelix.unite.digitalplatform.module.phone.viewmodel.UsualPhoneVM viewModel = mViewModel;
        // 0x6f covers the four field bits plus the model bit (0x20) and the initial bit (0x40);
        // any of these forces the reads below.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowCountDown
                        viewModelIsShowCountDown = viewModel.isShowCountDown;
                    }
                    // Moves observer slot 0 to the current field object and drops the previous
                    // one; passing null just unregisters, so a replaced model's field stops
                    // triggering rebinds.
                    updateRegistration(0, viewModelIsShowCountDown);


                    if (viewModelIsShowCountDown != null) {
                        // read viewModel.isShowCountDown.get()
                        viewModelIsShowCountDownGet = viewModelIsShowCountDown.get();
                    }


                    // read safeUnbox(viewModel.isShowCountDown.get())
                    boolean safeUnboxViewModelIsShowCountDownGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowCountDownGet);
                // Example: if get() returns true, safeUnbox gives true, bit 0x100 is set on the
                // local copy, and notViewModelIsShowCountDown becomes false. A null model or null
                // value unboxes to false and takes the 0x80 branch. These two bits only record
                // which branch applied in this pass.
                if((dirtyFlags & 0x61L) != 0) {
                    if(safeUnboxViewModelIsShowCountDownGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read !safeUnbox(viewModel.isShowCountDown.get())
                    notViewModelIsShowCountDown = !safeUnboxViewModelIsShowCountDownGet;


                    // read !viewModel.isShowCountDown.get() ? R.color.BLACK : R.color.black_FF747474
                    viewModelIsShowCountDownViewAndroidColorBLACKTvCountDownAndroidColorBlackFF747474 = notViewModelIsShowCountDown ? getColorFromResource(tvCountDown, R.color.BLACK) : getColorFromResource(tvCountDown, R.color.black_FF747474);
            }
            // Click commands are read only when the model changes or on the first pass, since they
            // are plain fields with no observer.
            if ((dirtyFlags & 0x60L) != 0) {


                if (viewModel != null) {
                    // read viewModel.btnBackOnClick
                    viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                    // read viewModel.getGmsCodeOnClick
                    viewModelGetGmsCodeOnClick = viewModel.getGmsCodeOnClick;
                    // read viewModel.verifyGmsCodeOnClick
                    viewModelVerifyGmsCodeOnClick = viewModel.verifyGmsCodeOnClick;
                    // read viewModel.cancleOnClick
                    viewModelCancleOnClick = viewModel.cancleOnClick;
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.usualPhone
                        viewModelUsualPhone = viewModel.usualPhone;
                    }
                    // Slot 1 is handled the same way for usualPhone; a null field leaves
                    // viewModelUsualPhoneGet null, and setText then empties the EditText.
                    updateRegistration(1, viewModelUsualPhone);


                    if (viewModelUsualPhone != null) {
                        // read viewModel.usualPhone.get()
                        viewModelUsualPhoneGet = viewModelUsualPhone.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {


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
            if ((dirtyFlags & 0x68L) != 0) {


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
        }
        // Each command goes to ViewAdapter.onClickCommand with its own view: cancel, confirm, the
        // back arrow, and the countdown label, which receives getGmsCodeOnClick.
        if ((dirtyFlags & 0x60L) != 0) {

            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btChangePhoneCancle, viewModelCancleOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btChangePhoneComfirm, viewModelVerifyGmsCodeOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAreaManagerAllowanceBack, viewModelBtnBackOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvCountDown, viewModelGetGmsCodeOnClick, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text already matches, so a
            // value the watcher just pushed into the model does not come back and reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUsualPhone, viewModelUsualPhoneGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on passes that carry 0x40, which are the constructor's pass and any later
            // invalidateAll. Only the after-change slot is filled, with the inverse listener that
            // writes edits back.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUsualPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usualPhoneTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSmsCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, smsCodeTextListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSmsCode, viewModelSmsCodeGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The label is enabled exactly when isShowCountDown is false or unset. With true, it
            // is disabled and colored with R.color.black_FF747474; with false, null or no model,
            // it is enabled and uses R.color.BLACK.
            this.tvCountDown.setEnabled(notViewModelIsShowCountDown);
            this.tvCountDown.setTextColor(viewModelIsShowCountDownViewAndroidColorBLACKTvCountDownAndroidColorBlackFF747474);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // countDownTxt drives the label text separately from the enabled state, so the two can
            // be refreshed in different passes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountDown, viewModelCountDownTxtGet);
        }
    }

    /**
     * Inverse binding for etUsualPhone: called after each text change, it copies the current text
     * into viewModel.usualPhone.
     */
    private InverseBindingListener usualPhoneTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.usualPhone.get()
            //         is viewModel.usualPhone.set((String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUsualPhone);
            // viewModel.usualPhone
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelUsualPhone = null;
            // viewModel
            com.elmelix.unite.digitalplatform.module.phone.viewmodel.UsualPhoneVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.usualPhone != null
            boolean viewModelUsualPhoneJavaLangObjectNull = false;



            // With no model or no usualPhone field, the edit is dropped and nothing is kept for a
            // later model.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUsualPhone = viewModel.usualPhone;

                viewModelUsualPhoneJavaLangObjectNull = (viewModelUsualPhone) != (null);
                if (viewModelUsualPhoneJavaLangObjectNull) {




                    // If usualPhone notifies with BR._all, bit 0x2 is set and the next pass writes
                    // back the same text, which setText ignores.
                    viewModelUsualPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Performs the same write-back for etSmsCode into viewModel.smsCode, with the same null
     * checks.
     */
    private InverseBindingListener smsCodeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.get()
            //         is viewModel.smsCode.set((String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSmsCode);
            // viewModel.smsCode != null
            boolean viewModelSmsCodeJavaLangObjectNull = false;
            // viewModel.smsCode
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelSmsCode = null;
            // viewModel
            com.elmelix.unite.digitalplatform.module.phone.viewmodel.UsualPhoneVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSmsCode = viewModel.smsCode;

                viewModelSmsCodeJavaLangObjectNull = (viewModelSmsCode) != (null);
                if (viewModelSmsCodeJavaLangObjectNull) {




                    viewModelSmsCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isShowCountDown
        flag 1 (0x2L): viewModel.usualPhone
        flag 2 (0x4L): viewModel.smsCode
        flag 3 (0x8L): viewModel.countDownTxt
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): initial binding (text watchers)
        flag 7 (0x80L): viewModel.isShowCountDown.get() is false
        flag 8 (0x100L): viewModel.isShowCountDown.get() is true
    flag mapping end*/
}
