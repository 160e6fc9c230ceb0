/*
 * Binds the address-correction layout without any expressions. The seven views with ids are
 * located once at construction and exposed through the base class, while the View and
 * AddressCorrectionVM setters only store their argument. With a local field count of zero nothing
 * is observed, so onFieldChange always returns false and executeBindings only clears the dirty
 * flags. A rebind therefore changes no view; its only effect is that hasPendingBindings turns
 * false.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;

public class ActivityAddressCorrectionBindingImpl extends ActivityAddressCorrectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 follow these ids, and slot 0 is the root LinearLayout, hence eight slots in
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.iv_address_back, 1);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.tv_title, 2);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.layoutRefresh, 3);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.rv_address_correction, 4);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.layout_no_data, 5);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.iv_empty, 6);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.btn_submit, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddressCorrectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAddressCorrectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable is registered, so no change notification can mark this
        // binding dirty.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only flag set after construction; executeBindings clears it without
                // reading it.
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
        // Both variables are accepted; any other id returns false and leaves both unchanged.
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.map.vm.AddressCorrectionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Stores only: no dirty bit, no notifyPropertyChanged and no rebind, so observers of this
        // binding are not told of the change.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.map.vm.AddressCorrectionVM ViewModel) {
        // Same as setView; the stored model is not read anywhere in this class.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock is the whole rebind, which makes hasPendingBindings return
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
