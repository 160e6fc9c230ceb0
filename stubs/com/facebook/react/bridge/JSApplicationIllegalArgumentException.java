/* Stand-in for React Native's bridge (old architecture): no JavaScript runs here; see CatalystInstanceImpl. */
package com.facebook.react.bridge;

public class JSApplicationIllegalArgumentException extends JSApplicationCausedNativeException {
    public JSApplicationIllegalArgumentException(String detailMessage) {
        super(detailMessage);
    }

    public JSApplicationIllegalArgumentException(String detailMessage, Throwable t) {
        super(detailMessage, t);
    }
}
