package com.elmelix.feature.pretreatment;

import java.util.Iterator;
import java.util.Map;

/**
 * 结尾处理: the last step on the data map before the images; fields left without a value (null)
 * are dropped.
 */
public class LastHandler implements FuncAdapter {

    @Override
    public Map<String, Object> apply(Map<String, Object> map) {
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue() == null) {
                iterator.remove();
            }
        }
        return map;
    }
}
