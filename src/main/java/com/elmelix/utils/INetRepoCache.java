/*
 * Cache contract: whether its data is usable, the held data, and replacing that data.
 */
package com.elmelix.utils;

public interface INetRepoCache<T> {
    boolean isAvailable();

    T getCache();

    void refresh(T data);
}
