/*
 * Copies labbleCommand into labbleCommandBlack when it is non-empty. An xbFlag of '1' or '2' is
 * copied into both xbFlagIcon and xbFlagBlackIcon, and other values add nothing.
 */
package com.elmelix.feature.pretreatment;

import android.text.TextUtils;

import java.util.Map;

public class FuncBlackIconConvert implements FuncAdapter {
    @Override
    public Map<String, Object> apply(Map<String, Object> map) {
        if (map.containsKey("labbleCommand")) {
            // A non-string value for either key throws ClassCastException on the cast.
            if (!TextUtils.isEmpty((String) map.get("labbleCommand"))) {
                map.put("labbleCommandBlack", map.get("labbleCommand"));
            }
        }

        if (map.containsKey("xbFlag")) {
            if (!TextUtils.isEmpty((String) map.get("xbFlag"))) {

                String xbFlag = (String) map.get("xbFlag");
                if ("1".equals(xbFlag) || "2".equals(xbFlag)) {
                    map.put("xbFlagIcon", xbFlag);
                    map.put("xbFlagBlackIcon", xbFlag);
                }
            }
        }

        return map;
    }
}
