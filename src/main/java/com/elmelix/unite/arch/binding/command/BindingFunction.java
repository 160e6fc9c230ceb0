package com.elmelix.unite.arch.binding.command;

/**
 * 有返回值的绑定回调
 */
public interface BindingFunction<T> {
    T call();
}
