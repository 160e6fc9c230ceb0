package com.elmelix.unite.artemis.util;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否含有中文字符
     */
    public static boolean isChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }
}
