/* Stand-in for React Native's DefaultHardwareBackBtnHandler (old architecture). */
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
