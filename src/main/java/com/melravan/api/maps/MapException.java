package com.melravan.api.maps;

/**
 * An error of the map SDK (an illegal argument or state), with its message.
 */
public class MapException extends Exception {
    public MapException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
