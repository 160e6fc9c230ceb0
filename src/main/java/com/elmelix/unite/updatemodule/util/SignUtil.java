package com.elmelix.unite.updatemodule.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signatures: the bean's fields other than {@code sign} that have a value, sorted by name
 * as {@code name=value} pairs joined with '&', then {@code &key=<key>}; the MD5 of that text in
 * upper-case hex.
 */
public class SignUtil {

    private SignUtil() {
    }

    public static String generateSignature(Object bean, String key) {
        Map<String, String> values = new TreeMap<>();
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || "sign".equals(field.getName())) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object value = field.get(bean);
                if (value != null && !String.valueOf(value).isEmpty()) {
                    values.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException ignored) {
                // setAccessible above makes every field readable
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("key=").append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
