/*
 * Binds the announcement list layout to an AnnountViewModel and a BindingRecyclerViewAdapter.
 * Dirty bits record what changed: 0x1 the view model's nodata flag, 0x2 its observable list, 0x4
 * the adapter, 0x8 the view model itself and 0x10 a full invalidation. Setters and observable
 * callbacks only set bits and request a rebind. executeBindings takes and clears the bits, then
 * uses masks to pick which steps run: toggling which of the list and the no-data layout is
 * visible, giving the item binding, list and adapter to the pull-refresh list, and wiring the
 * no-data layout's click to the view model's command.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class FragmentMsgAnnountBindingImpl extends FragmentMsgAnnountBinding {

    /**
     * No includes; only iv_empty is looked up by id, landing at index 3, while the root, the list
     * and the no-data layout at indexes 0 to 2 are found through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_empty, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMsgAnnountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Two observable slots are reserved: 0 for nodata and 1 for the observable list.
     */
    private FragmentMsgAnnountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.elmelix.thirdtaskplatform.widget.recycler.PullRefreshRecyclerView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // The list and no-data layout carried mapping tags, which are cleared here; ivEmpty was
        // found by id, so its tag is left alone.
        this.annountList.setTag(null);
        this.layoutNoData.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Bit 0x10 is part of every mask used in executeBindings, so the first pass sets
        // visibility, the adapter and the click command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits rather than adding to them, since 0x10 alone already
                // selects every update.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bits left by a setter whose rebind has not run
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave both variables untouched and return false.
        if (BR.adapter == variableId) {
            setAdapter((com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.fragViewModel == variableId) {
            setFragViewModel((com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountViewModel) variable);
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
            // Bit 0x4 is only in mask 0x1e, so a new adapter re-runs the list setup but not the
            // visibility or click updates.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setFragViewModel(@Nullable com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountViewModel FragViewModel) {
        this.mFragViewModel = FragViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask, since each expression reads through the view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fragViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls in executeBindings: 0 for nodata and 1 for
        // the list; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFragViewModelNodata((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFragViewModelObservableList((androidx.databinding.ObservableList<com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragViewModelNodata(androidx.databinding.ObservableBoolean FragViewModelNodata, int fieldId) {
        // ObservableBoolean reports changes with BR._all, so only that id marks 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragViewModelObservableList(androidx.databinding.ObservableList<com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel> FragViewModelObservableList, int fieldId) {
        // List notifications arrive here as BR._all, so any add, remove or change in the list sets
        // 0x2 and re-runs the list setup on the next pass.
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
        // Bits are snapshotted and cleared under the lock, so changes raised during binding set
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean fragViewModelNodataGet = false;
        ItemBinding<com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel> fragViewModelItemBinding = null;
        int androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodataGet1ViewVISIBLEViewGONE = 0;
        com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountViewModel fragViewModel = mFragViewModel;
        androidx.databinding.ObservableList<com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel> fragViewModelObservableList = null;
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter = mAdapter;
        int androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodataGet1ViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean fragViewModelNodata = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodataGet = false;
        com.elmelix.unite.arch.binding.command.BindingCommand fragViewModelNoDataClickCommand = null;

        // 0x1f covers all five bits; inside, each read is limited to the bits that can change it.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means nodata, the view model or a full invalidation; a new adapter or list
            // change alone does not re-read nodata.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (fragViewModel != null) {
                        // read fragViewModel.nodata
                        fragViewModelNodata = fragViewModel.nodata;
                    }
                    // Watches the current nodata field in slot 0; with no view model the field is
                    // null and nodata stays false.
                    updateRegistration(0, fragViewModelNodata);


                    if (fragViewModelNodata != null) {
                        // read fragViewModel.nodata.get()
                        fragViewModelNodataGet = fragViewModelNodata.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragViewModel.nodata.get())
                    androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodataGet = androidx.databinding.ViewDataBinding.safeUnbox(fragViewModelNodataGet);
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodataGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragViewModel.nodata.get()) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodataGet1ViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodataGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragViewModel.nodata.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodataGet1ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1e means the list, the adapter, the view model or a full invalidation; a nodata
            // change alone skips the list setup.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (fragViewModel != null) {
                        // read fragViewModel.itemBinding
                        fragViewModelItemBinding = fragViewModel.itemBinding;
                        // read fragViewModel.observableList
                        fragViewModelObservableList = fragViewModel.observableList;
                    }
                    // Slot 1 watches the current observable list, so its changes come back through
                    // onFieldChange case 1.
                    updateRegistration(1, fragViewModelObservableList);
            }
            // 0x18 means only the view model or a full invalidation; the command is read from the
            // view model but not observed.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (fragViewModel != null) {
                        // read fragViewModel.noDataClick
                        fragViewModelNoDataClickCommand = fragViewModel.noDataClick;
                    }
            }
        }
        // Example: nodata true gives the list GONE and the no-data layout VISIBLE; false, or no
        // view model, gives the reverse, so exactly one of the two shows.
        if ((dirtyFlags & 0x19L) != 0) {

            this.annountList.setVisibility(androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodataGet1ViewGONEViewVISIBLE);
            this.layoutNoData.setVisibility(androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodataGet1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // Passes null item ids and a null view holder factory; the adapter is still null on
            // the first pass unless setAdapter ran before it.
            com.elmelix.thirdtaskplatform.widget.recycler.PullRefreshRecyclerViewAdapt.setAdapter(this.annountList, fragViewModelItemBinding, fragViewModelObservableList, adapter, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Without a view model the command passed is null.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutNoData, fragViewModelNoDataClickCommand, false);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
