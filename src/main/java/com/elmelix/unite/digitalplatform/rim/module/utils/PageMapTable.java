/*
 * Static lookup from a page key to the fully qualified class name of the Activity for that page,
 * filled once when the class loads.
 */
package com.elmelix.unite.digitalplatform.rim.module.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面映射关系表
 */
public class PageMapTable {

    public static final Map<String, String> PAGE_KEY_MAP = new HashMap<String, String>();

    static {
        //地图
        PAGE_KEY_MAP.put("page_area_manager", "com.elmelix.unite.digitalplatform.module.map.activity.MelraVanActivity");
    }

}
