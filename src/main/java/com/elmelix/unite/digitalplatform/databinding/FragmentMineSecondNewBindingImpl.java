/*
 * Binds the mine-fragment layout to a MineFragmentVM: a root RelativeLayout, a placeholder view, a
 * RecyclerView and a ViewStub. Pending work is kept as bits in mDirtyFlags: 0x1 when the view
 * model's markMine field changes, 0x4 when a new view model is set, and 0x8 for a full
 * invalidation. Setters and field callbacks only set bits and ask for a rebind. executeBindings
 * later takes and clears the bits, reads markMine to show or hide the stub, and hands the view
 * model to the stub's own binding once that binding exists.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class FragmentMineSecondNewBindingImpl extends FragmentMineSecondNewBinding {

    /**
     * No included layouts; the id map gives each view's index in the bindings array: 1 for the
     * stub, 2 for the placeholder, 3 for the list, with index 0 being the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vb_mask_mine, 1);
        sViewsWithIds.put(R.id.v_placeholder, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentMineSecondNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns 4 slots, index 0 holding the root itself and 1 to
        // 3 filled from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMineSecondNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is reserved, id 0, used for viewModel.markMine; the stub at
        // index 1 is wrapped in a ViewStubProxy so it can be handled both before and after it
        // inflates.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag the root carried for mapping; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        // Links the stub proxy to this binding; executeBindings relies on vbMaskMine.getBinding()
        // once the stub has inflated.
        this.vbMaskMine.setContainingBinding(this);
        setRootTag(root);
        // Field initialization already set every bit; invalidateAll narrows them to 0x8, which
        // both masks in executeBindings include, so the first pass runs every update.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending bits are replaced by 0x8, which on its own
                // already selects every update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked; the stub's inner binding is not consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for variable ids this layout does not declare, so the caller can tell the
        // value was ignored.
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the reference; executeBindings never reads mView, so no dirty bit is set and
        // no rebind is requested.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 drives both the visibility update (mask 0xd) and handing the view model to
            // the stub's binding (mask 0xc).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the slot registered for markMine in executeBindings; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMarkMine((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMarkMine(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMarkMine, int fieldId) {
        // An ObservableField reports value changes with BR._all, so only that id marks bit 0x1.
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
        // Bits are copied and cleared under the lock, so a change that arrives while binding runs
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelMarkMineGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMarkMine = null;
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentVM viewModel = mViewModel;
        int viewModelMarkMineGetViewVISIBLEViewGONEViewVISIBLEViewGONE = 0;
        boolean viewModelMarkMineGet1 = false;

        // Mask 0xd means 0x1, 0x4 or 0x8: a new markMine value, a new view model or a full
        // invalidation.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.markMine
                    viewModelMarkMine = viewModel.markMine;
                }
                // Points slot 0 at the current markMine field, which is null when there is no view
                // model, so later changes to that field come back through onFieldChange.
                updateRegistration(0, viewModelMarkMine);


                if (viewModelMarkMine != null) {
                    // read viewModel.markMine.get()
                    viewModelMarkMineGet = viewModelMarkMine.get();
                }


                // read ViewModel.markMine.get()
                viewModelMarkMineGet1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMarkMineGet);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelMarkMineGet1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read (ViewModel.markMine.get()) ? (View.VISIBLE) : (View.GONE)
            viewModelMarkMineGetViewVISIBLEViewGONEViewVISIBLEViewGONE = ((viewModelMarkMineGet1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: markMine holding null or false unboxes to false and gives View.GONE; true gives
        // View.VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {
            // the stub only takes the visibility until it has been inflated
            if (!this.vbMaskMine.isInflated()) {
                this.vbMaskMine.getViewStub().setVisibility(viewModelMarkMineGetViewVISIBLEViewGONEViewVISIBLEViewGONE);
            }
        }
        // Mask 0xc leaves out 0x1: a markMine change alone only touches visibility and does not
        // re-send the view model to the stub's binding.
        if ((dirtyFlags & 0xcL) != 0) {

                if (this.vbMaskMine.isInflated()) {
                    // read vbMaskMine.getBinding()
                    this.vbMaskMine.getBinding().setVariable(com.elmelix.unite.digitalplatform.BR.viewModel, viewModel);
                }
        }
        // Runs on every pass once the stub has inflated, whatever the dirty bits, so the inner
        // binding applies its own pending changes at the same time.
        if (vbMaskMine.getBinding() != null) {
            executeBindingsOn(vbMaskMine.getBinding());
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
