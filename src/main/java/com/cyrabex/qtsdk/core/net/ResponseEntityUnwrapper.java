package com.cyrabex.qtsdk.core.net;

import com.cyrabex.qtsdk.exception.ServerException;

import io.reactivex.functions.Function;

/**
 * Passes on a response that is its own entity (the trade calls): the entity's result code is read
 * by the mapper, so only an empty response fails here.
 */
public class ResponseEntityUnwrapper<T> implements Function<T, T> {
    @Override
    public T apply(T entity) {
        if (entity == null) {
            throw new ServerException("Empty response.");
        }
        return entity;
    }
}
