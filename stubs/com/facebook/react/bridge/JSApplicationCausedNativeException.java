/* Stand-in for React Native's bridge (old architecture): no JavaScript runs here; see CatalystInstanceImpl. */
package com.facebook.react.bridge;

public class JSApplicationCausedNativeException extends RuntimeException {
    public JSApplicationCausedNativeException(String detailMessage) {
        super(detailMessage);
    }

    public JSApplicationCausedNativeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
