package com.sf.lbs.sflocation.ciper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 在线配置中加密字段的解密。AES/ECB/PKCS5Padding，密钥由 KEY 的 SHA-256 前16字节得到，密文为Base64。
 * 双方共用的密钥不在源码中：KEY 为占位值，服务端与客户端须一并替换。
 */
public class AesUtil {
    private static final String KEY = "AES_KEY_PLACEHOLDER";
    private static final AesUtil INSTANCE = new AesUtil();

    private AesUtil() {
    }

    public static AesUtil getInstance() {
        return INSTANCE;
    }

    public String decrypt(String encrypted) throws Exception {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(KEY.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
