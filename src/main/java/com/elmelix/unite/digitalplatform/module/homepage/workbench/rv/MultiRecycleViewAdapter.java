/*
 * Binding adapter for ItemTouchCallback that reorders on drag by swapping the two positions and
 * ignores swipes.
 */
package com.elmelix.unite.digitalplatform.module.homepage.workbench.rv;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class MultiRecycleViewAdapter<T> extends BindingRecyclerViewAdapter<T> implements ItemTouchCallback.ItemTouchAdapter {


    @Override
    public void onMove(int fromPosition, int toPosition) {
        swapPosition(fromPosition, toPosition);
    }

    @Override
    public void onSwipe(int position) {
        //不用实现Swipe功能
    }
}
