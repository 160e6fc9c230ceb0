/*
 * Binds one record row to a RecordItemViewModel: a RelativeLayout root, an ImageButton, an
 * ImageView and five TextViews show the model's observable fields. Each observed field has its own
 * bit in the shared mDirtyFlags mask, and every read or write of that mask happens under the
 * object lock. Field change events set a bit and request a rebind; executeBindings then takes a
 * copy of the mask, clears it, re-reads only the fields whose bits are set, re-registers listeners
 * on those fields and updates only the matching views. Setting the view model sets bit 0x400 and
 * invalidateAll sets bit 0x800; every mask that executeBindings tests includes both bits, so
 * either call refreshes all ten fields and the click command.
 */
package com.elmelix.unite.recorder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.recorder.BR;

/**
 * The base ViewDataBinding supplies mDirtyFlags handling, requestRebind, updateRegistration and
 * the listener slots, and this class fills in the per-field logic.
 */
public class ItemRecordViewBindingImpl extends ItemRecordViewBinding  {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has no nested bindings
     * to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every bound view is found by its binding tag index, and none is looked up by id
     * alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Shows the iconState drawable and carries the ivStateClick command.
     */
    @NonNull
    private final android.widget.ImageButton mboundView1;
    /**
     * Shows the iconInOrOut drawable.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;

    /**
     * mapBindings walks the root and places each tagged view in an array of 8 slots by its tag
     * index. Index 0 is the root, 1 is the ImageButton and 3 is the ImageView; the other five
     * indices hold the TextViews that are passed to the parent.
     */
    public ItemRecordViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRecordViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable listener slots, ids 0 to 9, that updateRegistration
        // and onFieldChange use. The array indices must match the tag numbering in the layout, or
        // the casts below throw ClassCastException.
        super(bindingComponent, root, 10
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        // These tags were only needed so that mapBindings could find the views; clearing them
        // frees each view's tag for other code.
        this.date.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.name.setTag(null);
        this.size.setTag(null);
        this.waybillNo.setTag(null);
        this.xnMobile.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // This must come after the views are assigned, because the first executeBindings writes to
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any bits already set are replaced by
                // 0x800 alone. Nothing is lost, because every mask that executeBindings tests
                // includes 0x800 and so re-reads every field.
                mDirtyFlags = 0x800L;
        }
        // The rebind is scheduled rather than run here, so several calls in a row lead to one
        // executeBindings pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether from a field change, a new model or invalidateAll, means
        // executeBindings still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.RecordItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.RecordItemViewModel ViewModel) {
        // The model is stored before the bit is set, so the pass that the bit triggers reads the
        // new model. Bit 0x400 is in every tested mask, so every field is read again from the new
        // model and each listener slot moves to the new model's field objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that its viewModel property changed, then asks for a
        // rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings; for
        // example, slot 3 was registered with viewModel.xnMobile, so its events arrive here as
        // case 3. Returning true means a bit was set and a rebind is needed, and any unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIconInOrOut((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIsShowXnMobileNum((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIconState((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelXnMobile((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelNameAndNo((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelDate((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelWaybillNo((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelIsShowItem((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelSizeTipColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelSize((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Whole-field change events arrive with fieldId BR._all, and any other property id is ignored
     * and returns false. Each handler below follows the same pattern: slot n sets bit 1 << n, so
     * slot 0 sets 0x1 and slot 9 sets 0x200, matching the flag mapping at the end of the class.
     */
    private boolean onChangeViewModelIconInOrOut(androidx.databinding.ObservableField<java.lang.Integer> ViewModelIconInOrOut, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowXnMobileNum(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowXnMobileNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconState(androidx.databinding.ObservableField<java.lang.Integer> ViewModelIconState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelXnMobile(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelXnMobile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameAndNo(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelNameAndNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDate(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWaybillNo(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelWaybillNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowItem(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSizeTipColor(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSizeTipColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSize(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, 0 or false. A view whose bits are clear keeps its current value,
        // because each setter below checks the same mask as the read that fills its local, so a
        // default value is never written to a view.
        java.lang.Integer viewModelIconInOrOutGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIconState = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSizeTipColorGet = 0;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelNameAndNo = null;
        int viewModelIsShowXnMobileNumViewVISIBLEViewGONE = 0;
        java.lang.String viewModelDateGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelIvStateClick = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxViewModelIconInOrOutAndroidDrawableA = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelIconInOrOut = null;
        java.lang.String viewModelWaybillNoGet = null;
        java.lang.String viewModelXnMobileGet = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxViewModelIconStateAndroidDrawableA = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowXnMobileNum = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelDate = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelXnMobile = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIconInOrOut = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowItem = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSizeTipColor = null;
        boolean viewModelIsShowItemGet = false;
        boolean viewModelIsShowXnMobileNumGet = false;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelSize = null;
        java.lang.String viewModelSizeGet = null;
        int viewModelIsShowItemViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelIsShowItemGet1 = null;
        java.lang.Integer viewModelSizeTipColorGet = null;
        java.lang.String viewModelNameAndNoGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelWaybillNo = null;
        com.elmelix.unite.RecordItemViewModel viewModel = mViewModel;
        java.lang.Integer viewModelIconStateGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelIconState = null;
        java.lang.Boolean viewModelIsShowXnMobileNumGet1 = null;

        // 0xfff covers bits 0 to 11, which are the bits that can arrive from outside this method.
        if ((dirtyFlags & 0xfffL) != 0) {


            // ivStateClick is a plain field with no listener, so it is read again only when the
            // model is replaced or everything is invalidated. Assigning a new command to the same
            // model does not reach the button until one of those happens.
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ivStateClick
                        viewModelIvStateClick = viewModel.ivStateClick;
                    }
            }
            // Example: if only iconInOrOut changed, the mask is 0x1 and 0x1 & 0xc01 is nonzero, so
            // the field is read. If only date changed, the mask is 0x20 and 0x20 & 0xc01 is 0, so
            // this block and the ImageView setter below are both skipped.
            if ((dirtyFlags & 0xc01L) != 0) {


                    // read viewModel.iconInOrOut
                    viewModelIconInOrOut = null;
                    if (viewModel != null) {
                        // read viewModel.iconInOrOut
                        viewModelIconInOrOut = viewModel.iconInOrOut;
                    }
                    // Registration happens before get(), so the slot listens to whichever field
                    // object is current. Any listener on a previous object in slot 0 is dropped,
                    // and a null field leaves the slot empty.
                    updateRegistration(0, viewModelIconInOrOut);


                    // If the model or the field is null, or get() returns null, safeUnbox gives 0.
                    // That 0 is then passed to ContextCompat.getDrawable as the resource id.
                    if (viewModelIconInOrOut != null) {
                        // read viewModel.iconInOrOut.get()
                        viewModelIconInOrOutGet = viewModelIconInOrOut.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.iconInOrOut.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIconInOrOut = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIconInOrOutGet);
                    // read androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), androidx.databinding.ViewDataBinding.safeUnbox(viewModel.iconInOrOut.get()))
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIconInOrOutAndroidDrawableA = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), androidxDatabindingViewDataBindingSafeUnboxViewModelIconInOrOut);
            }
            if ((dirtyFlags & 0xc02L) != 0) {


                    // read viewModel.isShowXnMobileNum
                    viewModelIsShowXnMobileNum = null;
                    if (viewModel != null) {
                        // read viewModel.isShowXnMobileNum
                        viewModelIsShowXnMobileNum = viewModel.isShowXnMobileNum;
                    }
                    // Slot 1 now listens to the current isShowXnMobileNum field object.
                    updateRegistration(1, viewModelIsShowXnMobileNum);


                    // A null model, field or value unboxes to false, which makes xnMobile GONE.
                    // GONE, unlike INVISIBLE, also removes the view's space from the layout.
                    if (viewModelIsShowXnMobileNum != null) {
                        // read viewModel.isShowXnMobileNum.get()
                        viewModelIsShowXnMobileNumGet1 = viewModelIsShowXnMobileNum.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowXnMobileNum.get())
                    viewModelIsShowXnMobileNumGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowXnMobileNumGet1);
                if((dirtyFlags & 0xc02L) != 0) {
                    if(viewModelIsShowXnMobileNumGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowXnMobileNum.get()) ? View.VISIBLE : View.GONE
                    viewModelIsShowXnMobileNumViewVISIBLEViewGONE = ((viewModelIsShowXnMobileNumGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // iconState goes through the same unboxing and drawable lookup as iconInOrOut, but it
            // feeds the ImageButton and uses slot 2.
            if ((dirtyFlags & 0xc04L) != 0) {


                    // read viewModel.iconState
                    viewModelIconState = null;
                    if (viewModel != null) {
                        // read viewModel.iconState
                        viewModelIconState = viewModel.iconState;
                    }
                    updateRegistration(2, viewModelIconState);


                    if (viewModelIconState != null) {
                        // read viewModel.iconState.get()
                        viewModelIconStateGet = viewModelIconState.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.iconState.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIconState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIconStateGet);
                    // read androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), androidx.databinding.ViewDataBinding.safeUnbox(viewModel.iconState.get()))
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIconStateAndroidDrawableA = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), androidxDatabindingViewDataBindingSafeUnboxViewModelIconState);
            }
            // The xnMobile TextView is driven by two fields: its text comes from this field (bit
            // 0x8) and its visibility from isShowXnMobileNum (bit 0x2). A change to one of them
            // does not reapply the other.
            if ((dirtyFlags & 0xc08L) != 0) {


                    // read viewModel.xnMobile
                    viewModelXnMobile = null;
                    if (viewModel != null) {
                        // read viewModel.xnMobile
                        viewModelXnMobile = viewModel.xnMobile;
                    }
                    updateRegistration(3, viewModelXnMobile);


                    if (viewModelXnMobile != null) {
                        // read viewModel.xnMobile.get()
                        viewModelXnMobileGet = viewModelXnMobile.get();
                    }
            }
            // nameAndNo is shown in the name TextView; its value stays null when the model or the
            // field is null.
            if ((dirtyFlags & 0xc10L) != 0) {


                    // read viewModel.nameAndNo
                    viewModelNameAndNo = null;
                    if (viewModel != null) {
                        // read viewModel.nameAndNo
                        viewModelNameAndNo = viewModel.nameAndNo;
                    }
                    updateRegistration(4, viewModelNameAndNo);


                    if (viewModelNameAndNo != null) {
                        // read viewModel.nameAndNo.get()
                        viewModelNameAndNoGet = viewModelNameAndNo.get();
                    }
            }
            // date uses slot 5 and feeds the date TextView.
            if ((dirtyFlags & 0xc20L) != 0) {


                    // read viewModel.date
                    viewModelDate = null;
                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelDate = viewModel.date;
                    }
                    updateRegistration(5, viewModelDate);


                    if (viewModelDate != null) {
                        // read viewModel.date.get()
                        viewModelDateGet = viewModelDate.get();
                    }
            }
            // waybillNo uses slot 6 and feeds the waybillNo TextView.
            if ((dirtyFlags & 0xc40L) != 0) {


                    // read viewModel.waybillNo
                    viewModelWaybillNo = null;
                    if (viewModel != null) {
                        // read viewModel.waybillNo
                        viewModelWaybillNo = viewModel.waybillNo;
                    }
                    updateRegistration(6, viewModelWaybillNo);


                    if (viewModelWaybillNo != null) {
                        // read viewModel.waybillNo.get()
                        viewModelWaybillNoGet = viewModelWaybillNo.get();
                    }
            }
            // isShowItem controls the visibility of the whole row. A null model, field or value
            // unboxes to false, so the root becomes GONE.
            if ((dirtyFlags & 0xc80L) != 0) {


                    // read viewModel.isShowItem
                    viewModelIsShowItem = null;
                    if (viewModel != null) {
                        // read viewModel.isShowItem
                        viewModelIsShowItem = viewModel.isShowItem;
                    }
                    updateRegistration(7, viewModelIsShowItem);


                    if (viewModelIsShowItem != null) {
                        // read viewModel.isShowItem.get()
                        viewModelIsShowItemGet1 = viewModelIsShowItem.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowItem.get())
                    viewModelIsShowItemGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowItemGet1);
                if((dirtyFlags & 0xc80L) != 0) {
                    if(viewModelIsShowItemGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowItem.get()) ? View.VISIBLE : View.GONE
                    viewModelIsShowItemViewVISIBLEViewGONE = ((viewModelIsShowItemGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0xd00 means bit 0x100 or a model or full refresh. A null colour unboxes to 0,
            // which as an ARGB colour int is fully transparent.
            if ((dirtyFlags & 0xd00L) != 0) {


                    // read viewModel.sizeTipColor
                    viewModelSizeTipColor = null;
                    if (viewModel != null) {
                        // read viewModel.sizeTipColor
                        viewModelSizeTipColor = viewModel.sizeTipColor;
                    }
                    updateRegistration(8, viewModelSizeTipColor);


                    if (viewModelSizeTipColor != null) {
                        // read viewModel.sizeTipColor.get()
                        viewModelSizeTipColorGet = viewModelSizeTipColor.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sizeTipColor.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSizeTipColorGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSizeTipColorGet);
            }
            // The size TextView gets its text from this field (bit 0x200) and its colour from
            // sizeTipColor (bit 0x100), so a change to one leaves the other as it was.
            if ((dirtyFlags & 0xe00L) != 0) {


                    // read viewModel.size
                    viewModelSize = null;
                    if (viewModel != null) {
                        // read viewModel.size
                        viewModelSize = viewModel.size;
                    }
                    updateRegistration(9, viewModelSize);


                    if (viewModelSize != null) {
                        // read viewModel.size.get()
                        viewModelSizeGet = viewModelSize.get();
                    }
            }
        }
        // Writes to the views start here. Each write checks the same mask as the block above that
        // set its value, so a local is used only if it was filled in this pass.
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, viewModelDateGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // Hides or shows the root view, which is the whole row.
            this.mboundView0.setVisibility(viewModelIsShowItemViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // Sets the ImageButton's image to the drawable resolved from the unboxed iconState.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelIconStateAndroidDrawableA);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // The click command is attached only under 0xc00, the same condition as its read
            // above.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelIvStateClick, false);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // Sets the ImageView's image to the drawable resolved from the unboxed iconInOrOut.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxViewModelIconInOrOutAndroidDrawableA);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelNameAndNoGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // Colour is applied under 0xd00 and text under 0xe00, so a change to just the size
            // text keeps the colour already set.
            this.size.setTextColor(androidxDatabindingViewDataBindingSafeUnboxViewModelSizeTipColorGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.size, viewModelSizeGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // A null waybillNo value, from a null model or field, is passed on to the adapter
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waybillNo, viewModelWaybillNoGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // Visibility and text for xnMobile are applied on separate conditions, 0xc02 and
            // 0xc08.
            this.xnMobile.setVisibility(viewModelIsShowXnMobileNumViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.xnMobile, viewModelXnMobileGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.iconInOrOut
        flag 1 (0x2L): viewModel.isShowXnMobileNum
        flag 2 (0x4L): viewModel.iconState
        flag 3 (0x8L): viewModel.xnMobile
        flag 4 (0x10L): viewModel.nameAndNo
        flag 5 (0x20L): viewModel.date
        flag 6 (0x40L): viewModel.waybillNo
        flag 7 (0x80L): viewModel.isShowItem
        flag 8 (0x100L): viewModel.sizeTipColor
        flag 9 (0x200L): viewModel.size
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): invalidate all
        flag 12 (0x1000L): viewModel.isShowXnMobileNum.get() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.isShowXnMobileNum.get() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.isShowItem.get() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.isShowItem.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
