package com.elmelix.utils;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 云打印 SDK 的字符串工具
 */
public class StringUtils {

    /** 云打印 SDK 版本 */
    public static final String SDK_VERSION = com.elmelix.net.BuildConfig.SDK_VERSION;

    /** API 22 及以下只支持简单替换的模板代码 */
    public static final List<String> TEMPLATE_CODES = Collections.emptyList();

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static int getSDKVersionNumber() {
        return Build.VERSION.SDK_INT;
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static boolean isWide(char c) {
        return c >= 256;
    }

    public static boolean containsChinese(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (Character.UnicodeScript.of(str.charAt(i)) == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }

    /** 显示宽度：中文等宽字符记 2，其余记 1 */
    public static int getStringLength(String str) {
        int length = 0;
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                length += isWide(str.charAt(i)) ? 2 : 1;
            }
        }
        return length;
    }

    /**
     * 按显示宽度把文字折成行，每行不超过 maxRowLength（中文记 2），最多 maxRows 行，多余的丢弃
     */
    public static List<String> splitText(String text, int maxRows, int maxRowLength) {
        List<String> rows = new ArrayList<>();
        if (isEmpty(text) || maxRows <= 0 || maxRowLength <= 0) {
            return rows;
        }
        StringBuilder row = new StringBuilder();
        int width = 0;
        for (int i = 0; i < text.length() && rows.size() < maxRows; i++) {
            char c = text.charAt(i);
            int w = isWide(c) ? 2 : 1;
            if (width + w > maxRowLength && row.length() > 0) {
                rows.add(row.toString());
                row.setLength(0);
                width = 0;
                if (rows.size() >= maxRows) {
                    break;
                }
            }
            row.append(c);
            width += w;
        }
        if (row.length() > 0 && rows.size() < maxRows) {
            rows.add(row.toString());
        }
        return rows;
    }

    /**
     * 接口签名：body + reqTime + appKey 的 SHA-256，小写十六进制
     */
    public static String signature(String body, String reqTime, String appKey) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((body + reqTime + appKey).getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
