/* Stand-in for React Native's bridge (old architecture): no JavaScript runs here; see CatalystInstanceImpl. */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

/** A map as JS hands it over: null, Boolean, Double (every number), String, nested maps and arrays. */
public class ReadableNativeMap implements ReadableMap {
    protected final LinkedHashMap<String, Object> mValues = new LinkedHashMap<>();

    protected Object value(String name) {
        if (!mValues.containsKey(name)) {
            throw new NoSuchKeyException(name);
        }
        return mValues.get(name);
    }

    private <T> T typed(String name, Class<T> type) {
        Object v = value(name);
        if (!type.isInstance(v)) {
            throw new UnexpectedNativeTypeException("Value for " + name + " cannot be cast from "
                    + ReadableNativeArray.typeOf(v) + " to " + type.getSimpleName());
        }
        return type.cast(v);
    }

    @Override
    public boolean hasKey(String name) {
        return mValues.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return value(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return typed(name, Boolean.class);
    }

    @Override
    public double getDouble(String name) {
        return typed(name, Double.class);
    }

    @Override
    public int getInt(String name) {
        return typed(name, Double.class).intValue();
    }

    @Override
    public @Nullable String getString(String name) {
        return value(name) == null ? null : typed(name, String.class);
    }

    @Override
    public @Nullable ReadableArray getArray(String name) {
        return value(name) == null ? null : typed(name, ReadableArray.class);
    }

    @Override
    public @Nullable ReadableMap getMap(String name) {
        return value(name) == null ? null : typed(name, ReadableMap.class);
    }

    @Override
    public ReadableType getType(String name) {
        return ReadableNativeArray.typeOf(value(name));
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = new ArrayList<>(mValues.keySet()).iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : mValues.entrySet()) {
            out.put(e.getKey(), ReadableNativeArray.toJava(e.getValue()));
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ReadableNativeMap && ((ReadableNativeMap) o).mValues.equals(mValues);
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
