/* Stand-in for React Native's bridge (old architecture): no JavaScript runs here; see CatalystInstanceImpl. */
package com.facebook.react.bridge;

import java.util.Map;

import javax.annotation.Nullable;

public abstract class BaseJavaModule implements NativeModule {

    /** Constants handed to JS with the module; null when there are none. */
    public @Nullable Map<String, Object> getConstants() {
        return null;
    }

    @Override
    public void initialize() {
    }

    @Override
    public boolean canOverrideExistingModule() {
        return false;
    }

    @Override
    public void onCatalystInstanceDestroy() {
    }

    public boolean hasConstants() {
        return false;
    }
}
