/*
 * Implements the search-upload binding. It maps the inflated tree, keeps the root ConstraintLayout
 * and an id-less Button as private bound views, and binds the button's click to the view model's
 * mUpoladBtn command. Changes flow through the mDirtyFlags bits. setViewModel sets 0x2 and
 * invalidateAll sets 0x4, and each then requests a rebind. executeBindings copies and clears the
 * flags under a lock and reapplies the click command when either bit is set. The view variable is
 * only stored and never triggers a rebind.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityMobileBillSearchUploadBindingImpl extends ActivityMobileBillSearchUploadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so there is no includes table.
        sIncludes = null;
        // Only rl_search_excel has an id; it is mapped to slot 2, after the root (slot 0) and the
        // button (slot 1), which are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_search_excel, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;

    public ActivityMobileBillSearchUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree and fills a three-slot array that the private constructor
        // then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMobileBillSearchUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable of the view model is watched, which is also
        // why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags that located these views during mapping are cleared once the views are
        // captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so later lookups on the same view return this
        // instance.
        setRootTag(root);
        // Marks the binding dirty so the first pass sets the click command even before any view
        // model arrives; it then passes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the null flag from the mapping at the end of the class; it falls inside
                // the 0x6 mask in executeBindings, so a full invalidation reapplies the click
                // binding.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The BR id selects the setter; an unrecognised id leaves variableSet false so the caller
        // learns this binding has no such variable.
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.mobilebill.MobileBillViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stored: no dirty bit or rebind follows, and executeBindings never reads mView.
        this.mView = View;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.mobilebill.MobileBillViewModel ViewModel) {
        // The field is written before the flag is raised so the rebind that follows reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of the viewModel property, then queues executeBindings through
        // requestRebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields were registered (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a setter that runs during binding sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelMUpoladBtn = null;
        com.elmelix.unite.digitalplatform.mobilebill.MobileBillViewModel viewModel = mViewModel;

        // Example: after setViewModel alone dirtyFlags is 0x2, and 0x2 & 0x6 = 0x2, so the command
        // is read; after invalidateAll it is 0x4, and 0x4 & 0x6 = 0x4, also non-zero.
        if ((dirtyFlags & 0x6L) != 0) {
            // read viewModel != null ? viewModel.mUpoladBtn : null
            viewModelMUpoladBtn = (((dirtyFlags & 0x6L) != 0) && (viewModel != null)) ? viewModel.mUpoladBtn : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // When viewModel is null, the adapter is handed null as the command.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelMUpoladBtn, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
