/*
 * Parses one item's JSON string into a map and fills it from two sources: the token's common data
 * first, then the item's own customData JSON. A source value is copied only where the item's key
 * is missing or holds null or an empty string, and only if the source value is itself neither null
 * nor empty, so non-empty item values always win. Because common data runs first, a key that is
 * empty in the item but set in both sources takes the common value.
 */
package com.elmelix.feature.pretreatment;

import com.elmelix.feature.BizDataToken;
import com.elmelix.utils.CloudPrintDataUtils;
import com.elmelix.utils.StringUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * 描述：合并数据：将标签数据和通用数据轮询合并
 */

public class FuncMergeCommonData implements Function<String, Map<String, Object>> {

    private final BizDataToken bizDataToken;

    public FuncMergeCommonData(BizDataToken bizDataToken) {
        this.bizDataToken = bizDataToken;
    }


    @Override
    public Map<String, Object> apply(String individualDataBean) throws JSONException {

        Map<String, Object> commonDataMap = bizDataToken.getCommonDataMap();

        // Parse errors throw JSONException, which apply passes to its caller.
        Map<String, Object> individualDataMaps = CloudPrintDataUtils.jsonToObjectHashMap(individualDataBean);
        //进行数据替换
        Set<Map.Entry<String, Object>> entries = commonDataMap.entrySet();
        for (Map.Entry<String, Object> next : entries) {
            if (individualDataMaps.containsKey(next.getKey())) {
                Object o = individualDataMaps.get(next.getKey());
                // Only null or the String "" count as empty; e.g. item {a:""} with common {a:"x"}
                // becomes {a:"x"}, while item {a:"y"} is kept.
                if (o == null || "".equals(o)) {
                    if (next.getValue() != null && !("".equals(next.getValue()))) {
                        individualDataMaps.put(next.getKey(), next.getValue());
                    }
                }
            } else {
                if (next.getValue() != null && !("".equals(next.getValue()))) {
                    individualDataMaps.put(next.getKey(), next.getValue());
                }
            }
        }

        //如果包含customData
        if (individualDataMaps.containsKey("customData")) {
            // customData is read after the common merge, so a customData value supplied only by
            // common data is expanded too.
            String customData = individualDataMaps.get("customData").toString();
            if (!StringUtils.isEmpty(customData)) {
                Map<String, Object> customDataMaps = CloudPrintDataUtils.jsonToObjectHashMap(customData);
                //进行数据替换
                Set<Map.Entry<String, Object>> customDataEntries = customDataMaps.entrySet();
                for (Map.Entry<String, Object> customNext : customDataEntries) {
                    if (individualDataMaps.containsKey(customNext.getKey())) {
                        Object o = individualDataMaps.get(customNext.getKey());
                        if (o == null || "".equals(o)) {
                            if (customNext.getValue() != null && !("".equals(customNext.getValue()))) {
                                individualDataMaps.put(customNext.getKey(), customNext.getValue());
                            }
                        }
                    } else {
                        if (customNext.getValue() != null && !("".equals(customNext.getValue()))) {
                            individualDataMaps.put(customNext.getKey(), customNext.getValue());
                        }
                    }
                }
            }
        }


        return individualDataMaps;
    }

}
