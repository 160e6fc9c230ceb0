/*
 * Sets logoTel from logoTelHK, or from logoTelKy when HK is absent or empty, then turns the whole
 * map into the string the chain returns.
 */
package com.elmelix.feature.pretreatment;

import android.text.TextUtils;

import com.elmelix.utils.CloudPrintDataUtils;

import java.util.Map;

/**
 * 描述：logo的电话转换
 */

public class FuncLogoConvert implements Function<Map<String, Object>, String> {
    @Override
    public String apply(Map<String, Object> map) {
        //logo 的电话转换
        if (map.containsKey("logoTelHK") && !TextUtils.isEmpty((String) map.get("logoTelHK"))) {
            // HK wins when both are set.
            map.put("logoTel", map.get("logoTelHK"));
        } else if (map.containsKey("logoTelKy") && !TextUtils.isEmpty((String) map.get("logoTelKy"))) {
            map.put("logoTel", map.get("logoTelKy"));
        }

        return CloudPrintDataUtils.mapObj2Json(map);
    }
}
