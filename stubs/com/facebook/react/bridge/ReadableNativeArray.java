/* Stand-in for React Native's bridge (old architecture): no JavaScript runs here; see CatalystInstanceImpl. */
package com.facebook.react.bridge;

import java.util.ArrayList;

import javax.annotation.Nullable;

/** An array as JS hands it over (values as in ReadableNativeMap). */
public class ReadableNativeArray implements ReadableArray {
    protected final ArrayList<Object> mValues = new ArrayList<>();

    static ReadableType typeOf(Object v) {
        if (v == null) {
            return ReadableType.Null;
        } else if (v instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (v instanceof Number) {
            return ReadableType.Number;
        } else if (v instanceof String) {
            return ReadableType.String;
        } else if (v instanceof ReadableMap) {
            return ReadableType.Map;
        } else if (v instanceof ReadableArray) {
            return ReadableType.Array;
        }
        throw new UnexpectedNativeTypeException("Unknown value " + v.getClass());
    }

    static Object toJava(Object v) {
        if (v instanceof ReadableMap) {
            return ((ReadableMap) v).toHashMap();
        } else if (v instanceof ReadableArray) {
            return ((ReadableArray) v).toArrayList();
        }
        return v;
    }

    private <T> T typed(int index, Class<T> type) {
        Object v = mValues.get(index);
        if (!type.isInstance(v)) {
            throw new UnexpectedNativeTypeException("Value at " + index + " cannot be cast from "
                    + typeOf(v) + " to " + type.getSimpleName());
        }
        return type.cast(v);
    }

    @Override
    public int size() {
        return mValues.size();
    }

    @Override
    public boolean isNull(int index) {
        return mValues.get(index) == null;
    }

    @Override
    public boolean getBoolean(int index) {
        return typed(index, Boolean.class);
    }

    @Override
    public double getDouble(int index) {
        return typed(index, Double.class);
    }

    @Override
    public int getInt(int index) {
        return typed(index, Double.class).intValue();
    }

    @Override
    public @Nullable String getString(int index) {
        return isNull(index) ? null : typed(index, String.class);
    }

    @Override
    public @Nullable ReadableArray getArray(int index) {
        return isNull(index) ? null : typed(index, ReadableArray.class);
    }

    @Override
    public @Nullable ReadableMap getMap(int index) {
        return isNull(index) ? null : typed(index, ReadableMap.class);
    }

    @Override
    public ReadableType getType(int index) {
        return typeOf(mValues.get(index));
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> out = new ArrayList<>();
        for (Object v : mValues) {
            out.add(toJava(v));
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ReadableNativeArray && ((ReadableNativeArray) o).mValues.equals(mValues);
    }

    @Override
    public int hashCode() {
        return mValues.hashCode();
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
