package com.elmelix.unite.arch.bindingcollectionadapter;

/**
 * 按 position 与 item 选择 item 的布局与绑定变量
 */
public interface OnItemBind<T> {
    void onItemBind(ItemBinding itemBinding, int position, T item);
}
