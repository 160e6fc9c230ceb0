/*
 * Shows either the task list or an empty-state layout in the app message fragment, depending on a
 * nullable Boolean variable. setEmptyLayoutVisible records the value, sets a dirty bit under the
 * lock and requests a rebind. executeBindings then turns the value into a pair of opposite
 * visibilities for the two views. There are no observable fields to track.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;

public class FragmentAppMessageBindingImpl extends FragmentAppMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so mapBindings needs only the tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public FragmentAppMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root FrameLayout, 1 is prvTaskList and 2 is layoutNoHasdata.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAppMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable registrations, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.elmelix.unite.comui.widget.PullLoadMoreRecyclerView) bindings[1]
            );
        this.layoutNoHasdata.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.prvTaskList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; it falls inside the 0x6 mask, so the next pass
                // recomputes both visibilities.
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
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.emptyLayoutVisible == variableId) {
            setEmptyLayoutVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View view) {
        this.mView = view;
    }
    @Override
    public void setEmptyLayoutVisible(@Nullable Boolean emptyLayoutVisible) {
        this.mEmptyLayoutVisible = emptyLayoutVisible;
        synchronized(this) {
            // Bit 0x2 is the emptyLayoutVisible flag that the 0x6 mask in executeBindings tests.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.emptyLayoutVisible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int localVariableForPrvTaskListVisible = 0;
        java.lang.Boolean emptyLayoutVisible = mEmptyLayoutVisible;
        int localVariableForLayoutNoHasdataVisible = 0;

        // Matches either a new emptyLayoutVisible value (0x2) or a full invalidate (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(emptyLayoutVisible)
                boolean emptyLayoutVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(emptyLayoutVisible);


                if((dirtyFlags & 0x6L) != 0) {
                    if(emptyLayoutVisibleUnboxed) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(emptyLayoutVisible) ? View.GONE : View.VISIBLE
                localVariableForPrvTaskListVisible = emptyLayoutVisibleUnboxed ? android.view.View.GONE : android.view.View.VISIBLE;
                // read androidx.databinding.ViewDataBinding.safeUnbox(emptyLayoutVisible) ? View.VISIBLE : View.GONE
                localVariableForLayoutNoHasdataVisible = emptyLayoutVisibleUnboxed ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Both visibilities are written together from the same unboxed value, so exactly one of
        // the two views is visible after each pass.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layoutNoHasdata.setVisibility(localVariableForLayoutNoHasdataVisible);
            this.prvTaskList.setVisibility(localVariableForPrvTaskListVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): emptyLayoutVisible
        flag 2 (0x4L): null
        flag 3 (0x8L): emptyLayoutVisible ? View.GONE : View.VISIBLE
        flag 4 (0x10L): emptyLayoutVisible ? View.GONE : View.VISIBLE
        flag 5 (0x20L): emptyLayoutVisible ? View.VISIBLE : View.GONE
        flag 6 (0x40L): emptyLayoutVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
