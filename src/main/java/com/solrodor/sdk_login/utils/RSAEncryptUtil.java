package com.solrodor.sdk_login.utils;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with the public key handed out by the login configuration (Base64 X.509).
 * Longer data is encrypted block by block.
 */
public class RSAEncryptUtil {
    private static final String TAG = "RSAEncryptUtil";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Encrypts the text and returns it Base64-encoded, or null when the key is unusable.
     */
    public static String encryptRSAData(String publicKey, String data) {
        byte[] encrypted = encryptRSAData(publicKey, data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8));
        return encrypted == null ? null : Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static byte[] encryptRSAData(String publicKey, byte[] data) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            int block = cipher.getOutputSize(1) - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offset = 0;
            do {
                int length = Math.min(block, data.length - offset);
                out.write(cipher.doFinal(data, offset, length));
                offset += length;
            } while (offset < data.length);
            return out.toByteArray();
        } catch (Exception e) {
            Log.e(TAG, "encryptRSAData: " + e);
            return null;
        }
    }
}
