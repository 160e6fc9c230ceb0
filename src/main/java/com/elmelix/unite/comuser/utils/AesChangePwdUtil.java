package com.elmelix.unite.comuser.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the old and new passwords of a password change (LoginBiz.changePwd), in the same
 * form as {@link AESCoder}: AES/ECB/PKCS5Padding with a 128-bit key from the key text, Base64 without
 * line breaks. The key shared with the server is not in the source: KEY is a placeholder.
 */
public class AesChangePwdUtil {
    private static final String KEY = "AES_KEY_PLACEHOLDER";

    /** Returns null for a null password or when encryption fails. */
    public static String getPwdByEncrypt(String pwd) {
        if (pwd == null) {
            return null;
        }
        try {
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(KEY.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(pwd.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            UserLogUtils.e(e, "[AesChangePwdUtil] getPwdByEncrypt failed");
            return null;
        }
    }
}
