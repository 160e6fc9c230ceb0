package com.elmelix.unite.comcourier.util;

import java.io.File;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具
 */
public class N {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /** 对象为 null */
    public static boolean isEmpty(Object obj) {
        return obj == null;
    }

    /** 文件为 null 或不存在 */
    public static boolean isEmpty(File file) {
        return file == null || !file.exists();
    }
}
