/*
 * Concrete binding for the list layout. It shows the no-data layout from viewModel.nodata and
 * gives the RecyclerView the adapter variable. The setters and the nodata listener OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * then applies only the parts whose bits are set: visibility for nodata, the view model or a full
 * invalidation, and the adapter for the adapter or a full invalidation.
 */
package com.elmelix.next.funintroduce.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.next.funintroduce.BR;
import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.viewmodel.FunIntroduceListViewModel;

public class ActivityFunintroduceListBindingImpl extends ActivityFunintroduceListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // topbar goes to slot 4 and v_placeholder to slot 5. Slots 0 to 3 hold the root, the
        // RelativeLayout, the RecyclerView and layoutNoData, which is why mapBindings uses 6
        // slots.
        sViewsWithIds.put(R.id.topbar, 4);
        sViewsWithIds.put(R.id.v_placeholder, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityFunintroduceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFunintroduceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is tracked, nodata at local id 0; the casts follow the slot order given
        // in sViewsWithIds and the tagged views.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Clears the mapping tags on the bound views so they are not looked up again.
        this.layoutNoData.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls inside both masks, 0xd and 0xa, so the first pass sets visibility
                // and the adapter.
                mDirtyFlags = 0x8L;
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
        // Only the adapter and viewModel ids are accepted; anything else returns false.
        if (BR.adapter == variableId) {
            setAdapter((com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((FunIntroduceListViewModel) variable);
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
            // Bit 0x2 is in the 0xa mask only, so a new adapter does not re-read nodata.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FunIntroduceListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in the 0xd mask only, so a new view model refreshes visibility and
            // re-registers on its nodata without touching the adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the nodata ObservableBoolean registered in executeBindings.
                return onChangeViewModelNodata((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNodata(androidx.databinding.ObservableBoolean ViewModelNodata, int fieldId) {
        // Only BR._all marks bit 0x1; other property ids return false and cause no rebind.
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
        synchronized(this) {
            // Snapshot and reset under the lock, so a nodata change arriving during the pass sets
            // new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelNodataGet = false;
        int viewModelNodataViewVISIBLEViewGONE = 0;
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter = mAdapter;
        com.elmelix.next.funintroduce.viewmodel.FunIntroduceListViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelNodata = null;

        // 0xd is 0x1 | 0x4 | 0x8: a nodata change, a new view model or a full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.nodata
                    viewModelNodata = viewModel.nodata;
                }
                // Moves the listener to the current nodata object, or only drops the old one when
                // the view model is null.
                updateRegistration(0, viewModelNodata);


                if (viewModelNodata != null) {
                    // read viewModel.nodata.get()
                    viewModelNodataGet = viewModelNodata.get();
                }
            // Records which side of the nodata condition was taken, 0x20 for true and 0x10 for
            // false, as in the flag mapping.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelNodataGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // viewModel.nodata.get() ? View.VISIBLE : View.GONE
                viewModelNodataViewVISIBLEViewGONE = (viewModelNodataGet) ? (0) : (8);
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // 0 is View.VISIBLE and 8 is View.GONE; nodata true gives 0 and the layout shows,
            // while false or a null view model gives 8 and hides it.
            this.layoutNoData.setVisibility(viewModelNodataViewVISIBLEViewGONE);
        }
        // 0xa is 0x2 | 0x8; for example, setViewModel alone leaves 0x4, and 0x4 & 0xa = 0, so the
        // adapter is not re-set.
        if ((dirtyFlags & 0xaL) != 0) {

            // May pass null if no adapter variable was set.
            this.recyclerView.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nodata
        flag 1 (0x2L): adapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): !viewModel.nodata.get()
        flag 5 (0x20L): viewModel.nodata.get()
    flag mapping end*/
}
