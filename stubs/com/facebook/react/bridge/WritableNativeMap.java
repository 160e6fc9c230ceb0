/* Stand-in for React Native's bridge (old architecture): no JavaScript runs here; see CatalystInstanceImpl. */
package com.facebook.react.bridge;

import java.util.Map;

import javax.annotation.Nullable;

public class WritableNativeMap extends ReadableNativeMap implements WritableMap {

    @Override
    public void putNull(String key) {
        mValues.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mValues.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        mValues.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mValues.put(key, (double) value);
    }

    @Override
    public void putString(String key, @Nullable String value) {
        mValues.put(key, value);
    }

    @Override
    public void putArray(String key, @Nullable WritableArray value) {
        mValues.put(key, value);
    }

    @Override
    public void putMap(String key, @Nullable WritableMap value) {
        mValues.put(key, value);
    }

    @Override
    public void merge(ReadableMap source) {
        if (source instanceof ReadableNativeMap) {
            mValues.putAll(((ReadableNativeMap) source).mValues);
            return;
        }
        for (Map.Entry<String, Object> e : source.toHashMap().entrySet()) {
            mValues.put(e.getKey(), Arguments.fromJava(e.getValue()));
        }
    }
}
