package com.elmelix.unite.artemis.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求加密的 AES（ECB，PKCS5 填充）
 */
public class AESUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /** 新的 128 位随机密钥，Base64（不换行） */
    public static String genBase64AESKey() throws GeneralSecurityException {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(128);
        return Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
    }

    public static byte[] aesEncryptBytes(byte[] data, byte[] key) {
        return crypt(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] aesDecryptBytes(byte[] data, byte[] key) {
        return crypt(Cipher.DECRYPT_MODE, data, key);
    }

    /** 文本加密后 Base64（不换行） */
    public static String EnCode(String key, String content) {
        byte[] encrypted = aesEncryptBytes(content.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    private static byte[] crypt(int mode, byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
