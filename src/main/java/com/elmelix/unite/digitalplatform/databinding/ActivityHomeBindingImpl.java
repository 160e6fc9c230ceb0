/*
 * Binds the home activity layout to a HomeViewModel and a NavigationViewModel. Setters and
 * observable callbacks OR bits into mDirtyFlags under a lock, and executeBindings later takes and
 * clears those bits and updates only the views whose inputs changed. Three observables from the
 * view model control the visibility of the marquee layout, the navigation bar and the mask view
 * stub, and the navigation model goes to the included tab binding. Invalidation, pending checks
 * and the lifecycle owner are forwarded to the included tab binding, and it and the stub's binding
 * (once inflated) are executed from here.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    /**
     * Layout slot 1 includes item_home_tab, whose binding is placed at index 4 of the 15-entry
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids with no binding expression to their index in the bindings array, so the
     * constructor can cast those views and pass them to the base class.
     */
    private static final SparseIntArray sViewsWithIds;
    // binding of the included item_home_tab layout
    private final com.elmelix.unite.digitalplatform.databinding.ItemHomeTabBinding homeTabBinding;
    /**
     * One bit per input: 0x1 markMain, 0x2 showUrgentAnnount, 0x4 nodata, 0x8 adapter, 0x20
     * viewModel and 0x40 full refresh. Starting at -1 marks everything dirty until the
     * constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[]{"item_home_tab"}, new int[]{4}, new int[]{R.layout.item_home_tab});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vb_mask_main, 3);
        sViewsWithIds.put(R.id.fl_page_top, 5);
        sViewsWithIds.put(R.id.fr_bottom_arrow, 6);
        sViewsWithIds.put(R.id.tv_drag_down_tips, 7);
        sViewsWithIds.put(R.id.iv_arrow_a, 8);
        sViewsWithIds.put(R.id.tv_drag_up_tips, 9);
        sViewsWithIds.put(R.id.page_container, 10);
        sViewsWithIds.put(R.id.marqueeView, 11);
        sViewsWithIds.put(R.id.iv_close_marquee, 12);
        sViewsWithIds.put(R.id.userInfoLayout, 13);
        sViewsWithIds.put(R.id.tvUserInfo, 14);
    }

    public ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the 15 views and bindings, indexed
        // as in the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding listens to, matching local field
        // ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
                , (com.elmelix.unite.comui.widget.drag.DragLayout) bindings[0], (android.widget.FrameLayout) bindings[5], (android.widget.FrameLayout) bindings[6], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[12], (com.elmelix.unite.comui.widget.marqueeview.MarqueeView) bindings[11], (android.widget.LinearLayout) bindings[2],
                (android.widget.LinearLayout) bindings[1], (android.widget.FrameLayout) bindings[10], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[14], (android.widget.LinearLayout) bindings[13],
                new ViewStubProxy((android.view.ViewStub) bindings[3]));
        // Clears the tags that mapBindings used to locate these views.
        this.dragLayout.setTag(null);
        this.marqueeViewLayout.setTag(null);
        // Index 4 holds the included tab binding, which is linked to this one as its parent.
        this.homeTabBinding = (com.elmelix.unite.digitalplatform.databinding.ItemHomeTabBinding) bindings[4];
        setContainedBinding(this.homeTabBinding);
        this.navigationBar.setTag(null);
        // The stub proxy needs its containing binding so that, once the stub inflates, its binding
        // can be created and rebound through this one.
        this.vbMaskMain.setContainingBinding(this);

        setRootTag(root);
        // Forces the first pass to bind every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask that executeBindings tests, so this single bit refreshes
            // every view.
            mDirtyFlags = 64;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        homeTabBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work can sit in this binding's flags or in the included tab binding's flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (homeTabBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false without storing anything.
        if (com.elmelix.unite.digitalplatform.BR.adapter == variableId) {
            setAdapter((com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel) variable);
        } else if (BR.view == variableId) {
            setView((android.view.View) variable);
        } else if (com.elmelix.unite.digitalplatform.BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            // Bit 0x8 only triggers the step that hands the adapter to the tab binding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.elmelix.unite.digitalplatform.BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setView(android.view.View View) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mView = View;
    }

    @Override
    public void setViewModel(com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x20 re-reads all three observables from the new view model and passes that model
            // again to the mask binding if the stub is inflated.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included tab binding uses the same lifecycle owner.
        homeTabBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots given to updateRegistration in executeBindings: 0
        // markMain, 1 showUrgentAnnount, 2 nodata. Any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMarkMain((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelShowUrgentAnnount((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelNodata((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMarkMain(androidx.databinding.ObservableField<java.lang.Boolean> viewModelMarkMain, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty, and returning true makes the
        // base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowUrgentAnnount(androidx.databinding.ObservableBoolean viewModelShowUrgentAnnount, int fieldId) {
        // Same rule as for markMain, with bit 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNodata(androidx.databinding.ObservableBoolean viewModelNodata, int fieldId) {
        // Same rule again, with bit 0x4.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. Changes that arrive during this pass
        // set new bits and cause another pass, so they are not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMarkMain = null;
        int viewModelMarkMainViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelShowUrgentAnnount = null;
        androidx.databinding.ObservableBoolean viewModelNodata = null;
        int viewModelShowUrgentAnnountViewVISIBLEViewGONE = 0;
        int viewModelNodataViewVISIBLEViewGONE = 0;
        com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel adapter = mAdapter;
        boolean viewModelShowUrgentAnnountGet = false;
        boolean viewModelNodataGet = false;
        com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelMarkMainGet = null;
        boolean viewModelMarkMainJavaLangObjectNullViewModelMarkMainGet = false;

        // 0x67 is the union of the three observable masks, so a change of the adapter bit 0x8
        // alone skips every view model read.
        if ((dirtyFlags & 0x67L) != 0) {


            // 0x61 means markMain changed, the view model was replaced, or a full refresh is due.
            // Example: if only showUrgentAnnount fired, the flags are 0x2, and 0x2 & 0x61 = 0, so
            // this block is skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.markMain
                    viewModelMarkMain = viewModel.markMain;
                }
                // Re-registers slot 0 on the current markMain so that its later changes reach
                // onFieldChange. When the view model is null, null is passed.
                updateRegistration(0, viewModelMarkMain);
                // A null view model or field, or a null Boolean, leaves the value null. safeUnbox
                // turns that into false, so the stub gets GONE.
                if (viewModelMarkMain != null) {
                    // read viewModel.markMain.get()
                    viewModelMarkMainGet = viewModelMarkMain.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.markMain.get())
                viewModelMarkMainJavaLangObjectNullViewModelMarkMainGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMarkMainGet);
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelMarkMainJavaLangObjectNullViewModelMarkMainGet) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.markMain.get()) ? View.VISIBLE : View.GONE
                viewModelMarkMainViewVISIBLEViewGONE = ((viewModelMarkMainJavaLangObjectNullViewModelMarkMainGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for showUrgentAnnount in slot 1: a missing view model or field reads as
            // false and hides the marquee layout.
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showUrgentAnnount
                    viewModelShowUrgentAnnount = viewModel.showUrgentAnnount;
                }
                updateRegistration(1, viewModelShowUrgentAnnount);


                if (viewModelShowUrgentAnnount != null) {
                    // read viewModel.showUrgentAnnount.get()
                    viewModelShowUrgentAnnountGet = viewModelShowUrgentAnnount.get();
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModelShowUrgentAnnountGet) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }


                // read viewModel.showUrgentAnnount.get() ? View.VISIBLE : View.GONE
                viewModelShowUrgentAnnountViewVISIBLEViewGONE = ((viewModelShowUrgentAnnountGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // nodata in slot 2 drives the navigation bar: true shows it, while false or a missing
            // field hides it.
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.nodata
                    viewModelNodata = viewModel.nodata;
                }
                updateRegistration(2, viewModelNodata);
                if (viewModelNodata != null) {
                    // read viewModel.nodata.get()
                    viewModelNodataGet = viewModelNodata.get();
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelNodataGet) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }


                // read viewModel.nodata.get() ? View.VISIBLE : View.GONE
                viewModelNodataViewVISIBLEViewGONE = ((viewModelNodataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view is updated only when its own mask matches, so a change in one observable
        // touches only its own view.
        if ((dirtyFlags & 0x62L) != 0) {

            this.marqueeViewLayout.setVisibility(viewModelShowUrgentAnnountViewVISIBLEViewGONE);
        }
        // 0x48 means the adapter changed or a full refresh is due.
        if ((dirtyFlags & 0x48L) != 0) {

            this.homeTabBinding.setToolbarViewModel(adapter);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.navigationBar.setVisibility(viewModelNodataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Before inflation only the stub's visibility can be set, and setting it to VISIBLE
            // inflates the stub. After inflation this branch is skipped, so markMain no longer
            // sets any visibility here.
            if (!this.vbMaskMain.isInflated()) {
                this.vbMaskMain.getViewStub().setVisibility(viewModelMarkMainViewVISIBLEViewGONE);
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // After inflation, the stub's own binding receives the view model whenever the model
            // is replaced or a full refresh runs.
            if (this.vbMaskMain.isInflated()) {
                this.vbMaskMain.getBinding().setVariable(BR.viewModel, viewModel);
            }
        }
        // Child bindings run after this one, so they see the values that were just set on them.
        // The stub's binding exists only after inflation.
        executeBindingsOn(homeTabBinding);
        if (vbMaskMain.getBinding() != null) {
            executeBindingsOn(vbMaskMain.getBinding());
        }

    }

}
