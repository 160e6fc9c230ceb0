package com.elmelix.unite.comui.utils.sfpay;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（小写十六进制）
 */
public class MD5Util {

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static String md5Hex(String text) {
        return hex(md5().digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** 文件内容的 MD5；读取失败时为 null */
    public static String digest(File file) {
        MessageDigest digest = md5();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return hex(digest.digest());
        } catch (IOException e) {
            return null;
        }
    }

    /** 请求签名：请求头、查询参数与请求正文依次拼接后的 MD5，缺的部分跳过 */
    public static String signWithMd5New(String header, String query, byte[] entity) {
        MessageDigest digest = md5();
        if (header != null) {
            digest.update(header.getBytes(StandardCharsets.UTF_8));
        }
        if (query != null) {
            digest.update(query.getBytes(StandardCharsets.UTF_8));
        }
        if (entity != null) {
            digest.update(entity);
        }
        return hex(digest.digest());
    }
}
