package com.sf.appUpdater.utils;

import com.sf.appUpdater.entity.RequestBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 摘要与请求签名
 */
public class CryptoUtils {

    public static String md5(String text) {
        if (text == null) {
            text = "";
        }
        MessageDigest digest = newMd5();
        return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String md5(File file) throws IOException {
        MessageDigest digest = newMd5();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        return toHex(digest.digest());
    }

    /**
     * 签名：请求字段（sign 除外、空值除外）按字段名排序拼成 name=value&...，末尾接 appCode，取MD5
     */
    public static String generateSignature(RequestBean bean, String appCode) throws IllegalAccessException {
        TreeMap<String, String> values = new TreeMap<>();
        for (Field field : RequestBean.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || "sign".equals(field.getName())) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(bean);
            if (value instanceof Map) {
                value = new TreeMap<>((Map<?, ?>) value);
            }
            if (value != null) {
                values.put(field.getName(), String.valueOf(value));
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append(appCode);
        return md5(text.toString());
    }

    private static MessageDigest newMd5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
