package com.elmelix.unite.arch.bindingcollectionadapter;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

/**
 * 列表 item 的绑定信息：BR 变量 id 与布局；由 {@link OnItemBind} 为每个 item 设置
 */
public final class ItemBinding<T> {

    /** 不绑定变量 */
    public static final int VAR_NONE = 0;

    private final OnItemBind<T> onItemBind;
    private int variableId;
    @LayoutRes
    private int layoutRes;

    private ItemBinding(OnItemBind<T> onItemBind) {
        this.onItemBind = onItemBind;
    }

    public static <T> ItemBinding<T> of(OnItemBind<T> onItemBind) {
        if (onItemBind == null) {
            throw new NullPointerException("onItemBind == null");
        }
        return new ItemBinding<>(onItemBind);
    }

    public ItemBinding<T> set(int variableId, @LayoutRes int layoutRes) {
        this.variableId = variableId;
        this.layoutRes = layoutRes;
        return this;
    }

    public int variableId() {
        return variableId;
    }

    @LayoutRes
    public int layoutRes() {
        return layoutRes;
    }

    public void onItemBind(int position, T item) {
        onItemBind.onItemBind(this, position, item);
    }

    /**
     * 把 item 设置到 binding 的变量上；变量不存在时抛出异常
     */
    public boolean bind(ViewDataBinding binding, T item) {
        if (variableId == VAR_NONE) {
            return false;
        }
        if (!binding.setVariable(variableId, item)) {
            throw new IllegalStateException("Could not bind variable " + variableId + " in layout "
                    + binding.getRoot().getContext().getResources().getResourceName(layoutRes));
        }
        return true;
    }
}
