/*
 * Creates one Base64 AES session key per process on first use, and from it an RSA-encrypted copy
 * that is sent to the server. Both values are cached in the singleton and built under
 * double-checked locking. getEncryptAESKey calls getAESKey first, so the encrypted copy always
 * wraps the same key that getAESKey returns. If either step fails, EncryptException is thrown and
 * the field stays empty, so the next call tries again.
 */
package com.elmelix.next.core.http;

import android.text.TextUtils;

import com.elmelix.unite.artemis.util.AESUtil;
import com.elmelix.unite.artemis.util.Base64Util;
import com.elmelix.unite.digitalplatform.utils.RSAUtil;

/**
 * AES 密钥
 */
public class AESManager {


    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialisation runs that exactly once, even across threads.
     */
    private static class AESManagerHolder {
        private static final AESManager INSTANCE = new AESManager();
    }

    public static AESManager getInstance() {
        return AESManagerHolder.INSTANCE;
    }

    private AESManager() {
    }

    /**
     * Base64 text of the AES key. Once set, it is never replaced, so every request in the process
     * signs and encrypts with it.
     */
    private String mAESKey; //AES密钥

    /**
     * Base64 of the RSA cipher text of mAESKey, cached so the RSA step runs once.
     */
    private String mEncryptAESKey; //加密后的AES密钥


    /**
     * 获取 AES 密钥
     *
     * @return base64编码后的AES密钥
     */
    public String getAESKey() throws EncryptException {
        // The outer check skips locking once a key exists. The inner check stops two threads that
        // both saw an empty key from each generating a different key.
        if (TextUtils.isEmpty(mAESKey)) {
            synchronized (this) {
                if (TextUtils.isEmpty(mAESKey)) {
                    try {
                        mAESKey = AESUtil.genBase64AESKey();
                    } catch (Exception e) {
                        throw new EncryptException("生成对称密钥异常", e);
                    }
                }
            }
        }
        return mAESKey;
    }


    /**
     * RSA 的公钥
     */
    static final String ENC_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArAU8MC2tvuyMutB6ieBHIeK2ysCHG0k8maQmuA6raIxgQqLDN1NppUTxwBq/rzGUK39ggxhx0NHmhRruzmN9oOFir9SjDg1aHfukZ8a2PIgvVF+4x7/7qb5z6FhnFOZ2C+YmYJ0F4zdndueI4V4xzDC4fXxdzzol3k6dW72ijPaaBK+zh2m7R8OnQUrkwd3FuBfPhygebZEt2izu++xJOhsUqyIHzvE3y25xjVH6yKTEMrgtvZCr4UmL9M8whh15E39t2P5RYxcRS2WSxPab0kmPFQPRpPbqIVH0EPihjDzQW7trgGEfAiWq7Bfb+39LanEw+GpSdnY6n7yk7fBeNQIDAQAB";


    /**
     * 获取 以 公钥加密的 AES 密钥
     *
     * @return base64 编码后的字符串
     */
    public String getEncryptAESKey() throws EncryptException {
        if (TextUtils.isEmpty(mEncryptAESKey)) {
            synchronized (this) {
                if (TextUtils.isEmpty(mEncryptAESKey)) {
                    // Calling getAESKey here re-enters the same monitor. Java monitors are
                    // reentrant, so this cannot deadlock.
                    String aesKey = getAESKey();
                    try {
                        // The Base64 key text is RSA-encrypted with the embedded public key, and
                        // the cipher bytes are Base64-encoded again so they can travel in a
                        // header.
                        mEncryptAESKey = Base64Util.encode(RSAUtil.encryptByPublicKey(aesKey, RSAUtil.getPublicKey(ENC_PUBLIC_KEY)));
                    } catch (Exception e) {
                        throw new EncryptException("使用公钥加密对称密钥异常", e);
                    }
                }
            }
        }
        return mEncryptAESKey;
    }


}
