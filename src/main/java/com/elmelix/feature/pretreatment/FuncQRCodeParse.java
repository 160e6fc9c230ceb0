/*
 * Reads a k4 code from twoDimensionCode and uses it to add flags to the same map: T4 adds both
 * shengcang icon keys, and ZT61 or ZT77 sets isBlackBack to "true", all matched
 * case-insensitively. Any other code, including the empty one returned on failure, leaves the map
 * unchanged.
 */
package com.elmelix.feature.pretreatment;

import android.text.TextUtils;

import com.elmelix.log.PrintLogger;

import java.util.Map;

import org.json.JSONObject;

/**
 *
 * 描述：二维码解析获取到k4字段
 */

public class FuncQRCodeParse implements FuncAdapter {

    private static final String TAG = "FuncQRCodeParse-";

    @Override
    public Map<String, Object> apply(Map<String, Object> map) {
        //升舱二维码解析 k4
        String k4 = getK4ForTwoDimensionCode(map);
        shengcangIcon(map, k4);
        //黑单
        isBlackBackStatus(map, k4);
        return map;
    }

    /**
     * 判断黑单
     */
    private static void isBlackBackStatus(Map<String, Object> maps, String k4) {
        if ("ZT61".equalsIgnoreCase(k4) || "ZT77".equalsIgnoreCase(k4)) {
            maps.put("isBlackBack", "true");
        }
    }


    /**
     * 升仓
     */
    private static void shengcangIcon(Map<String, Object> maps, String k4) {
        if ("T4".equalsIgnoreCase(k4)) {
            maps.put("shengcangIcon", "shengcangIcon");
            maps.put("shengcangBlackIcon", "shengcangBlackIcon");
        }
    }

    private static String getK4ForTwoDimensionCode(Map<String, Object> maps) {

        try {
            if (!maps.containsKey("twoDimensionCode"))
                return "";

            String t = (String) maps.get("twoDimensionCode");

            if (TextUtils.isEmpty(t))
                return "";

            // 取 "=" 之后的 JSON 部分
            String p = t.substring(t.indexOf("=") + 1);
            // Text after the first = is parsed as JSON; e.g. x={"k4":"T4"} yields T4, and with no
            // = the whole string is parsed because indexOf returns -1.
            JSONObject jsonObject = new JSONObject(p);
            return jsonObject.getString("k4");
        } catch (Exception e) {
            // A non-String field, invalid JSON or a missing k4 all end here.
            PrintLogger.e(TAG + "[解析升舱] [TemplateDataEngine] [getK4ForTwoDimensionCode] [Exception]", e);
            return "";
        }
    }
}
