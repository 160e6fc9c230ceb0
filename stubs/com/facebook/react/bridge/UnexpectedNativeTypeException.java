/* Stand-in for React Native's bridge (old architecture): no JavaScript runs here; see CatalystInstanceImpl. */
package com.facebook.react.bridge;

public class UnexpectedNativeTypeException extends JSApplicationCausedNativeException {
    public UnexpectedNativeTypeException(String msg) {
        super(msg);
    }
}
