package com.elmelix.unite.comui.adapter.recyclerview;

/**
 * 多布局列表：按位置给出 item 类型，按类型给出布局
 */
public interface MultiItemTypeSupport<T> {

    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
