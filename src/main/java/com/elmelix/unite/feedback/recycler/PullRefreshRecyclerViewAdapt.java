/*
 * Static binding helpers that put a BindingRecyclerViewAdapter and a layout manager on the
 * RecyclerView inside a PullRefreshRecyclerView. setAdapter picks an adapter in this order: the
 * one passed in, else the one already on the view, else a new instance. It then gives that adapter
 * the item binding, items, item ids and view-holder factory. It sets the adapter on the view only
 * when it differs from the one already there.
 */
package com.elmelix.unite.feedback.recycler;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.LayoutManagers;

import java.util.List;

public class PullRefreshRecyclerViewAdapt {

    public static <T>  void setAdapter(final PullRefreshRecyclerView pullRefreshRecyclerView,
                                            final ItemBinding<T> itemBinding,
                                            final List<T> items,
                                            BindingRecyclerViewAdapter<T> adapter,
                                            final BindingRecyclerViewAdapter.ItemIds<? super T> itemIds,
                                            final BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory) {
        // Every adapter setup needs an item binding, so a null one fails fast before any adapter
        // is touched.
        if (itemBinding == null) {
            throw new IllegalArgumentException("itemBinding must not be null");
        }

        // The cast assumes any adapter already on the inner RecyclerView is a
        // BindingRecyclerViewAdapter. Any other adapter type throws ClassCastException here.
        BindingRecyclerViewAdapter oldAdapter = (BindingRecyclerViewAdapter) pullRefreshRecyclerView.getRecyclerView().getAdapter();
        if (adapter == null) {
            if (oldAdapter == null) {
                adapter = new BindingRecyclerViewAdapter<T>();
            } else {
                adapter = oldAdapter;
            }
        }
        adapter.setItemBinding(itemBinding);
        adapter.setItems(items);
        adapter.setItemIds(itemIds);
        adapter.setViewHolderFactory(viewHolderFactory);

        // This is a reference comparison. When the same instance is reused, the new items were
        // already handed over by setItems, so the view is not reset.
        if (oldAdapter != adapter) {
            pullRefreshRecyclerView.setAdapter(adapter);
        }

    }

    public static void setLayoutManager(PullRefreshRecyclerView recyclerView,
                                        LayoutManagers.LayoutManagerFactory layoutManagerFactory) {
        // A fresh layout manager is created from the inner RecyclerView on each call and replaces
        // the current one.
        recyclerView.getRecyclerView().setLayoutManager(layoutManagerFactory.create(recyclerView.getRecyclerView()));
    }

}
