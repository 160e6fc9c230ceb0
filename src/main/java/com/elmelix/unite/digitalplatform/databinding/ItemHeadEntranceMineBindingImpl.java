package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.MineRecycleItemViewModel;

/**
 * The mine tab's app-group title row: shows the item name of the view model's model.
 */
public class ItemHeadEntranceMineBindingImpl extends ItemHeadEntranceMineBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout headLayout;
    @NonNull
    private final TextView titleView;

    public ItemHeadEntranceMineBindingImpl(@Nullable DataBindingComponent root, @NonNull View v) {
        this(root, v, mapBindings(root, v, 2, sIncludes, sViewsWithIds));
    }

    private ItemHeadEntranceMineBindingImpl(DataBindingComponent root, View v, Object[] bindings) {
        super(root, v, 0);
        this.headLayout = (LinearLayout) bindings[0];
        this.headLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(v);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MineRecycleItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MineRecycleItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String modelGetItemName = null;
        MineRecycleItemViewModel viewModel = mViewModel;
        ItemModel model = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                model = viewModel.model;
            }
            if (model != null) {
                modelGetItemName = model.getItemName();
            }
            TextViewBindingAdapter.setText(titleView, modelGetItemName);
        }
    }
}
