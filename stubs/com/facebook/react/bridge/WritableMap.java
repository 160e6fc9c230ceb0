/* Stand-in for React Native's bridge (old architecture): no JavaScript runs here; see CatalystInstanceImpl. */
package com.facebook.react.bridge;

import javax.annotation.Nullable;

public interface WritableMap extends ReadableMap {
    void putNull(String key);

    void putBoolean(String key, boolean value);

    void putDouble(String key, double value);

    void putInt(String key, int value);

    void putString(String key, @Nullable String value);

    void putArray(String key, @Nullable WritableArray value);

    void putMap(String key, @Nullable WritableMap value);

    void merge(ReadableMap source);
}
