package com.elmelix.utils;

import android.os.Build;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * String helpers of the cloud-print SDK: blank checks, display length and line splitting of label
 * text, request signatures, ids and the SDK's version.
 */
public class StringUtils {

    /** The cloud-print SDK's version, sent with its requests. */
    public static final String SDK_VERSION = "1.0";

    /**
     * Templates that API 22 and lower can still print, by plain {{key}} substitution of their
     * master area; none is listed.
     */
    public static final List<String> TEMPLATE_CODES = new ArrayList<>();

    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean containsChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    /** Display length: a full-width (non-Latin-1) character counts 2, any other 1. */
    public static int getStringLength(String str) {
        if (str == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            length += str.charAt(i) > 0xFF ? 2 : 1;
        }
        return length;
    }

    /**
     * Splits the text into at most maxRows rows of at most rowLength display length each
     * (getStringLength); text beyond the last row is dropped.
     */
    public static List<String> splitText(String text, int maxRows, int rowLength) {
        List<String> rows = new ArrayList<>();
        if (text == null || maxRows <= 0 || rowLength <= 0) {
            return rows;
        }
        StringBuilder row = new StringBuilder();
        int used = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int w = c > 0xFF ? 2 : 1;
            if (used + w > rowLength && row.length() > 0) {
                rows.add(row.toString());
                if (rows.size() >= maxRows) {
                    return rows;
                }
                row.setLength(0);
                used = 0;
            }
            row.append(c);
            used += w;
        }
        if (row.length() > 0) {
            rows.add(row.toString());
        }
        return rows;
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static int getSDKVersionNumber() {
        return Build.VERSION.SDK_INT;
    }

    /** The request signature: HMAC-SHA256 of body and request time, keyed with the app key, in Base64. */
    public static String signature(String body, String reqTime, String appKey) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(appKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] sign = mac.doFinal((body + reqTime).getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(sign, Base64.NO_WRAP);
    }
}
