/*
 * Static helpers for random digit strings, MD5 hex digests, uppercase hex encoding, AES key
 * generation, AES encryption and RSA encryption with an X.509 public key. md5, generateAesKey and
 * rsaEncrypt print their caught failures and return an empty string or null, while the two AES
 * encrypt methods throw checked exceptions to the caller.
 */
package com.cyrabex.qtsdk.util;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.cyrabex.qtsdk.util.system.Base64Util2;

public class CryptoUtils2 {
    public static String randomDigits(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // nextInt(9) yields 0 to 8, so each character is one of those nine digits; a length of
            // zero or less gives an empty string.
            sb.append(random.nextInt(9));
        }

        return sb.toString();
    }

    public static String md5(String content) {
        String result = "";
        Logger2.logDebug("MD5 content is %s", content);

        // Null input returns the empty string, the same value returned when MD5 is unavailable.
        if (content == null) {
            return result;
        }

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] data = digest.digest(content.getBytes(Charset.forName("UTF-8")));
            // Gives 32 uppercase hex characters for the 16-byte digest.
            result = CryptoUtils2.toHex(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The result is Base64 with every '=' padding character removed, not hex.
     */
    public static String aesEncryptToHex(String data, String key)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // These 16 ASCII characters give the 16-byte IV that CBC needs.
        String iv = "0102030405060708";
        String transformation = "AES/CBC/PKCS5Padding";
        // data.getBytes uses the platform default charset, while the key and IV are read as UTF-8.
        byte[] encrypted = aesEncrypt(data.getBytes(), key, transformation, iv);
        return Base64Util2.encode(encrypted).replaceAll("=", "");
    }

    public static String toHex(byte[] data) {
        final char[] digits = "0123456789ABCDEF".toCharArray();
        // Two output characters per input byte.
        StringBuilder buf = new StringBuilder(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            // The right shift sign-extends negative bytes, so the mask keeps only the high nibble:
            // for 0xAB, b is 10 giving 'A', then the low nibble 11 gives 'B', so the byte becomes
            // "AB".
            int b = (data[i] >> 4) & 0xF;
            buf.append(digits[b]);
            buf.append(digits[data[i] & 0xF]);
        }
        return buf.toString();
    }

    public static byte[] generateAesKey() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            // 256 bits gives a 32-byte encoded key, which toHex turns into 64 characters.
            keyGenerator.init(256);
            SecretKey secretKey = keyGenerator.generateKey();
            return secretKey.getEncoded();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only after NoSuchAlgorithmException.
        return null;
    }

    public static byte[] rsaEncrypt(String content, byte[] publicKey) {
        // Empty or null content, or a null key, returns null before any cipher work, as do the
        // failures caught below.
        if (TextUtils2.isEmpty(content) || null == publicKey) {
            return null;
        }
        Cipher newcipher;
        try {
            newcipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // publicKey must be DER-encoded X.509 key bytes, otherwise generatePublic throws and
            // the method returns null.
            X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(publicKey);

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey bobPubKey = keyFactory.generatePublic(bobPubKeySpec);

            newcipher.init(Cipher.ENCRYPT_MODE, bobPubKey);

            // The content's platform-charset bytes are encrypted as one PKCS#1 block; input too
            // long for that block makes doFinal throw IllegalBlockSizeException, which ends in
            // null.
            newcipher.update(content.getBytes());
            return newcipher.doFinal();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static byte[] aesEncrypt(byte[] data, String key, String transformation, String initVector)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // The key string's UTF-8 bytes are the raw AES key, so it must be 16, 24 or 32 bytes long,
        // e.g. a 32-character ASCII string gives AES-256; other lengths throw InvalidKeyException
        // to the caller.
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(Charset.forName("UTF-8")), "AES");

        Cipher cipher = Cipher.getInstance(transformation);
        // For CBC the IV string must encode to 16 bytes, or init throws
        // InvalidAlgorithmParameterException.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(initVector.getBytes(Charset.forName("UTF-8"))));
        return cipher.doFinal(data);
    }
}
