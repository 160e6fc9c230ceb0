package com.sf.shiva.oms.csm.utils.common.data;

import com.sf.shiva.oms.csm.utils.common.utils.MapUtils;
import com.sf.shiva.oms.csm.utils.common.utils.StringUtils;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Parsed check-code rules ("index:weight,..."), kept by their text. */
public class CheckCodeRuleCache {

    private static final Map<String, Map<Integer, Integer>> RULES = new ConcurrentHashMap<>();

    private CheckCodeRuleCache() {
    }

    /** The rule's map; empty for a blank rule. */
    public static Map<Integer, Integer> getCheckCodeRuleMap(String rule) {
        if (StringUtils.isBlank(rule)) {
            return Collections.emptyMap();
        }
        Map<Integer, Integer> map = RULES.get(rule);
        if (map == null) {
            map = Collections.unmodifiableMap(MapUtils.stringToMap(rule));
            RULES.put(rule, map);
        }
        return map;
    }
}
