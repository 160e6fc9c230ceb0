package com.elmelix.unite.comuser.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of sensitive values (phone numbers, ID card numbers, passwords) with a key the
 * caller names, in the same form as {@link AesUtil}: AES/ECB/PKCS5Padding with a 128-bit key from
 * the key text, Base64 without line breaks. The keys the callers pass are placeholders.
 */
public class AESCoder {

    /** Returns null for null data or when encryption fails. */
    public static String encrypt(String data, String key) {
        if (data == null) {
            return null;
        }
        try {
            byte[] raw = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            UserLogUtils.e(e, "[AESCoder] encrypt failed");
            return null;
        }
    }
}
