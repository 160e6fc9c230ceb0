/*
 * Reports whether a value is null, an empty String or an empty Collection.
 */
package com.elmelix.utils;

import java.util.Collection;

public class CommonUtil {
    /**
     * 判断对象是否为null或空字符串、空集合
     *
     * @param obj
     * @return
     */
    public static boolean isEmpty(Object obj) {
        boolean result = false;

        result = obj == null ? true : result;
        result = obj instanceof String ? ((String) obj).isEmpty() : result;
        // Any other type, such as an empty Map or array, gives false.
        result = obj instanceof Collection ? ((Collection) obj).isEmpty() : result;

        return result;
    }
}
