/*
 * Turns a fraction into a two-decimal percent string, e.g. 0.1234 gives "12.34%".
 */
package com.elmelix.unite.digitalplatform.module.map.utils;

public class MapUtil {
    public static String doubleFormat(Double d) {
        String format = String.format("%.2f", d * 100);
        return format + "%";
    }
}
