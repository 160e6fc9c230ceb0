package com.sf.lbs.sflocation.ciper;

import java.security.GeneralSecurityException;

/**
 * Stand-in for the location SDK's decryption of encrypted config values: the SDK's key is not in
 * this tree, so decrypting refuses and callers keep the value unset.
 */
public class AesUtil {

    private static final AesUtil INSTANCE = new AesUtil();

    public static AesUtil getInstance() {
        return INSTANCE;
    }

    public String decrypt(String encrypted) throws GeneralSecurityException {
        throw new GeneralSecurityException("no key for the location SDK's encrypted config");
    }
}
