/*
 * Encrypts and decrypts files, bitmaps and byte arrays with AES/CBC/PKCS5Padding under one key
 * derived from a password string. The constructor derives the key and then builds one encrypt
 * Cipher and one decrypt Cipher from it. Every public method goes through the synchronized private
 * do* methods, which share those two Cipher objects. File paths stream data in 1024-byte chunks
 * through CipherInputStream or CipherOutputStream, while byte-array paths process the whole array
 * in one doFinal call. Failures in the cipher and file work are logged, and the public method
 * returns null.
 */
package com.selvarel.fileEncrypt;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密
 */

public class AesFileEncryption implements IFileEncryption {
    private static final String TAG = "AesFileEncryption";

    public static final String ALGORITHM = "AES";
    /** A mode that takes the IV the ciphers are given (plain "AES" means ECB, which takes none). */
    private static final String TRANSFORMATION = ALGORITHM + "/CBC/PKCS5Padding";
    public static final int SECRETKEY_LEN = 128;//有效长度为128位(默认)、192位、256位

    /**
     * Stays null if key derivation hits NoSuchAlgorithmException, so initCipher then fails when it
     * initializes a cipher with it.
     */
    private SecretKeySpec mKey;
    /**
     * Shared by every encrypt call. Only the synchronized do* methods touch it, so calls never
     * interleave on its state.
     */
    private Cipher mEncryptCipher;
    private Cipher mDecryptCipher;

    /**
     *
     * @param sKey 密钥
     * @throws Exception
     */
    public AesFileEncryption(String sKey) throws Exception {
        // The order matters: initCipher reads mKey, so the key must exist first.
        initAESKey(sKey);
        initCipher();
    }

    /**
     * 初始化AES密钥
     *
     * @param sKey 用户密钥
     */
    private void initAESKey(String sKey) {
        // Seeding SHA1PRNG before it produces any output makes its output depend only on the seed.
        // The same sKey therefore yields the same 128-bit key each time, and files encrypted
        // earlier can be decrypted again. From Android P the key instead comes from
        // AESUtils.deriveKeyInsecurely, and the generator is not used.
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                mKey = AESUtils.deriveKeyInsecurely(sKey);
                return;
            }
            SecureRandom random;
            // From JELLY_BEAN_MR1 onward, SHA1PRNG is requested from the local CryptoProvider
            // instead of the default provider lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                random = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
            } else {
                random = SecureRandom.getInstance("SHA1PRNG");
            }
            random.setSeed(sKey.getBytes());
            keyGenerator.init(SECRETKEY_LEN, random);
            SecretKey secretKey = keyGenerator.generateKey();
            byte[] codeFormat = secretKey.getEncoded();
            mKey = new SecretKeySpec(codeFormat, ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * 初始化Cipher对象
     */
    private void initCipher() throws Exception {

        // 创建密码器
        mEncryptCipher = Cipher.getInstance(TRANSFORMATION);
        // The IV length follows the cipher's block size, which is 16 bytes for AES. Both ciphers
        // get equal IV bytes and the same key, which pairs them so the decrypt cipher undoes the
        // encrypt cipher.
        IvParameterSpec ivSpec = new IvParameterSpec(new byte[mEncryptCipher.getBlockSize()]);
        // 初始化为加密模式的密码器
        mEncryptCipher.init(Cipher.ENCRYPT_MODE, mKey, ivSpec);

        // 创建密码器
        mDecryptCipher = Cipher.getInstance(TRANSFORMATION);
        ivSpec = new IvParameterSpec(new byte[mDecryptCipher.getBlockSize()]);
        // 初始化为解密模式的密码器
        mDecryptCipher.init(Cipher.DECRYPT_MODE, mKey, ivSpec);
    }


    /**
     * Registers the SHA1PRNG SecureRandom service by mapping it to an implementation class name.
     * The JCA loads that class when SecureRandom.getInstance asks this provider for it.
     */
    static final class CryptoProvider extends Provider {
        /**
         * Creates a Provider and puts parameters
         */
        public CryptoProvider() {
            super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }

    /**
     * Returns destFilePath once the whole stream is encrypted, or null on any exception. The
     * source stream is closed in finally even on failure.
     */
    @Override
    public String fileEncrypt(String sourcePath, String destFilePath) {
        InputStream inputIS = null;
        try {
            inputIS = new FileInputStream(sourcePath);
            doEncryptToFile(inputIS, destFilePath);
            return destFilePath;
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } finally {
            if (inputIS != null)
                try {
                    inputIS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return null;
    }

    @Override
    public String bitMapEncryptFile(Bitmap bitmap, String destFilePath, Bitmap.CompressFormat format, int quality) {
        // 先将bitmap 转为byte[]
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The compressed image is held fully in memory before being streamed through the cipher. A
        // false return from compress skips encryption and returns null.
        if(bitmap.compress(format,quality,baos)){
            InputStream inputIS = new ByteArrayInputStream(baos.toByteArray());
            try {
                doEncryptToFile(inputIS, destFilePath);
                inputIS.close();
                return destFilePath;
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }else {
            Log.e(TAG,"bitmap创建 OutputStream失败");
        }
        return null;
    }

    @Override
    public String bytesEncryptFile(byte[] dataByte, String destFilePath) {
        try {
            // The whole array is encrypted in one doFinal call, so memory use grows with the input
            // size.
            byte[] encryptBytes = doEncryptToBytes(dataByte);
            return FileIO.saveFileByBytes(encryptBytes,destFilePath);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    @Override
    public byte[] fileDecryptBytes(String sourcePath) {
        try {
            // The whole encrypted file is read into memory before decryption. A read failure or a
            // padding failure returns null.
            byte[] dataByte = FileIO.loadFile2Bytes(sourcePath);
            return doDecryptToBytes(dataByte);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    @Override
    public Bitmap fileDecryptBitmap(String sourcePath) {
        // A null from fileDecryptBytes passes through getBitmapFromByte and comes back as null.
        return FileIO.getBitmapFromByte(fileDecryptBytes(sourcePath));
    }

    @Override
    public String fileDecrypt(String sourcePath, String destFilePath) {
        try {
            doDecryptFile(sourcePath, destFilePath);
            return destFilePath;
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    //对文件执行加密操作 文件——>文件
    private synchronized void doEncryptToFile(InputStream inputIS, String destFilePath) throws Exception {
        OutputStream outputOS = null;
        CipherInputStream cipherIn = null;
        try {
            outputOS = new FileOutputStream(destFilePath);
            // CipherInputStream encrypts as it is read and emits the final padded block at the end
            // of input, so the loop ends only after that block has been written.
            cipherIn = new CipherInputStream(inputIS, mEncryptCipher);
            byte[] buffer = new byte[1024];
            int r;
            while ((r = cipherIn.read(buffer)) > 0) {
                outputOS.write(buffer, 0, r);
                outputOS.flush();
            }
        } catch (IOException e) {
            // 读写异常抛给调用方（加密失败，返回 null），流照常关闭
            throw e;
        } finally {
            // Closing cipherIn also closes the inputIS it wraps.
            if (cipherIn != null)
                cipherIn.close();
            if (outputOS != null)
                outputOS.close();
        }
    }

    private synchronized void doDecryptFile(String srcFileName, String destFilePath) throws Exception {
        InputStream is = null;
        OutputStream out = null;
        CipherOutputStream cipherOut = null;
        try {
            is = new FileInputStream(srcFileName);
            out = new FileOutputStream(destFilePath);
            // The ciphertext is read raw and written through cipherOut, which decrypts it into
            // out.
            cipherOut = new CipherOutputStream(out, mDecryptCipher);
            byte[] buffer = new byte[1024];
            int r;
            while ((r = is.read(buffer)) >= 0) {
                System.out.println();
                cipherOut.write(buffer, 0, r);
                cipherOut.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // cipherOut must close before out, because its close runs doFinal, writes the last
            // block with padding removed, and then closes out.
            if (cipherOut != null)
                cipherOut.close();
            if (out != null)
                out.close();
            if (is != null)
                is.close();
        }
    }

    //对源数据进行加密操作，返回加密后的数据 字节数组->字节数组
    private synchronized byte[] doEncryptToBytes(byte[] datasource) throws Exception {
        // doFinal also resets the cipher to its initialized state, so the same instance serves the
        // next call.
        return mEncryptCipher.doFinal(datasource);
    }

    //对源数据进行解密操作，返回解密后的数据 字节数组->字节数组
    private synchronized byte[] doDecryptToBytes(byte[] datasource) throws Exception {
        return mDecryptCipher.doFinal(datasource);
    }

}
