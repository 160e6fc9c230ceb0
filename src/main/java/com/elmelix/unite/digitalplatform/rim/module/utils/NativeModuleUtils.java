/*
 * Converts a React Native ReadableMap into an Android Bundle key by key, copying boolean, string
 * and number entries and using isIntegerForDouble to store each number as an int, long or double.
 */
package com.elmelix.unite.digitalplatform.rim.module.utils;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

/**
 * 原生模块工具类
 */
public class NativeModuleUtils {
    /**
     * Keys of type Null, Map or Array match no case and are left out, and an empty map gives an
     * empty Bundle.
     */
    public static Bundle transformBundle(ReadableMap params){
        Bundle bundle = new Bundle();

        ReadableMapKeySetIterator iterator = params.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (params.getType(key)) {
                case Boolean:
                    bundle.putBoolean(key, params.getBoolean(key));
                    break;
                case String:
                    bundle.putString(key, params.getString(key));
                    break;
                // JavaScript numbers arrive as doubles, so the stored type follows the value: 3.0
                // goes in with putInt as 3, 3000000000.0 is above Integer.MAX_VALUE and goes in
                // with putLong, and 2.5 stays a double.
                case Number:
                    double value = params.getDouble(key);
                    if (isIntegerForDouble(value)) {
                        if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE)
                            bundle.putInt(key, params.getInt(key));
                        else
                            bundle.putLong(key, (long) value);
                    } else
                        bundle.putDouble(key, value);
                    break;
            }
        }
        return bundle;
    }

    /**
     * True when the part after the decimal point is under 1e-10, so 4.0 and 4.00000000001 count as
     * whole numbers and 4.5 does not.
     */
    public static boolean isIntegerForDouble(double obj) {
        double eps = 1e-10;  // 精度范围
        return obj - Math.floor(obj) < eps;
    }
}
