/*
 * Provides RSA helpers with PKCS#1 padding. It builds keys from Base64 text: X.509 for public keys
 * and PKCS#8 for private keys. It reads the "public.key" asset either as PEM-style text or as a
 * serialized PublicKey object. It encrypts or decrypts data longer than one RSA block by cutting
 * it into chunks and joining each chunk's output. encryptByPublicKey uses a fixed 117-byte chunk,
 * while privateDecrypt derives its chunk size from the key's modulus through rsaSplitCodec, and
 * every KeyFactory comes from getKeyFactory. Encryption and the asset readers log failures and
 * return null or "", whereas decryption throws a RuntimeException.
 */
package com.elmelix.unite.digitalplatform.utils;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {
    /**
     * 字符集
     */
    public static final String CHARSET = "UTF-8";
    /**
     * RSA最大加密明文大小
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;
    /**
     * PKCS#1 v1.5 padding takes at least 11 bytes of each block, so 117 is 128 - 11, the largest
     * plaintext for a 1024-bit modulus; a larger key still accepts 117-byte chunks but leaves room
     * unused.
     */
    private static final String ALGORITHM = "RSA/None/PKCS1Padding";

    //线上RSA公钥
    public static final String PUBLIC_KEY_SGS = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDGjQU7+UDepsPSB9LeLpEDnfaP/ekj4/Z6HlmrIHcZkTaAY0sfpgUeJeg+88ViNsdK6DNCu6g84mYj5wY91HfzIxZ7snodyEvj5HQYfMNegSr1R/0/9sQQtzek8kwz0oSxtmzKaaTbevuu1J39Xf7HLFzsRo3dJDoBaAvoezXYdQIDAQAB";


    // 私有化默认构造方法
    private RSAUtil() {
    }

    /**
     * 根据公钥加密
     *
     * @param needToEncrypt :加密内容
     * @param publicKey:公钥
     * @return
     */
    public static byte[] encryptByPublicKey(String needToEncrypt, PublicKey publicKey) {
        ByteArrayOutputStream out = null;
        byte[] encryptedData = null;
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // getBytes() with no argument uses the platform default charset, which is UTF-8 on
            // Android, matching CHARSET used on the decrypt side.
            byte[] dbytes = needToEncrypt.getBytes();

            int inputLen = dbytes.length;
            out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段加密
            while (inputLen - offSet > 0) {
                // Each pass encrypts at most 117 bytes. For example, 300 input bytes become chunks
                // of 117, 117 and 66; with a 1024-bit key each yields 128 bytes, giving 384 bytes
                // of ciphertext.
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    // doFinal resets the Cipher to its initialised state, so the same instance can
                    // encrypt the next chunk without calling init again.
                    cache = cipher.doFinal(dbytes, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(dbytes, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                // The offset is recomputed from the chunk count: 117, 234 and so on; the loop ends
                // once it reaches or passes inputLen.
                offSet = i * MAX_ENCRYPT_BLOCK;
            }
            encryptedData = out.toByteArray();
        } catch (Exception e) {
            // Any failure, including a null key or null input, leaves encryptedData null, so
            // callers get null instead of an exception.
            DigitalplatformLogUtils.d("encryptByPublicKey%s",e.getMessage());
        }finally {
            if (null  != out){
                try {
                    out.close();
                } catch (IOException e) {
                    DigitalplatformLogUtils.d("close out %s",e.getMessage());
                }
            }
        }
        return encryptedData;
    }

    /**
     * 从 assets 中 读取 公钥
     */
    public static String getPublicKeyFromAssets(Context context) {
        // Reads the asset as text and joins every line that does not start with '-', so PEM header
        // and footer lines are dropped and the Base64 body comes back without line breaks, ready
        // for getPublicKey.
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            inputStreamReader = new InputStreamReader(
                    context.getResources().getAssets().open("public.key"));
            reader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // A blank line makes charAt(0) throw; the catch below then logs it, and the method
                // returns "".
                char firstChar = line.charAt(0);

                //过滤公钥开头和结尾
                if (firstChar == '-') {
                    continue;
                }
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            DigitalplatformLogUtils.d("getPublicKeyFromAssets %s",e.getMessage());
        } finally {
            if (null != inputStreamReader){
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    DigitalplatformLogUtils.d(" closs inputReader %s",e.getMessage());
                }
            }
            if (null != reader){
                try {
                    reader.close();
                } catch (IOException e) {
                    DigitalplatformLogUtils.d(" closs bufReader %s",e.getMessage());
                }
            }
        }
        // Reached only after an exception, so an empty string means the asset could not be read.
        return "";
    }

    /**
     * 从 assets 中加载序列化的公钥对象
     */
    public static PublicKey loadPublicKey(Context context) {
        // Expects the same asset to hold a Java-serialized PublicKey rather than text; IO or
        // class-lookup failures are printed and give null.
        PublicKey publicKey = null;
        try (InputStream inputStream = context.getResources()
                .getAssets().open("public.key")) {
            try (ObjectInputStream ois
                         = new ObjectInputStream(inputStream)) {
                publicKey = (PublicKey) ois.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return publicKey;
    }

    /**
     * 由Base64编码字符串生成公钥
     */
    public static PublicKey getPublicKey(String publicKey) throws NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchProviderException {
        PublicKey key;
        // Base64.DEFAULT tolerates line breaks in the input; the decoded bytes must be an X.509
        // SubjectPublicKeyInfo, the form of PUBLIC_KEY_SGS and of the PEM body.
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        KeyFactory keyFactory = getKeyFactory();
        // 获得公钥
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        key = keyFactory.generatePublic(x509KeySpec);
        return key;
    }

    /**
     * 由Base64编码字符串生成私钥
     */
    public static RSAPrivateKey getPrivateKey(String privateString) throws NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchProviderException {
        KeyFactory keyFactory = getKeyFactory();
        // The decoded bytes must be a PKCS#8 PrivateKeyInfo; other encodings make generatePrivate
        // throw InvalidKeySpecException to the caller.
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(Base64.decode(privateString, Base64.DEFAULT));

        return (RSAPrivateKey) keyFactory.generatePrivate(pkcs8KeySpec);
    }

    /**
     * 用私钥解密
     */
    public static String privateDecrypt(byte[] data, RSAPrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // The chunk size comes from the modulus: a 1024-bit key gives 128-byte ciphertext
            // blocks, and the joined plaintext is decoded as UTF-8.
            return new String(rsaSplitCodec(cipher, Cipher.DECRYPT_MODE, data, privateKey.getModulus().bitLength()), CHARSET);
        } catch (Exception e) {
            throw new RuntimeException("解密字符串[" + data + "]时遇到异常", e);
        }
    }

    /**
     * Splits data into blocks sized from keySize in bits and runs doFinal on each. Decryption
     * takes whole blocks of keySize/8 bytes; encryption takes keySize/8 - 11 bytes because of
     * padding. For example, 2048 bits gives 256 and 245.
     */
    private static byte[] rsaSplitCodec(Cipher cipher, int opmode, byte[] datas, int keySize) {
        int maxBlock = 0;
        if (opmode == Cipher.DECRYPT_MODE) {
            maxBlock = keySize / 8;
        } else {
            maxBlock = keySize / 8 - 11;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] buff;
        int i = 0;
        try {
            while (datas.length > offSet) {
                if (datas.length - offSet > maxBlock) {
                    // doFinal returns the Cipher to its initialised state, so one init covers
                    // every chunk; a 256-byte ciphertext under a 1024-bit key decrypts as two
                    // 128-byte blocks.
                    buff = cipher.doFinal(datas, offSet, maxBlock);
                } else {
                    buff = cipher.doFinal(datas, offSet, datas.length - offSet);
                }
                out.write(buff, 0, buff.length);
                i++;
                offSet = i * maxBlock;
            }
        } catch (Exception e) {
            // Any chunk failure, such as ciphertext that is not a whole number of blocks, aborts
            // the whole operation with the block size in the message.
            throw new RuntimeException("加解密阀值为[" + maxBlock + "]的数据时发生异常", e);
        }
        byte[] resultDatas = out.toByteArray();
        try {
            out.close();
        } catch (IOException e) {
            DigitalplatformLogUtils.e("ByteArrayOutputStream流关闭异常 %s",e.getMessage());
        }
        return resultDatas;
    }

    private static KeyFactory getKeyFactory() throws NoSuchAlgorithmException,
            NoSuchProviderException {
        KeyFactory keyFactory;

        // From Android P on, the platform restricts asking for the BC provider explicitly, so the
        // default provider is used there. Between JELLY_BEAN and P, BC is requested by name; older
        // releases also fall back to the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            keyFactory = KeyFactory.getInstance("RSA");
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
            keyFactory = KeyFactory.getInstance("RSA", "BC");
        }else {
            keyFactory = KeyFactory.getInstance("RSA");
        }

        return keyFactory;
    }
}
