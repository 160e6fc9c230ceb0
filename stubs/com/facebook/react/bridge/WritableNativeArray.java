/* Stand-in for React Native's bridge (old architecture): no JavaScript runs here; see CatalystInstanceImpl. */
package com.facebook.react.bridge;

import javax.annotation.Nullable;

public class WritableNativeArray extends ReadableNativeArray implements WritableArray {
    @Override
    public void pushNull() {
        mValues.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        mValues.add(value);
    }

    @Override
    public void pushDouble(double value) {
        mValues.add(value);
    }

    @Override
    public void pushInt(int value) {
        mValues.add((double) value);
    }

    @Override
    public void pushString(@Nullable String value) {
        mValues.add(value);
    }

    @Override
    public void pushArray(@Nullable WritableArray array) {
        mValues.add(array);
    }

    @Override
    public void pushMap(@Nullable WritableMap map) {
        mValues.add(map);
    }
}
