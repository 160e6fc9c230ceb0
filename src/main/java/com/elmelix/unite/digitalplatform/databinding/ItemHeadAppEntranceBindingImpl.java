/*
 * Binds a header row to an AppRecycleItemViewModel and shows the name of the view model's item
 * model as the title text. Setting the view model marks bit 1 and requests a rebind.
 * executeBindings then reads and clears the flags under the lock and writes the title. No
 * observable field is watched, so the title changes only when the view model is set again or all
 * bindings are invalidated.
 */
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
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppRecycleItemViewModel;

public class ItemHeadAppEntranceBindingImpl extends ItemHeadAppEntranceBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // bit 1: headRecycleItemViewModel changed, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final TextView titleView;
    @NonNull
    private final LinearLayout headLayout;

    public ItemHeadAppEntranceBindingImpl(@Nullable DataBindingComponent root, @NonNull View v) {
        // Two slots: 0 the root LinearLayout, 1 the title TextView.
        this(root, v, mapBindings(root, v, 2, sIncludes, sViewsWithIds));
    }

    private ItemHeadAppEntranceBindingImpl(DataBindingComponent root, View v, Object[] bindings) {
        // Zero local fields means no observable is registered, which is why onFieldChange always
        // returns false.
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
            // Bit 2 alone still meets mask 3 in executeBindings, so a full invalidate rewrites the
            // title.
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
        // The id is BR.HeadRecycleItemViewModel with a capital H; any other id returns false.
        if (BR.HeadRecycleItemViewModel == variableId) {
            setHeadRecycleItemViewModel((AppRecycleItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeadRecycleItemViewModel(@Nullable AppRecycleItemViewModel headRecycleItemViewModel) {
        this.mHeadRecycleItemViewModel = headRecycleItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.HeadRecycleItemViewModel);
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
        AppRecycleItemViewModel headRecycleItemViewModel = mHeadRecycleItemViewModel;
        ItemModel model = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared together, so a set arriving mid-pass triggers another
            // rebind instead of being dropped.
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 3) != 0) {
            // A null view model or model leaves the name null, which clears the title text.
            if (headRecycleItemViewModel != null) {
                model = headRecycleItemViewModel.model;
            }
            if (model != null) {
                modelGetItemName = model.getItemName();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(titleView, modelGetItemName);
        }
    }
}
