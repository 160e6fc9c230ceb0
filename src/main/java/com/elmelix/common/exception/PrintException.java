package com.elmelix.common.exception;

/**
 * A print request that can't be served (e.g. its template can't be loaded).
 */
public class PrintException extends Exception {

    public PrintException(String message) {
        super(message);
    }
}
