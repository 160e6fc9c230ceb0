/*
 * Concrete launch-setting binding: maps the root RelativeLayout and the page container from the
 * inflated tree and keeps the usual dirty-flag protocol. Setting the view model only stores it,
 * and no observable is registered. executeBindings just clears the flags, so a rebind changes
 * nothing on screen.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingModel;

public class ActivityLaunchSettingBindingImpl extends ActivityLaunchSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x2 is the full-refresh flag; -1 marks everything dirty until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the page container has an id-based slot (index 1); index 0 is the root.
        sViewsWithIds.put(R.id.page_container, 1);
    }

    public ActivityLaunchSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityLaunchSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never receives an id to handle.
        super(bindingComponent, root, 0
                ,(android.widget.FrameLayout) bindings[1]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets 0x2 and schedules the first pass, which only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Any other id returns false.
            setViewModel((LaunchSettingModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LaunchSettingModel viewModel) {
        // No dirty bit is set and no rebind is requested; executeBindings reads nothing from this
        // field.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock is all a pass does; after it,
        // hasPendingBindings reports false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
