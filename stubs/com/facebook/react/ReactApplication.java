/* Stand-in for React Native's ReactApplication (old architecture). */
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
