/*
 * Stand-in for the map SDK's MapThrowException: argument and state checks of the API.
 */
package com.melravan.api.mapcore.util;

public class MapThrowException {
    public static void ThrowIllegalStateException(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
