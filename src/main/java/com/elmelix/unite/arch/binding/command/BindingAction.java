package com.elmelix.unite.arch.binding.command;

/**
 * 无参数的绑定回调
 */
public interface BindingAction {
    void call();
}
