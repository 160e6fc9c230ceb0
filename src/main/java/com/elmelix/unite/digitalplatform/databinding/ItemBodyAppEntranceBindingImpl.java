/*
 * Concrete binding for item_body_app_entrance that pushes an AppRecycleItemViewModel into three
 * child views. It passes itemClick to ViewAdapter.onClickCommand for the RelativeLayout and writes
 * the model's item name into the TextView. For the ImageView it passes addItemClick and sets a
 * drawable chosen from the isNotAdd flag. Setting the model, or a change of isNotAdd, sets bits in
 * mDirtyFlags and requests a rebind; executeBindings then clears the bits under the lock and
 * updates only the views those bits cover. The isNotAdd ObservableBoolean is tracked as local
 * field 0, so its changes reach onFieldChange.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ItemBodyAppEntranceBindingImpl extends ItemBodyAppEntranceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Neither included layouts nor extra id-only views are declared, so mapBindings collects
        // only the tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ItemBodyAppEntranceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the root LinearLayout, and indexes 1 to 3 are the RelativeLayout,
        // TextView and ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBodyAppEntranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the isNotAdd observable registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlIconLayout.setTag(null);
        setRootTag(root);
        // Makes sure the first executeBindings fills every view even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it lies inside both the 0x6 and 0x7 masks, so all
                // three view updates run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (BR.bodyRecycleItemViewModel == variableId) {
            setBodyRecycleItemViewModel((com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppRecycleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBodyRecycleItemViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppRecycleItemViewModel BodyRecycleItemViewModel) {
        this.mBodyRecycleItemViewModel = BodyRecycleItemViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new model; it falls in both masks, so the text, the click commands
            // and the drawable are all rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bodyRecycleItemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists; any other id returns false, so no rebind follows.
                return onChangeBodyRecycleItemViewModelIsNotAdd((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBodyRecycleItemViewModelIsNotAdd(androidx.databinding.ObservableBoolean BodyRecycleItemViewModelIsNotAdd, int fieldId) {
        // Any other field id leaves the flags untouched and returns false, so no rebind is
        // requested for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock lets a change arriving mid-execution set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean bodyRecycleItemViewModelIsNotAddGet = false;
        com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel bodyRecycleItemViewModelModel = null;
        androidx.databinding.ObservableBoolean bodyRecycleItemViewModelIsNotAdd = null;
        java.lang.String bodyRecycleItemViewModelModelItemName = null;
        android.graphics.drawable.Drawable bodyRecycleItemViewModelIsNotAddGetMboundView3AndroidDrawableFaceSwitchOffMboundView3AndroidDrawableFaceSwitchOn = null;
        com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppRecycleItemViewModel bodyRecycleItemViewModel = mBodyRecycleItemViewModel;
        com.elmelix.unite.arch.binding.command.BindingCommand bodyRecycleItemViewModelItemClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand bodyRecycleItemViewModelAddItemClick = null;

        // Example: an isNotAdd change sets only 0x1. Since 0x1 & 0x7 is nonzero but 0x1 & 0x6 is
        // zero, only the drawable is refreshed, and the text and click commands stay as they were.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (bodyRecycleItemViewModel != null) {
                        // read bodyRecycleItemViewModel.model
                        bodyRecycleItemViewModelModel = bodyRecycleItemViewModel.model;
                        // read bodyRecycleItemViewModel.itemClick
                        bodyRecycleItemViewModelItemClick = bodyRecycleItemViewModel.itemClick;
                        // read bodyRecycleItemViewModel.addItemClick
                        bodyRecycleItemViewModelAddItemClick = bodyRecycleItemViewModel.addItemClick;
                    }


                    if (bodyRecycleItemViewModelModel != null) {
                        // read bodyRecycleItemViewModel.model.itemName
                        bodyRecycleItemViewModelModelItemName = bodyRecycleItemViewModelModel.getItemName();
                    }
            }
            // isNotAdd is read outside the 0x6 block because its own change (0x1) must also reach
            // this code.
            if (bodyRecycleItemViewModel != null) {
                // read bodyRecycleItemViewModel.isNotAdd
                bodyRecycleItemViewModelIsNotAdd = bodyRecycleItemViewModel.isNotAdd;
            }
            // Re-registering on each pass moves the listener to the current model's
            // ObservableBoolean; with a null model the value is null and any earlier listener is
            // dropped.
            updateRegistration(0, bodyRecycleItemViewModelIsNotAdd);


            if (bodyRecycleItemViewModelIsNotAdd != null) {
                // read bodyRecycleItemViewModel.isNotAdd.get()
                bodyRecycleItemViewModelIsNotAddGet = bodyRecycleItemViewModelIsNotAdd.get();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(bodyRecycleItemViewModelIsNotAddGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // A null model or a null isNotAdd leaves the value false, which selects
                // face_switch_on; true selects face_switch_off.
                bodyRecycleItemViewModelIsNotAddGetMboundView3AndroidDrawableFaceSwitchOffMboundView3AndroidDrawableFaceSwitchOn = getDrawableFromResource(mboundView3, bodyRecycleItemViewModelIsNotAddGet ? R.drawable.face_switch_off : R.drawable.face_switch_on);
        }
        // Runs for a new model or a full refresh; with a null model the text becomes null and both
        // click commands are passed as null.
        if ((dirtyFlags & 0x6L) != 0) {

            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, bodyRecycleItemViewModelItemClick, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bodyRecycleItemViewModelModelItemName);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, bodyRecycleItemViewModelAddItemClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, bodyRecycleItemViewModelIsNotAddGetMboundView3AndroidDrawableFaceSwitchOffMboundView3AndroidDrawableFaceSwitchOn);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x4 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bodyRecycleItemViewModel.isNotAdd
        flag 1 (0x2L): bodyRecycleItemViewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): bodyRecycleItemViewModel.isNotAdd.get()? @drawable/face_switch_off : @drawable/face_switch_on
        flag 4 (0x10L): bodyRecycleItemViewModel.isNotAdd.get()? @drawable/face_switch_off : @drawable/face_switch_on
    flag mapping end*/
}
