/* Stand-in for React Native's bridge (old architecture): no JavaScript runs here; see CatalystInstanceImpl. */
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    void initialize();

    boolean canOverrideExistingModule();

    void onCatalystInstanceDestroy();
}
