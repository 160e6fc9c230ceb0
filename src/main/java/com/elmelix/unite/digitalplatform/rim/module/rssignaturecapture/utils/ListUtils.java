package com.elmelix.unite.digitalplatform.rim.module.rssignaturecapture.utils;

import java.util.List;

/**
 * List helpers for the signature pad's watermark.
 */
public class ListUtils {

    /** The items on one line, separated by a space; "" for an empty or null list. */
    public static String list2Str(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String item : list) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
