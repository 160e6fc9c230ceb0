/* Stand-in for React Native's bridge (old architecture): a Dynamic over a bridge value. */
package com.facebook.react.bridge;

import javax.annotation.Nullable;

public class DynamicFromObject implements Dynamic {
    private final @Nullable Object mObject;

    public DynamicFromObject(@Nullable Object obj) {
        mObject = Arguments.fromJava(obj);
    }

    @Override
    public boolean isNull() {
        return mObject == null;
    }

    @Override
    public boolean asBoolean() {
        return (Boolean) mObject;
    }

    @Override
    public double asDouble() {
        return (Double) mObject;
    }

    @Override
    public int asInt() {
        return ((Double) mObject).intValue();
    }

    @Override
    public String asString() {
        return (String) mObject;
    }

    @Override
    public ReadableArray asArray() {
        return (ReadableArray) mObject;
    }

    @Override
    public ReadableMap asMap() {
        return (ReadableMap) mObject;
    }

    @Override
    public ReadableType getType() {
        return ReadableNativeArray.typeOf(mObject);
    }

    @Override
    public void recycle() {
    }
}
