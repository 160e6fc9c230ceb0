/*
 * Keeps the fragment_feedback_list views in step with a FeedbackListViewModel and an adapter.
 * Setters and observed-field changes each set one bit in mDirtyFlags and request a rebind.
 * executeBindings then takes a snapshot of the bits and refreshes only the outputs whose inputs
 * changed. Visibility depends on nodata, the list's adapter setup on itemBinding, observableList
 * and adapter, and the no-data click on noDataClick. The nodata ObservableBoolean and
 * observableList are watched in local slots 0 and 1, so their own changes come back through
 * onFieldChange.
 */
package com.elmelix.unite.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmelix.unite.feedback.BR;

public class FragmentFeedbackListBindingImpl extends FragmentFeedbackListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table, so mapBindings alone places the three views: the root in slot 0,
        // the list in 1 and the no-data layout in 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFeedbackListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, 0 for fragViewModel.nodata and 1 for fragViewModel.observableList,
        // which match the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.elmelix.unite.feedback.recycler.PullRefreshRecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.feedbackList.setTag(null);
        this.layoutNoData.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; it appears in every mask in executeBindings, so
                // every output is recomputed.
                mDirtyFlags = 0x10L;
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
        // Two variables belong to this layout; any other id changes nothing and returns false.
        if (BR.adapter == variableId) {
            setAdapter((com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.fragViewModel == variableId) {
            setFragViewModel((com.elmelix.unite.feedback.viewmodel.FeedbackListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Sets only the adapter bit, which lies inside mask 0x1e alone (0x4 & 0x19 = 0, 0x4 &
            // 0x18 = 0), so the next pass reruns only the setAdapter call.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setFragViewModel(@Nullable com.elmelix.unite.feedback.viewmodel.FeedbackListViewModel FragViewModel) {
        this.mFragViewModel = FragViewModel;
        synchronized(this) {
            // The view model bit 0x8 lies in all three masks, because visibility, list setup and
            // the click all read from the view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fragViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; returning true marks the binding
        // dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeFragViewModelNodata((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFragViewModelObservableList((androidx.databinding.ObservableList<com.elmelix.unite.feedback.model.FeedbackItemModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragViewModelNodata(androidx.databinding.ObservableBoolean FragViewModelNodata, int fieldId) {
        // Only a whole-object notice (BR._all) counts; any other field id is ignored and reports
        // no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragViewModelObservableList(androidx.databinding.ObservableList<com.elmelix.unite.feedback.model.FeedbackItemModel> FragViewModelObservableList, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fragViewModelNodataViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean fragViewModelNodata = null;
        int fragViewModelNodataViewVISIBLEViewGONE = 0;
        com.elmelix.unite.arch.binding.command.BindingCommand fragViewModelNoDataClick = null;
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter = mAdapter;
        androidx.databinding.ObservableList<com.elmelix.unite.feedback.model.FeedbackItemModel> fragViewModelObservableList = null;
        boolean fragViewModelNodataGet = false;
        com.elmelix.unite.feedback.viewmodel.FeedbackListViewModel fragViewModel = mFragViewModel;
        com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding<com.elmelix.unite.feedback.model.FeedbackItemModel> fragViewModelItemBinding = null;

        // 0x1f covers every input bit; when none of them is set, all the reads below are skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines the refresh, view model and nodata bits, the only inputs of the
            // visibility pair.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (fragViewModel != null) {
                        // read fragViewModel.nodata
                        fragViewModelNodata = fragViewModel.nodata;
                    }
                    // Puts the current nodata object in slot 0 so its later changes reach
                    // onChangeFragViewModelNodata; the call runs even when the value is null, and
                    // then replaces what slot 0 held before.
                    updateRegistration(0, fragViewModelNodata);


                    // If the view model or its nodata is null, fragViewModelNodataGet stays false,
                    // so the list shows and the no-data layout hides.
                    if (fragViewModelNodata != null) {
                        // read fragViewModel.nodata.get()
                        fragViewModelNodataGet = fragViewModelNodata.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(fragViewModelNodataGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read fragViewModel.nodata.get() ? View.GONE : View.VISIBLE
                    fragViewModelNodataViewGONEViewVISIBLE = ((fragViewModelNodataGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read fragViewModel.nodata.get() ? View.VISIBLE : View.GONE
                    fragViewModelNodataViewVISIBLEViewGONE = ((fragViewModelNodataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1e combines the refresh, view model, adapter and list bits, so a change reported
            // by the list (0x2) also reruns the adapter setup.
            if ((dirtyFlags & 0x1eL) != 0) {


                    if (fragViewModel != null) {
                        // read fragViewModel.itemBinding
                        fragViewModelItemBinding = fragViewModel.itemBinding;
                        // read fragViewModel.observableList
                        fragViewModelObservableList = fragViewModel.observableList;
                    }
                    // Slot 1 watches the current list, so its notices set 0x2 through
                    // onChangeFragViewModelObservableList.
                    updateRegistration(1, fragViewModelObservableList);
            }
            // 0x18: the click command depends only on the view model itself or on a full refresh.
            if ((dirtyFlags & 0x18L) != 0) {


                    if (fragViewModel != null) {
                        // read fragViewModel.noDataClick
                        fragViewModelNoDataClick = fragViewModel.noDataClick;
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The two views always get opposite visibility: nodata true gives the list GONE and
            // the no-data layout VISIBLE, and false gives the reverse.
            this.feedbackList.setVisibility(fragViewModelNodataViewGONEViewVISIBLE);
            this.layoutNoData.setVisibility(fragViewModelNodataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // ItemIds and ViewHolderFactory are passed as null; the item binding and list are null
            // as well when there is no view model.
            com.elmelix.unite.feedback.recycler.PullRefreshRecyclerViewAdapt.setAdapter(this.feedbackList, fragViewModelItemBinding, fragViewModelObservableList, adapter, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds)null, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Applies the view model's noDataClick to the no-data layout, or null when there is no
            // view model.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutNoData, fragViewModelNoDataClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragViewModel.nodata
        flag 1 (0x2L): fragViewModel.observableList
        flag 2 (0x4L): adapter
        flag 3 (0x8L): fragViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): fragViewModel.nodata.get() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): fragViewModel.nodata.get() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): fragViewModel.nodata.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): fragViewModel.nodata.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
