package com.selvarel.fileEncrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

/** AES key helpers. */
public final class AESUtils {

    private AESUtils() {
    }

    /**
     * A 128-bit AES key taken straight from a password string (the first 16 bytes of its SHA-256),
     * for systems without the seedable SHA1PRNG. The same string always gives the same key; it is no
     * password-based key derivation, hence the name.
     */
    public static SecretKeySpec deriveKeyInsecurely(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            return new SecretKeySpec(Arrays.copyOf(digest, AesFileEncryption.SECRETKEY_LEN / 8), AesFileEncryption.ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
