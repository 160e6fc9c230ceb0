/*
 * Implements the fragment list binding by keeping one long of dirty bits for inputs that changed
 * since the last pass, and refreshing only the views that depend on them. Setters and observable
 * callbacks set bits and request a rebind. executeBindings later takes and clears the bits under
 * the object lock, re-reads the view model, re-registers listeners on the observables it finds,
 * then writes the hint, visibilities, click commands and recycler adapter. Bits 0x1 to 0x8 stand
 * for the four observables, 0x10 for the view model, 0x20 for the adapter and 0x40 for a full
 * refresh.
 */
package com.elmelix.thirdtaskplatform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.thirdtaskplatform.BR;
import com.elmelix.thirdtaskplatform.R;

public class FragmentThirdTaskListBindingImpl extends FragmentThirdTaskListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Places id-only views in slots 6 to 18 of the array mapBindings fills; slots 0 to 5 hold
        // the root and the views that receive values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_platform_third_normal_task, 6);
        sViewsWithIds.put(R.id.btn_platform_third_resident_task, 7);
        sViewsWithIds.put(R.id.iv_resident_order, 8);
        sViewsWithIds.put(R.id.iv_resident_filter, 9);
        sViewsWithIds.put(R.id.order_tool_bar, 10);
        sViewsWithIds.put(R.id.left_pop_button, 11);
        sViewsWithIds.put(R.id.left_tv, 12);
        sViewsWithIds.put(R.id.left_down_arrow, 13);
        sViewsWithIds.put(R.id.left_up_arrow, 14);
        sViewsWithIds.put(R.id.right_pop_button, 15);
        sViewsWithIds.put(R.id.right_tv, 16);
        sViewsWithIds.put(R.id.right_down_arrow, 17);
        sViewsWithIds.put(R.id.right_up_arrow, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // all bindings start out dirty
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentThirdTaskListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the total slot count, indices 0 to 18, covering both groups of views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentThirdTaskListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching registration ids 0 to 3 in executeBindings
        // and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (com.elmelix.thirdtaskplatform.widget.recycler.PullRefreshRecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags of the value-receiving views in slots 0 to 5 once mapping has found
        // them.
        this.edtSearchInput.setTag(null);
        this.layoutNoData.setTag(null);
        this.llResidentTaskBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thirdTaskList.setTag(null);
        this.tvSearch.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Forces a first pass, so views get default values even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough: every mask tested in executeBindings includes 0x40, so it
                // makes every block run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over, including the full-refresh bit, means executeBindings has not yet
            // used a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // ignored.
        boolean variableSet = true;
        if (BR.fragViewModel == variableId) {
            setFragViewModel((com.elmelix.thirdtaskplatform.viewmodel.TTaskListViewModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragViewModel(@Nullable com.elmelix.thirdtaskplatform.viewmodel.TTaskListViewModel FragViewModel) {
        this.mFragViewModel = FragViewModel;
        synchronized(this) {
            // 0x10 is in every mask that reads the model, so a new model refreshes all of its
            // views and moves the listeners to its observables.
            mDirtyFlags |= 0x10L;
        }
        // Notifies callbacks observing this binding object itself; the view refresh is requested
        // separately on the next line.
        notifyPropertyChanged(BR.fragViewModel);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x20 appears only in mask 0x74, so a new adapter re-runs just the recycler list
            // setup.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 nodata, 1 searchHint, 2
        // observableList, 3 selectmenu. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFragViewModelNodata((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFragViewModelSearchHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFragViewModelObservableList((androidx.databinding.ObservableList<com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel>) object, fieldId);
            case 3 :
                return onChangeFragViewModelSelectmenu((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragViewModelNodata(androidx.databinding.ObservableBoolean FragViewModelNodata, int fieldId) {
        // Only a whole-object notification marks the bit. Returning true lets the base class
        // request a rebind, while false leaves the views alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragViewModelSearchHint(androidx.databinding.ObservableField<java.lang.String> FragViewModelSearchHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragViewModelObservableList(androidx.databinding.ObservableList<com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel> FragViewModelObservableList, int fieldId) {
        // A reported list change sets 0x4, so the recycler block hands over the same list again on
        // the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragViewModelSelectmenu(androidx.databinding.ObservableBoolean FragViewModelSelectmenu, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them in one locked step, so a change arriving while views are
        // written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragViewModelSearchHintGet = null;
        androidx.databinding.ObservableList<com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel> fragViewModelObservableList = null;
        int fragViewModelSelectmenuViewVISIBLEViewGONE = 0;
        com.elmelix.thirdtaskplatform.viewmodel.TTaskListViewModel fragViewModel = mFragViewModel;
        androidx.databinding.ObservableBoolean fragViewModelNodata = null;
        com.elmelix.unite.arch.binding.command.BindingCommand fragViewModelNoDataClick = null;
        boolean fragViewModelNodataGet = false;
        int fragViewModelNodataViewGONEViewVISIBLE = 0;
        com.elmelix.unite.arch.binding.command.BindingCommand fragViewModelSearchClick = null;
        int fragViewModelNodataViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> fragViewModelSearchHint = null;
        boolean fragViewModelSelectmenuGet = false;
        androidx.databinding.ObservableBoolean fragViewModelSelectmenu = null;
        com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding<com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel> fragViewModelItemBinding = null;
        // Both variables are read once into locals, so every block in this pass works from the
        // same pair.
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter = mAdapter;

        // 0x7f covers every input bit; when none is set nothing is read, and each write block
        // below is skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {

                // Example: nodata changing to true reaches onChangeFragViewModelNodata, which sets
                // 0x1. Since 0x1 & 0x51 is non-zero, the flag is read as true, so layoutNoData
                // becomes VISIBLE and the list GONE.
                if ((dirtyFlags & 0x51L) != 0) {
                    if (fragViewModel != null) {
                        // read fragViewModel.nodata
                        fragViewModelNodata = fragViewModel.nodata;
                    }
                    // Runs on every pass through this block, so a new model moves the listener to
                    // its own observable; a null model leaves slot 0 watching nothing.
                    updateRegistration(0, fragViewModelNodata);

                    if (fragViewModelNodata != null) {
                        // read fragViewModel.nodata.get()
                        fragViewModelNodataGet = fragViewModelNodata.get();
                    }
                if((dirtyFlags & 0x51L) != 0) {
                    if(fragViewModelNodataGet) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read fragViewModel.nodata.get() ? View.GONE : View.VISIBLE
                    fragViewModelNodataViewGONEViewVISIBLE = fragViewModelNodataGet ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read fragViewModel.nodata.get() ? View.VISIBLE : View.GONE
                    fragViewModelNodataViewVISIBLEViewGONE = fragViewModelNodataGet ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // 0x74 joins the list bit, the model bit and the adapter bit, because the item
                // binding, list and adapter are always passed again together.
                if ((dirtyFlags & 0x74L) != 0) {
                    if (fragViewModel != null) {
                        // read fragViewModel.itemBinding
                        fragViewModelItemBinding = fragViewModel.itemBinding;
                        // read fragViewModel.observableList
                        fragViewModelObservableList = fragViewModel.observableList;
                    }
                    // Listening on the list itself lets its changes reach onFieldChange under slot
                    // 2.
                    updateRegistration(2, fragViewModelObservableList);
                }
                // When the model or its searchHint is null, the hint stays null and the search box
                // shows none.
                if ((dirtyFlags & 0x52L) != 0) {
                    if (fragViewModel != null) {
                        // read fragViewModel.searchHint
                        fragViewModelSearchHint = fragViewModel.searchHint;
                    }
                    updateRegistration(1, fragViewModelSearchHint);

                    if (fragViewModelSearchHint != null) {
                        // read fragViewModel.searchHint.get()
                        fragViewModelSearchHintGet = fragViewModelSearchHint.get();
                    }
                }
                // The two commands are plain fields with nothing observable, so they are re-read
                // only on a model change or a full refresh.
                if ((dirtyFlags & 0x50L) != 0) {
                    if (fragViewModel != null) {
                        // read fragViewModel.noDataClick
                        fragViewModelNoDataClick = fragViewModel.noDataClick;
                        // read fragViewModel.searchClick
                        fragViewModelSearchClick = fragViewModel.searchClick;
                    }
                }
                // selectmenu counts as false when the model or the field is null, which hides the
                // resident task bar.
                if ((dirtyFlags & 0x58L) != 0) {
                    if (fragViewModel != null) {
                        // read fragViewModel.selectmenu
                        fragViewModelSelectmenu = fragViewModel.selectmenu;
                    }
                    updateRegistration(3, fragViewModelSelectmenu);

                    if (fragViewModelSelectmenu != null) {
                        // read fragViewModel.selectmenu.get()
                        fragViewModelSelectmenuGet = fragViewModelSelectmenu.get();
                    }
                if((dirtyFlags & 0x58L) != 0) {
                    if(fragViewModelSelectmenuGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read fragViewModel.selectmenu.get() ? View.VISIBLE : View.GONE
                fragViewModelSelectmenuViewVISIBLEViewGONE = fragViewModelSelectmenuGet ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        // Each write block uses the same mask as the read block that produced its value, so a view
        // is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x52L) != 0) {

            this.edtSearchInput.setHint(fragViewModelSearchHintGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.layoutNoData.setVisibility(fragViewModelNodataViewVISIBLEViewGONE);
            this.thirdTaskList.setVisibility(fragViewModelNodataViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // Both commands are handed over on every model change, as null when the model is null.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutNoData, fragViewModelNoDataClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSearch, fragViewModelSearchClick, false);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            this.llResidentTaskBar.setVisibility(fragViewModelSelectmenuViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x74L) != 0) {

            // The two trailing nulls pass no item-id source and no view-holder factory; adapter
            // itself is null until setAdapter runs.
            com.elmelix.thirdtaskplatform.widget.recycler.PullRefreshRecyclerViewAdapt.setAdapter(this.thirdTaskList, fragViewModelItemBinding, fragViewModelObservableList, adapter, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds)null, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
}
