package com.elmelix.unite.comui.utils;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /** 网点代码里取不到城市代码时的值 */
    public static final String DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE = "-1";

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 非 null、非空串且不是 "null"
     */
    public static boolean isNotNull(String str) {
        return str != null && str.trim().length() > 0 && !"null".equalsIgnoreCase(str.trim());
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /** 全为数字 */
    public static boolean isNumeric(String str) {
        return !isEmpty(str) && str.matches("[0-9]+");
    }

    /** 可解析为小数 */
    public static boolean isDouble(String str) {
        if (isBlank(str)) {
            return false;
        }
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** 大陆手机号：1 开头 11 位 */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    public static String removeAllWhiteSpace(String str) {
        return str == null ? null : str.replaceAll("\\s", "");
    }

    public static String join(Iterable<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        Iterator<?> it = items.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    /**
     * 从网点代码取城市代码：开头三位字母，否则第一段 3-4 位数字，都没有时为 "-1"
     */
    public static String getCityCodeString(String originCode) {
        if (isEmpty(originCode) || DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE.equals(originCode)) {
            return DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE;
        }
        String head = originCode.length() >= 3 ? originCode.substring(0, 3) : originCode;
        if (head.matches("[a-zA-Z]{3}")) {
            return head;
        }
        Matcher matcher = Pattern.compile("\\d{3,4}").matcher(originCode);
        return matcher.find() ? matcher.group() : DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE;
    }
}
