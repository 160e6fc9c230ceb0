package com.elmelix.unite.comui.utils;

import java.util.UUID;

/**
 * 请求 id
 */
public class IDUtils {

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
