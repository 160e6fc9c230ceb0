/* Stand-in for React Native's bridge (old architecture): no JavaScript runs here; see CatalystInstanceImpl. */
package com.facebook.react.bridge;

import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class Arguments {

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    /** A Java value as JS would receive it: numbers become doubles, maps/lists/arrays bridge maps/arrays. */
    static Object fromJava(@Nullable Object v) {
        if (v == null || v instanceof Boolean || v instanceof String
                || v instanceof ReadableMap || v instanceof ReadableArray) {
            return v;
        } else if (v instanceof Number) {
            return ((Number) v).doubleValue();
        } else if (v instanceof Character) {
            return v.toString();
        } else if (v instanceof Map) {
            return makeNativeMap((Map<String, Object>) v);
        } else if (v instanceof List) {
            return makeNativeArray((List) v);
        } else if (v instanceof Bundle) {
            return fromBundle((Bundle) v);
        } else if (v.getClass().isArray()) {
            return fromArray(v);
        }
        throw new IllegalArgumentException("Could not convert " + v.getClass());
    }

    public static WritableNativeMap makeNativeMap(@Nullable Map<String, Object> objects) {
        WritableNativeMap map = new WritableNativeMap();
        if (objects != null) {
            for (Map.Entry<String, Object> e : objects.entrySet()) {
                map.mValues.put(e.getKey(), fromJava(e.getValue()));
            }
        }
        return map;
    }

    public static WritableNativeMap makeNativeMap(Bundle bundle) {
        return (WritableNativeMap) fromBundle(bundle);
    }

    public static WritableNativeArray makeNativeArray(@Nullable List objects) {
        WritableNativeArray array = new WritableNativeArray();
        if (objects != null) {
            for (Object o : objects) {
                array.mValues.add(fromJava(o));
            }
        }
        return array;
    }

    public static WritableArray fromArray(Object array) {
        WritableNativeArray out = new WritableNativeArray();
        for (int i = 0; i < Array.getLength(array); i++) {
            out.mValues.add(fromJava(Array.get(array, i)));
        }
        return out;
    }

    public static WritableArray fromList(List list) {
        return makeNativeArray(list);
    }

    public static WritableNativeArray fromJavaArgs(Object[] args) {
        WritableNativeArray out = new WritableNativeArray();
        for (Object o : args) {
            out.mValues.add(fromJava(o));
        }
        return out;
    }

    public static WritableMap fromBundle(Bundle bundle) {
        WritableNativeMap map = new WritableNativeMap();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                map.mValues.put(key, fromJava(bundle.get(key)));
            }
        }
        return map;
    }

    public static @Nullable Bundle toBundle(@Nullable ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        ReadableMapKeySetIterator it = readableMap.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    bundle.putString(key, null);
                    break;
                case Boolean:
                    bundle.putBoolean(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    bundle.putDouble(key, readableMap.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, readableMap.getString(key));
                    break;
                case Map:
                    bundle.putBundle(key, toBundle(readableMap.getMap(key)));
                    break;
                case Array:
                    bundle.putSerializable(key, readableMap.getArray(key).toArrayList());
                    break;
            }
        }
        return bundle;
    }
}
