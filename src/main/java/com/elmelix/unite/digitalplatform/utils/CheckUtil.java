/*
 * String checks: a blank test, and a path test that flags an app directory as running in a virtual
 * environment.
 */
package com.elmelix.unite.digitalplatform.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * FileName: CheckUtil
 * Desc: 校验工具类
 */
public class CheckUtil {

    // path containing "/com." twice
    private static final Pattern CHECK_VIRTUAL = Pattern.compile("[^!]*([/][c][o][m][.])[^!]*([/][c][o][m][.])[^!]*");

    /**
     * 是否为空字符串
     */
    public static boolean isEmpty(String str) {
        // The literal text "null" also counts as empty, as does any string made only of spaces,
        // tabs, CR and LF.
        if (str == null || "".equals(str) || "null".equals(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            // 判断空格、制表符、回车符、换行符
            if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否运行在虚拟环境中
     */
    public static boolean checkVirtualByFileDir(String apkRoot) {
        if (CheckUtil.isEmpty(apkRoot)) {
            return false;
        }

        Matcher matches = CHECK_VIRTUAL.matcher(apkRoot);
        // True for a path with no '!' that contains "/com." at least twice, such as
        // "/data/data/com.a/x/com.b/base.apk", and for any path containing "/virtual".
        if (matches.matches() || apkRoot.contains("/virtual")) {
            return true;
        }

        return false;
    }
}
