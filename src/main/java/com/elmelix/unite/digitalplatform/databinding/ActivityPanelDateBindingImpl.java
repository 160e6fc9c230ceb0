/*
 * Concrete binding for the panel-date layout. It maps three views and has no binding expressions,
 * so executeBindings only takes and clears the dirty bits. setViewModel stores the model without
 * setting a dirty bit or requesting a rebind, so no view is updated from it. invalidateAll and the
 * constructor still request a rebind, which runs that empty pass.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityPanelDateBindingImpl extends ActivityPanelDateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two frames are located by id into slots 1 and 2. Slot 0, the root DragLayout, is not
        // listed here and is the view whose tag the constructor clears.
        sViewsWithIds.put(R.id.fl_page_top, 1);
        sViewsWithIds.put(R.id.fl_page_bottom, 2);
    }

    public ActivityPanelDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The count 3 sizes the bindings array to slots 0, 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPanelDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The casts pick slot 0 for the drag layout, slot 2 for the bottom frame and slot 1 for
        // the top frame, in the superclass's parameter order.
        super(bindingComponent, root, 0
            , (com.elmelix.unite.comui.widget.drag.DragLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.dragLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit here. No step in executeBindings tests it, so it
                // only makes hasPendingBindings return true until the next pass.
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
        // Accepts only the viewModel id and returns false for any other. A value of the wrong type
        // fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.panel.viewmodel.PanelRootViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.panel.viewmodel.PanelRootViewModel ViewModel) {
        // Only stored: changing the model requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and reset under the lock, leaving no pending bindings
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
