/*
 * Wires the map screen layout to a view model through dirty bits. Setters and observed-field
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and
 * clears those bits and pushes only the affected values into the views. Bit 0x10 marks a full
 * refresh, 0x8 a new view model, 0x2 a change in the view model's poiCountVisible field and 0x1 a
 * change reported by the included bottom sheet binding. The included binding shares lifecycle
 * owner, invalidation and pending state with this one, so a change to one of those paths must keep
 * both in step.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

/**
 * Binds the map screen to an MelraVanViewModel. The included bottom sheet gets the same view model
 * and runs its own bindings at the end of each pass.
 */
public class ActivityMelraVanBindingImpl extends ActivityMelraVanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots in all; the bottom sheet layout included under the root (slot 0)
        // occupies slot 7, so bindings[7] is its binding object rather than a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"view_area_manager_bottom_sheet"},
            new int[] {7},
            new int[] {R.layout.view_area_manager_bottom_sheet});
        // Views that have an id but no binding expression are looked up by id and given slots 8 to
        // 12, while slots 1 to 6 are the tagged views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_area_manager_content, 8);
        sViewsWithIds.put(R.id.map, 9);
        sViewsWithIds.put(R.id.ivBack, 10);
        sViewsWithIds.put(R.id.llPoi, 11);
        sViewsWithIds.put(R.id.ll_area_show_more, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView1;
    /**
     * boundView1 to boundView5 are the five clickable rows whose handlers come from the view
     * model's commands in executeBindings; they are private, so only this class reaches them.
     */
    @NonNull
    private final android.widget.LinearLayout boundView2;
    @NonNull
    private final android.widget.LinearLayout boundView3;
    @NonNull
    private final android.widget.LinearLayout boundView4;
    @NonNull
    private final android.widget.LinearLayout boundView5;

    public ActivityMelraVanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 13-element array using the layout
        // tags and the id table above; the private constructor then only casts slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMelraVanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves observer slots for the included binding (0) and
        // poiCountVisible (1), matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.elmelix.unite.digitalplatform.databinding.ViewAreaManagerBottomSheetBinding) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (com.melravan.api.maps.MapView) bindings[9]
            , (com.elmelix.unite.digitalplatform.module.map.view.TouchRelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // The tags on the bound views were only needed by mapBindings to find them, so they are
        // reset to null once the references are stored.
        this.clAreaManager.setTag(null);
        this.boundView1 = (android.widget.LinearLayout) bindings[1];
        this.boundView1.setTag(null);
        this.boundView2 = (android.widget.LinearLayout) bindings[2];
        this.boundView2.setTag(null);
        this.boundView3 = (android.widget.LinearLayout) bindings[3];
        this.boundView3.setTag(null);
        this.boundView4 = (android.widget.LinearLayout) bindings[4];
        this.boundView4.setTag(null);
        this.boundView5 = (android.widget.LinearLayout) bindings[5];
        this.boundView5.setTag(null);
        this.tvPoiCount.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then replaces the
        // all-ones initial flags with the full-refresh bit and requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough for a full refresh because both masks tested in
                // executeBindings, 0x1a and 0x18, contain it.
                mDirtyFlags = 0x10L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings runs that work
        // through executeBindingsOn.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only for the view and viewModel ids; any other id returns false so the caller
        // knows the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.map.vm.MelraVanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // The view is only stored: no dirty bit is set, no rebind is requested and executeBindings
        // does not read mView.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.map.vm.MelraVanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both masks, so a new view model makes the next pass re-read the
            // visibility field and all five click commands and hand the model to the include.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the bottom sheet binding uses the same lifecycle owner as the screen.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; any other slot returns false,
        // meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.elmelix.unite.digitalplatform.databinding.ViewAreaManagerBottomSheetBinding) object, fieldId);
            case 1 :
                return onChangePoiCountVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.elmelix.unite.digitalplatform.databinding.ViewAreaManagerBottomSheetBinding Include, int fieldId) {
        // Only a whole-object change (BR._all) is acted on and specific property ids return false;
        // bit 0x1 is in neither mask below, so it marks pending work without changing what
        // executeBindings writes to this layout's own views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePoiCountVisible(androidx.databinding.ObservableField<java.lang.Boolean> PoiCountVisible, int fieldId) {
        // A notify on the ObservableField arrives as BR._all; bit 0x2 makes the next pass re-read
        // the field and update tvPoiCount.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set by a setter or callback
        // while the pass runs stay in mDirtyFlags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelPoiCountVisible = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelConvenienceClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelRefreshLocation = null;
        int viewModelPoiCountVisibleViewVISIBLEViewGONE = 0;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelInterchangeClick = null;
        java.lang.Boolean viewModelPoiCountVisibleGet = null;
        boolean safeUnboxViewModelPoiCountVisibleGet = false;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelStarClick = null;
        com.elmelix.unite.digitalplatform.module.map.vm.MelraVanViewModel viewModel = mViewModel;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelFengchaoClick = null;

        // 0x1a covers a full refresh, a new view model or a change in poiCountVisible.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.poiCountVisible
                    viewModelPoiCountVisible = viewModel.poiCountVisible;
                }
                // updateRegistration moves the slot-1 observer onto the current field, so a field
                // from a replaced view model no longer triggers rebinds here; a null field leaves
                // the slot without an observer.
                updateRegistration(1, viewModelPoiCountVisible);


                if (viewModelPoiCountVisible != null) {
                    // read viewModel.poiCountVisible.get()
                    viewModelPoiCountVisibleGet = viewModelPoiCountVisible.get();
                }


                // read safeUnbox(viewModel.poiCountVisible.get())
                safeUnboxViewModelPoiCountVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPoiCountVisibleGet);
            if((dirtyFlags & 0x1aL) != 0) {
                // safeUnbox turns a null Boolean into false, whether the view model, the field or
                // its value is null. A field holding null therefore hides the count with GONE,
                // while Boolean.TRUE gives VISIBLE.
                if(safeUnboxViewModelPoiCountVisibleGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read safeUnbox(viewModel.poiCountVisible.get()) ? View.VISIBLE : View.GONE
                viewModelPoiCountVisibleViewVISIBLEViewGONE = ((safeUnboxViewModelPoiCountVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x18 is a full refresh or a new view model; the click commands are plain fields, read on
        // those bits and not observed.
        if ((dirtyFlags & 0x18L) != 0) {

                // With a null view model all five commands stay null and are passed as null to
                // onClickCommand.
                if (viewModel != null) {
                    // read viewModel.convenienceClick
                    viewModelConvenienceClick = viewModel.convenienceClick;
                    // read viewModel.refreshLocation
                    viewModelRefreshLocation = viewModel.refreshLocation;
                    // read viewModel.InterchangeClick
                    viewModelInterchangeClick = viewModel.InterchangeClick;
                    // read viewModel.starClick
                    viewModelStarClick = viewModel.starClick;
                    // read viewModel.fengchaoClick
                    viewModelFengchaoClick = viewModel.fengchaoClick;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The include receives the same view model here, before its own pending bindings run
            // at the end of this method.
            this.include.setViewModel(viewModel);
            // Row order follows slots 1 to 5: fengchaoClick, convenienceClick, InterchangeClick,
            // starClick, then refreshLocation.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.boundView1, viewModelFengchaoClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.boundView2, viewModelConvenienceClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.boundView3, viewModelInterchangeClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.boundView4, viewModelStarClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.boundView5, viewModelRefreshLocation, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Only the visibility of tvPoiCount is bound; this binding does not set its text.
            this.tvPoiCount.setVisibility(viewModelPoiCountVisibleViewVISIBLEViewGONE);
        }
        // Runs the included binding's pending work last, after it has been given the current view
        // model.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
