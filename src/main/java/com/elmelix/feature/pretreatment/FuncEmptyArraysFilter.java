package com.elmelix.feature.pretreatment;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * 去掉为空的数据: drops the fields whose value is an empty array, so the template sees them as
 * absent.
 */
public class FuncEmptyArraysFilter implements FuncAdapter {

    @Override
    public Map<String, Object> apply(Map<String, Object> map) {
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Object value = iterator.next().getValue();
            if (value instanceof Collection && ((Collection<?>) value).isEmpty()) {
                iterator.remove();
            }
        }
        return map;
    }
}
