package com.sf.shiva.oms.csm.utils.common.exception;

/** A number lookup ran before any number configuration was cached or an obtain interface set. */
public class NotInitCacheException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public NotInitCacheException(String msg) {
        super(msg);
    }
}
