/*
 * Binds the business card layout to a BusinessCardVM. The name, number and department text views
 * follow three String fields, the QR image follows a Drawable field, and the load-error text is
 * shown or hidden from a Boolean field. The net-code row's click runs the model's btnNetCode
 * command. Each of the five observable fields registers in its own slot, and its change callback
 * ORs one bit into mDirtyFlags; replacing the model sets 0x40 and invalidateAll sets 0x80.
 * executeBindings takes and clears the bits, re-reads only the affected fields and writes only the
 * affected views.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.BusinessCardVM;

public class FragmentBusinessCardBindingImpl extends FragmentBusinessCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layout. Four views have ids but no expressions, and they
        // take slots 7 to 10.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_xg_header, 7);
        sViewsWithIds.put(R.id.arrow_more, 8);
        sViewsWithIds.put(R.id.right_qr_rl, 9);
        sViewsWithIds.put(R.id.iv_loading, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits follow the mapping at the end: 0x1 to 0x10 are the five observable fields, 0x40 is the
     * view model and 0x80 is a full rebind. It starts with every bit set; the constructor's
     * invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;
    public FragmentBusinessCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 11 entries: 0 LinearLayout root, 1 nameTv, 2 numTv, 3 netcodeRl, 4
        // tvDeptName, 5 wxQrCode, 6 tvLoadError, 7 to 10 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentBusinessCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is one observable slot per field handled in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the views with expressions carry binding tags, so only they are
        // cleared; slots 7 to 10 were found by id.
        this.nameTv.setTag(null);
        this.netcodeRl.setTag(null);
        this.numTv.setTag(null);
        this.tvDeptName.setTag(null);
        this.tvLoadError.setTag(null);
        this.wxQrCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0xdf and 0xc0 to 0xd0) contains 0x80, so all
                // views refresh.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included binding exists here, so pending work depends only on the local bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id and returns false for ids this layout does not declare.
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.mine.viewmodel.BusinessCardVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        // Only stores the reference: no dirty bit, notification or rebind follows, and
        // executeBindings never reads it.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable BusinessCardVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 makes every field block re-read from the new model and move its
            // registration, and it re-reads btnNetCode.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the updateRegistration slots: 0 dept name, 1 number, 2 error tip, 3
        // name, 4 QR drawable.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDeptNameObservable(((ObservableField<String>) object), fieldId);
            case 1 :
                return onChangeViewModelNumObservable(((ObservableField<String>) object), fieldId);
            case 2 :
                return onChangeViewModelTipErrorObservable(((ObservableField<Boolean>) object), fieldId);
            case 3 :
                return onChangeViewModelNameObservable(((ObservableField<String>) object), fieldId);
            case 4 :
                return onChangeViewModelPlaceOrderDrawable(((ObservableField<Drawable>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDeptNameObservable(ObservableField<String> ViewModelDeptNameObservable, int fieldId) {
        // These callbacks react only to whole-value notifications (BR._all, sent by
        // ObservableField.set). Each sets exactly one bit and returns true so that the base class
        // schedules a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumObservable(ObservableField<String> ViewModelNumObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipErrorObservable(ObservableField<Boolean> ViewModelTipErrorObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 also recomputes tvLoadError's visibility.
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameObservable(ObservableField<String> ViewModelNameObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceOrderDrawable(ObservableField<Drawable> ViewModelPlaceOrderDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 reloads only the QR image.
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock lets a change arriving mid-pass set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // ViewModel.btnNetCode
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnNetCode = null;
        // ViewModel.deptNameObservable.get()
        java.lang.String viewModelDeptNameObservableGet = null;
        // ViewModel.numObservable.get()
        java.lang.String viewModelNumObservableGet = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.tipErrorObservable.get())
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelTipErrorObservableGet = false;
        // ViewModel.nameObservable.get()
        java.lang.String viewModelNameObservableGet = null;
        // ViewModel.placeOrderDrawable.get()
        android.graphics.drawable.Drawable viewModelPlaceOrderDrawableGet = null;
        // ViewModel.tipErrorObservable.get()
        java.lang.Boolean viewModelTipErrorObservableGet = null;
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Holds tvLoadError's visibility; it is computed in the 0xc4 block and applied only under
        // the same mask.
        int viewModelTipErrorObservableViewVISIBLEViewGONE = 0;
        // ViewModel.deptNameObservable != null
        boolean viewModelDeptNameObservableJavaLangObjectNull = false;
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.BusinessCardVM viewModel = mViewModel;
        // ViewModel.tipErrorObservable
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTipErrorObservable = null;
        // ViewModel.numObservable != null
        boolean viewModelNumObservableJavaLangObjectNull = false;
        // ViewModel.nameObservable
        androidx.databinding.ObservableField<java.lang.String> viewModelNameObservable = null;
        // ViewModel.numObservable
        androidx.databinding.ObservableField<java.lang.String> viewModelNumObservable = null;
        // ViewModel.deptNameObservable
        androidx.databinding.ObservableField<java.lang.String> viewModelDeptNameObservable = null;
        // ViewModel.placeOrderDrawable != null
        boolean viewModelPlaceOrderDrawableJavaLangObjectNull = false;
        // ViewModel.placeOrderDrawable
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelPlaceOrderDrawable = null;
        // ViewModel.tipErrorObservable != null
        boolean viewModelTipErrorObservableJavaLangObjectNull = false;
        // ViewModel.nameObservable != null
        boolean viewModelNameObservableJavaLangObjectNull = false;

        // 0xdf is the union of every mask below. For example, a change to nameObservable sets only
        // 0x8, so only the 0xc8 block reads a value and only nameTv is written.
        if ((dirtyFlags & 0xdfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.deptNameObservable
                        viewModelDeptNameObservable = viewModel.deptNameObservable;
                    }
                    // Moves slot 0's listener to the current field, or removes it when the model
                    // or field is null. Without this, later set calls on deptNameObservable would
                    // not reach onFieldChange.
                    updateRegistration(0, viewModelDeptNameObservable);


                    // read ViewModel.deptNameObservable != null
                    viewModelDeptNameObservableJavaLangObjectNull = (viewModelDeptNameObservable) != (null);
                    if (viewModelDeptNameObservableJavaLangObjectNull) {




                        // read ViewModel.deptNameObservable.get()
                        viewModelDeptNameObservableGet = viewModelDeptNameObservable.get();
                    }
            }
            // btnNetCode is read directly rather than observed, so it is re-read only when the
            // model is replaced or on a full rebind.
            if ((dirtyFlags & 0xc0L) != 0) {

                    // read ViewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // read ViewModel.btnNetCode
                        viewModelBtnNetCode = viewModel.btnNetCode;
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.numObservable
                        viewModelNumObservable = viewModel.numObservable;
                    }
                    updateRegistration(1, viewModelNumObservable);


                    // read ViewModel.numObservable != null
                    viewModelNumObservableJavaLangObjectNull = (viewModelNumObservable) != (null);
                    if (viewModelNumObservableJavaLangObjectNull) {




                        // read ViewModel.numObservable.get()
                        viewModelNumObservableGet = viewModelNumObservable.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.tipErrorObservable
                        viewModelTipErrorObservable = viewModel.tipErrorObservable;
                    }
                    updateRegistration(2, viewModelTipErrorObservable);


                    // read ViewModel.tipErrorObservable != null
                    viewModelTipErrorObservableJavaLangObjectNull = (viewModelTipErrorObservable) != (null);
                    if (viewModelTipErrorObservableJavaLangObjectNull) {




                        // read ViewModel.tipErrorObservable.get()
                        viewModelTipErrorObservableGet = viewModelTipErrorObservable.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.tipErrorObservable.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTipErrorObservableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTipErrorObservableGet);

                // safeUnbox turns a null Boolean into false, so a null model, field or value hides
                // the text. For example, true gives View.VISIBLE, while false or null gives
                // View.GONE.
                if((dirtyFlags & 0xc4L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelTipErrorObservableGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.tipErrorObservable.get()) ? View.VISIBLE : View.GONE
                    viewModelTipErrorObservableViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelTipErrorObservableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The name is re-read on 0x8, on a new model, or on a full rebind.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.nameObservable
                        viewModelNameObservable = viewModel.nameObservable;
                    }
                    updateRegistration(3, viewModelNameObservable);


                    // read ViewModel.nameObservable != null
                    viewModelNameObservableJavaLangObjectNull = (viewModelNameObservable) != (null);
                    if (viewModelNameObservableJavaLangObjectNull) {




                        // read ViewModel.nameObservable.get()
                        viewModelNameObservableGet = viewModelNameObservable.get();
                    }
            }
            // The QR drawable is re-read on 0x10 plus the model and full-rebind bits; a null model
            // or field leaves it null.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.placeOrderDrawable
                        viewModelPlaceOrderDrawable = viewModel.placeOrderDrawable;
                    }
                    updateRegistration(4, viewModelPlaceOrderDrawable);


                    // read ViewModel.placeOrderDrawable != null
                    viewModelPlaceOrderDrawableJavaLangObjectNull = (viewModelPlaceOrderDrawable) != (null);
                    if (viewModelPlaceOrderDrawableJavaLangObjectNull) {




                        // read ViewModel.placeOrderDrawable.get()
                        viewModelPlaceOrderDrawableGet = viewModelPlaceOrderDrawable.get();
                    }
            }
        }
        // Views are written only after every read. Each write uses the same mask as its read, so
        // it never applies a value left at its null default by a skipped block.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, viewModelNameObservableGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Wires the net-code row's click to btnNetCode through the app's click adapter; with a
            // null model the command passed is null.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.netcodeRl, viewModelBtnNetCode, false);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numTv, viewModelNumObservableGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeptName, viewModelDeptNameObservableGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Applies VISIBLE or GONE as computed in the 0xc4 block.
            this.tvLoadError.setVisibility(viewModelTipErrorObservableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // A null drawable clears the QR image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wxQrCode, viewModelPlaceOrderDrawableGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.deptNameObservable
        flag 1 (0x2L): ViewModel.numObservable
        flag 2 (0x4L): ViewModel.tipErrorObservable
        flag 3 (0x8L): ViewModel.nameObservable
        flag 4 (0x10L): ViewModel.placeOrderDrawable
        flag 5 (0x20L): view
        flag 6 (0x40L): ViewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.tipErrorObservable.get()) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.tipErrorObservable.get()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
