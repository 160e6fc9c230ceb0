package com.elmelix.unite.arch.bindingcollectionadapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 供布局绑定的 LayoutManager 工厂
 */
public class LayoutManagers {

    protected LayoutManagers() {
    }

    public interface LayoutManagerFactory {
        RecyclerView.LayoutManager create(RecyclerView recyclerView);
    }
}
