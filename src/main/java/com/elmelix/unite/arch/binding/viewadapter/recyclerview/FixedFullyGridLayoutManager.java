package com.elmelix.unite.arch.binding.viewadapter.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 嵌在可滚动页面里的网格：可关闭自身的竖向滚动
 */
public class FixedFullyGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public FixedFullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
