package com.elmelix.unite.comuser.utils;

import android.text.TextUtils;

import com.elmelix.printer.bluetooth.StringUtil;

/**
 * City codes taken from a net (department) code.
 */
public class ComUserStringUtls {
    /** Net codes of agent (proxy) points carry "DL" right after the city code, e.g. "755DL012". */
    private static final String PROXY_MARK = "DL";

    /** "755A" gives "755", "SZX001" gives "SZX", no code gives "-1". */
    public static String getCityCodeString(String netCode) {
        return StringUtil.getCityCodeString(netCode);
    }

    public static boolean isProxyByCityCode(String netCode, String cityCode) {
        if (TextUtils.isEmpty(netCode) || TextUtils.isEmpty(cityCode) || !netCode.startsWith(cityCode)) {
            return false;
        }
        return netCode.substring(cityCode.length()).toUpperCase().startsWith(PROXY_MARK);
    }
}
