package com.elmelix.unite.arch.binding.command;

/**
 * 带一个参数的绑定回调
 */
public interface BindingConsumer<T> {
    void call(T t);
}
