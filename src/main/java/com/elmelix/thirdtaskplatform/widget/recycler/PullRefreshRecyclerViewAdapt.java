/*
 * Data-binding adapters that let layout XML attach a BindingRecyclerViewAdapter and a layout
 * manager to the RecyclerView inside a PullRefreshRecyclerView. When no adapter is bound,
 * setAdapter reuses the one already installed, so a rebind with new items updates that adapter in
 * place instead of swapping it.
 */
package com.elmelix.thirdtaskplatform.widget.recycler;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.LayoutManagers;

import java.util.List;

public class PullRefreshRecyclerViewAdapt {

    /**
     * With requireAll false, any subset of these attributes triggers the call and unset ones
     * arrive as null, but itemBinding is still enforced by the check below.
     */
    @BindingAdapter(value = {"itemBinding", "items", "adapter", "itemIds", "viewHolderFactory"}, requireAll = false)
    public static <T> void setAdapter(PullRefreshRecyclerView pullRefreshRecyclerView,
                                      @NonNull ItemBinding<T> itemBinding,
                                      List<T> items,
                                      BindingRecyclerViewAdapter<T> adapter,
                                      BindingRecyclerViewAdapter.ItemIds<? super T> itemIds,
                                      BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory) {
        if (itemBinding == null) {
            throw new IllegalArgumentException("itemBinding must not be null");
        }
        // The raw cast means an adapter of another type already on the RecyclerView would throw
        // ClassCastException here.
        BindingRecyclerViewAdapter oldAdapter = (BindingRecyclerViewAdapter) pullRefreshRecyclerView.getRecyclerView().getAdapter();
        if (adapter == null) {
            if (oldAdapter == null) {
                adapter = new BindingRecyclerViewAdapter<>();
            } else {
                adapter = oldAdapter;
            }
        }
        adapter.setItemBinding(itemBinding);
        adapter.setItems(items);
        adapter.setItemIds(itemIds);
        adapter.setViewHolderFactory(viewHolderFactory);
        // The adapter is only installed when the instance changed, so a rebind with the same
        // adapter just pushes new items and settings into it.
        if (oldAdapter != adapter) {
            pullRefreshRecyclerView.setAdapter(adapter);
        }
    }

    @BindingAdapter(value = {"layoutManager"})
    public static void setLayoutManager(PullRefreshRecyclerView recyclerView, LayoutManagers.LayoutManagerFactory layoutManagerFactory) {
        recyclerView.getRecyclerView().setLayoutManager(layoutManagerFactory.create(recyclerView.getRecyclerView()));
    }
}
