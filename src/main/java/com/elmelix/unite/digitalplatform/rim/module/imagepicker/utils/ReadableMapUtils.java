/*
 * Static checks that a React Native ReadableMap holds a usable value under a key. Both typed
 * helpers delegate to one generic check that rejects absent and null keys and, for strings, empty
 * text.
 */
package com.elmelix.unite.digitalplatform.rim.module.imagepicker.utils;

import android.text.TextUtils;

import com.facebook.react.bridge.ReadableMap;

/**
 * Collection of ReadableMap utility functions
 */
public class ReadableMapUtils {

    public static boolean hasAndNotNullReadableMap(ReadableMap readableMap, String key) {
        return hasAndNotEmpty(ReadableMap.class, readableMap, key);
    }

    public static boolean hasAndNotEmptyString(ReadableMap readableMap, String key) {
        return hasAndNotEmpty(String.class, readableMap, key);
    }

    /**
     * Any class other than String passes once the key exists and is non-null, so the value's
     * actual type is never inspected. For example, a key holding "" returns false for String.class
     * and true for ReadableMap.class.
     */
    public static boolean hasAndNotEmpty(Class clazz, ReadableMap readableMap, String key) {
        if (!readableMap.hasKey(key)) return false;
        if (readableMap.isNull(key)) return false;
        if (String.class.equals(clazz)) {
            String string = readableMap.getString(key);
            return !TextUtils.isEmpty(string);
        }
        return true;
    }
}
