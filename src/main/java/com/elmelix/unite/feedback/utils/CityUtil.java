/*
 * Static helpers that derive a city code from a department net code, using "-1" as the fallback
 * when no code is available. getOriginCityCode takes the department code from its argument, or
 * from UserInfoUtils.getNetCode when given none. Empty values become "-1", and the code is then
 * passed to StringUtils.getCityCodeString, not to this class's own getCityCodeString.
 */
package com.elmelix.unite.feedback.utils;

import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * des : 地区工具类
 */
public class CityUtil {
    // 默认值
    public static final String DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE = "-1";

    private CityUtil() {

    }

    public static boolean hasTraditional(String city) {
        //包含香港 澳门 台湾繁体
        List<String> traditional = Arrays.asList("852", "853", "886");
        // Exact string match against three fixed codes. Null or codes with extra characters return
        // false.
        return traditional.indexOf(city) >= 0;
    }

    public static boolean isCityCode(CharSequence cityCode) {
        if (cityCode == null || N.isEmpty(cityCode.toString())) {
            return false;
        } else {
            // Any non-empty value of three or more characters passes; the characters themselves
            // are not checked.
            return cityCode.length() >= 3;
        }
    }
    public static String getOriginCityCode(String netcode) {
        String originDeptCode = getOriginDeptCode(netcode);
        return StringUtils.getCityCodeString(originDeptCode);
    }

    public static String getOriginCityCode() {
        String originDeptCode = getOriginDeptCode();
        return StringUtils.getCityCodeString(originDeptCode);
    }

    public static String getOriginDeptCode() {
        String code =  UserInfoUtils.getNetCode();
        if (StringUtils.isEmpty(code)){
            return DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE;
        }
        return code;
    }

    public static String getOriginDeptCode(String netcode) {
        if (StringUtils.isEmpty(netcode)){
            return DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE;
        }
        return netcode;
    }


    /**
     * Returns the first three characters when they are all letters, else the first run of three or
     * four digits. For example, "ABC123" gives "ABC" and "7551AB" gives "7551". "-1" is returned
     * unchanged. A null input, or one shorter than three characters, throws from substring.
     */
    public  static String getCityCodeString(String originCode) {
        if (DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE.equals(originCode)) {
            return DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE;
        }

        String left3Chars = originCode.substring(0, 3);
        if (left3Chars.matches("[a-zA-Z]{3}")) {
            return left3Chars;
        }
        Pattern pattern = Pattern.compile("\\d{3,4}");
        Matcher m = pattern.matcher(originCode);
        if (m.find()) {
            return m.group();
        }
        return DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE;
    }
}
