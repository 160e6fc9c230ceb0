/*
 * Concrete binding for item_body_app_search_entrance that fills the TextView with the model's item
 * name. It hands the model's single itemClick command to ViewAdapter.onClickCommand for both the
 * RelativeLayout and the second TextView. No observable fields are tracked: only setting the model
 * (bit 0x1) or invalidateAll (bit 0x2) marks the binding dirty. executeBindings refreshes all
 * three views whenever either bit is set.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;

public class ItemBodyAppSearchEntranceBindingImpl extends ItemBodyAppSearchEntranceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemBodyAppSearchEntranceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBodyAppSearchEntranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, because nothing inside the model is observed; later changes to
        // the model's fields or itemName are not picked up until the model is set again or
        // invalidateAll runs.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlIconLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit, covered by the 0x3 mask checked in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
            setBodyRecycleItemViewModel((com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppSearchItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBodyRecycleItemViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppSearchItemViewModel BodyRecycleItemViewModel) {
        this.mBodyRecycleItemViewModel = BodyRecycleItemViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new model; any set, even of the same object, triggers a full
            // refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bodyRecycleItemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since no local fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock means bits set during this pass are kept for the next one.
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppSearchItemViewModel bodyRecycleItemViewModel = mBodyRecycleItemViewModel;
        com.elmelix.unite.arch.binding.command.BindingCommand bodyRecycleItemViewModelItemClick = null;
        com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel bodyRecycleItemViewModelModel = null;
        java.lang.String bodyRecycleItemViewModelModelItemName = null;

        // Example: a model whose item has a name yields that text; a null model or a null model
        // field leaves the name null, and setText receives null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bodyRecycleItemViewModel != null) {
                    // read bodyRecycleItemViewModel.model
                    bodyRecycleItemViewModelModel = bodyRecycleItemViewModel.model;
                    // read bodyRecycleItemViewModel.itemClick
                    bodyRecycleItemViewModelItemClick = bodyRecycleItemViewModel.itemClick;
                }


                if (bodyRecycleItemViewModelModel != null) {
                    // read bodyRecycleItemViewModel.model.itemName
                    bodyRecycleItemViewModelModelItemName = bodyRecycleItemViewModelModel.getItemName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, bodyRecycleItemViewModelItemClick, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bodyRecycleItemViewModelModelItemName);
            // Same command object as for mboundView1, so both views are wired to one command.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, bodyRecycleItemViewModelItemClick, false);
        }
    }
    /**
     * Overwritten with 0x2 by invalidateAll in the constructor before any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bodyRecycleItemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
