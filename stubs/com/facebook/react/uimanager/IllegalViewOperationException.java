/* Stand-in for React Native's IllegalViewOperationException (old architecture). */
package com.facebook.react.uimanager;

import com.facebook.react.bridge.JSApplicationCausedNativeException;

public class IllegalViewOperationException extends JSApplicationCausedNativeException {
    public IllegalViewOperationException(String msg) {
        super(msg);
    }
}
