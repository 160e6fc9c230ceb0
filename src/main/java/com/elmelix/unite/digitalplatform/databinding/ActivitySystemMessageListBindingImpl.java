/*
 * Drives the visibility of the message list and its empty-state layout from one nullable Boolean.
 * setEmptyLayoutVisible sets bit 0x1 and requests a rebind, and invalidateAll sets the
 * full-refresh bit 0x4. executeBindings snapshots and clears the bits and, when either bit of 0x5
 * is set, shows exactly one of the two views. setView only stores its value and takes no part in
 * binding. With a local field count of 0 no observable is watched, so onFieldChange returns false
 * for every call.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivitySystemMessageListBindingImpl extends ActivitySystemMessageListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; slots 0 to 2 are tagged views, and event_tips, which carries no
        // expression, is found by id and placed in slot 3.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event_tips, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;

    public ActivitySystemMessageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySystemMessageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.elmelix.unite.comui.widget.MarkLabelView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.elmelix.unite.comui.widget.PullLoadMoreRecyclerView) bindings[1]
            );
        // Only the tagged views have their binding tags cleared; eventTips was found by id.
        this.layoutNoHasdata.setTag(null);
        this.listview.setTag(null);
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x5 mask, so a full refresh re-applies both visibilities.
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
        // Any id other than emptyLayoutVisible or view leaves variableSet false.
        if (BR.emptyLayoutVisible == variableId) {
            setEmptyLayoutVisible((java.lang.Boolean) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmptyLayoutVisible(@Nullable Boolean EmptyLayoutVisible) {
        this.mEmptyLayoutVisible = EmptyLayoutVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.emptyLayoutVisible);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // No dirty bit is set and no rebind is requested; executeBindings does not read mView.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter call during the pass sets bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean emptyLayoutVisible = mEmptyLayoutVisible;
        int layoutNoHasdataVISIBLE = 0;
        boolean emptyLayoutVisibleBoolean = false;
        int listviewGONE = 0;

        if ((dirtyFlags & 0x5L) != 0) {


                // read safeUnbox(emptyLayoutVisible)
                emptyLayoutVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(emptyLayoutVisible);
            if((dirtyFlags & 0x5L) != 0) {
                if(emptyLayoutVisibleBoolean) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // read safeUnbox(emptyLayoutVisible) ? View.VISIBLE : View.GONE
                layoutNoHasdataVISIBLE = ((emptyLayoutVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read safeUnbox(emptyLayoutVisible) ? View.GONE : View.VISIBLE
                listviewGONE = ((emptyLayoutVisibleBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The two visibilities are always opposite: true gives layoutNoHasdata VISIBLE and
        // listview GONE, false the reverse.
        if ((dirtyFlags & 0x5L) != 0) {

            this.layoutNoHasdata.setVisibility(layoutNoHasdataVISIBLE);
            this.listview.setVisibility(listviewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
