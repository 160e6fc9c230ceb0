package com.elmelix.unite.comuser.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of values the app broadcasts to other apps (the user name to the app store). The
 * shared key is not in the source: KEY is a placeholder both sides must replace.
 */
public class AesUtil {
    private static final String KEY = "AES_KEY_PLACEHOLDER";

    /** AES/ECB/PKCS5Padding with a 128-bit key from KEY, Base64 without line breaks; null on failure. */
    public static String encryptText(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(KEY.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            UserLogUtils.e(e, "[AesUtil] encryptText failed");
            return null;
        }
    }
}
