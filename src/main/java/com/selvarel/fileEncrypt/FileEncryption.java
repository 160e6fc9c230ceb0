/*
 * Wraps an IFileEncryption implementation. Synchronous calls pass straight through, some adding
 * file bookkeeping, and two async calls run on a fixed pool of four worker threads. The
 * two-argument fileEncrypt deletes the source after a successful encryption, and the one-argument
 * fileEncrypt builds on that to encrypt in place through a temporary path. Async results arrive as
 * a Message whose Bundle carries KEY_MOD, KEY_SRC_FILE, KEY_STATE and, on success, KEY_DEST_FILE.
 * The Message is delivered on the Handler's looper thread.
 */
package com.selvarel.fileEncrypt;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 *  加密、解密文件,以文件为主体.
 */

public final class FileEncryption {
    private static final String TAG = "FileEncryption";
    private IFileEncryption iFileEncryption;
    /**
     * Pool size. Submissions beyond four busy workers wait in the executor's queue.
     */
    public static final int MAX_THREAD_POOL = 4;
    /**
     * Values stored under KEY_MOD so a shared Handler can tell encrypt results from decrypt
     * results.
     */
    public static final int MOD_ENCRYPT = 1;
    public static final int MOD_DECRYPT = 2;
    public static final String KEY_STATE = "file.encryption.state";
    public static final String KEY_MOD = "file.encryption.mod";
    public static final String KEY_SRC_FILE = "file.encryption.srcfile";
    public static final String KEY_DEST_FILE = "file.encryption.destfile";
    // 创建一个线程池
    private ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD_POOL, new ThreadFactory() {
        // Counts the threads created, so each new worker gets the next number, starting at
        // CryptoSdkWorker-1.
        private int index = 0;
        @Override
        public Thread newThread(Runnable r) {
            index ++;
            return new Thread(r, "CryptoSdkWorker-" + index );
        }
    });

    /**
     *  加密实现者
     * @param iFileEncryption
     */
    public FileEncryption(IFileEncryption iFileEncryption){
        this.iFileEncryption = iFileEncryption;
    }

    /**
     * bitmap 转为数据存储到文件
     * @param bitmap 图片
     * @param destFilePath 加密文件
     * @param format  图片格式 Bitmap.CompressFormat.JPEG...
     * @param quality  压缩参数
     * @return 加密文件路径
     */
    public String bitMapEncryptFile(Bitmap bitmap, String destFilePath, Bitmap.CompressFormat format, int quality){
        return iFileEncryption.bitMapEncryptFile(bitmap,destFilePath,format,quality);
    }

    /**
     * 字节转为文件
     * @param dataByte 字节数组
     * @param destFilePath 加密文件
     * @return 加密文件路径
     */
    public String bytesEncryptFile(byte[] dataByte, String destFilePath){
        return iFileEncryption.bytesEncryptFile(dataByte, destFilePath);
    }

    /**
     * 加密
     * @param sourcePath 原文件（会删除原文件）
     * @param destFilePath 加密文件
     * @return 加密文件路径
     */
    public String fileEncrypt(String sourcePath, String destFilePath){
        // The source is deleted only when encryption returned a path. The result of fileDelete is
        // not checked, so destFilePath is returned even if the delete did not happen.
        String encryptPath = iFileEncryption.fileEncrypt(sourcePath, destFilePath);
        if (encryptPath != null){
            FileIO.fileDelete(sourcePath);
            return destFilePath;
        }
        return null;
    }

    /**
     * 加密
     * @param sourcePath 原文件（不会删除原文件）
     * @param destFilePath 加密文件
     * @return 加密文件路径
     */
    public String fileEncryptNotDeleteFile(String sourcePath, String destFilePath){
        String encryptPath = iFileEncryption.fileEncrypt(sourcePath, destFilePath);
        if (encryptPath != null){
            return destFilePath;
        }
        return null;
    }

    /**
     * 加密
     * @param sourcePath 原文件（会被加密后的文件覆盖）
     * @return 加密文件路径
     */
    public String fileEncrypt(String sourcePath){
        // Example: "a.jpg" is encrypted to "a.jpg.aes", and the two-argument fileEncrypt deletes
        // "a.jpg". FileReplace then renames "a.jpg.aes" back to "a.jpg" and returns that path.
        String destFilePath = sourcePath+".aes";
        String encryptPath = fileEncrypt(sourcePath,destFilePath);
        if (encryptPath != null){
            // 将加密后的文件覆盖源文件
            return FileIO.FileReplace(sourcePath, destFilePath);
        }
        return null;
    }

    /**
     * 加密文件转码为bitmap
     * @param sourcePath 加密的源文件
     * @return bitmap
     */
    public Bitmap fileDecryptBitmap(String sourcePath){
        return iFileEncryption.fileDecryptBitmap(sourcePath);
    }
    /**
     * 加密文件转码为bytes
     * @param sourcePath 加密的文件
     * @return 转码后的字节数组
     */
    public byte[] fileDecryptBytes(String sourcePath){
        return iFileEncryption.fileDecryptBytes(sourcePath);
    }

    /**
     * 解密文件
     * @param sourcePath 加密的文件
     * @param destFilePath 解密的文件名
     * @return 解密文件路径
     */
    public String fileDecrypt(String sourcePath, String destFilePath){
        return iFileEncryption.fileDecrypt(sourcePath, destFilePath);
    }

    /**
     * 加密
     * @param sourcePath 加密的文件（不会删除原文件）
     * @param destFilePath 加密后的文件名
     * @param handler 返回结果执行的句柄(异步线程的结果在handler中转给主线程操作)
     */
    public void fileEncryptByThread(String sourcePath, String destFilePath, Handler handler){
        // Unlike fileEncrypt, the async path calls the implementation directly and never deletes
        // the source.
        executorService.submit(new EncryptRunnable(sourcePath, destFilePath, handler));
    }

    /**
     * 解密文件
     * @param sourcePath 加密的文件
     * @param destFilePath 解密后的文件名
     * @param handler 返回结果执行的句柄（异步线程的结果在handler中转给主线程操作）
     */
    public void fileDecryptByThread(String sourcePath, String destFilePath, Handler handler){
        executorService.submit(new DecryptRunnable(sourcePath, destFilePath, handler));
    }

    private class EncryptRunnable implements Runnable{
        private String src;
        private String dest;
        private Handler handler;

        public EncryptRunnable(String src, String dest, Handler handler){
            this.src = src;
            this.dest = dest;
            this.handler = handler;
        }

        @Override
        public void run() {
            // The elapsed time is logged in milliseconds: the nanoTime difference divided by
            // 1,000,000.
            long startTime = System.nanoTime();
            String encryptPath = iFileEncryption.fileEncrypt(src, dest);
            long timeDuration = System.nanoTime()-startTime;
            Log.e(TAG,"加密消耗时间："+timeDuration/1000000L);
            // With a null handler the work still runs, but nothing reports the result.
            if (handler != null){
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_MOD,MOD_ENCRYPT);
                bundle.putString(KEY_SRC_FILE,src);
                // Success means a non-null, non-empty path. KEY_DEST_FILE is put only on success,
                // so receivers should read KEY_STATE first.
                if (encryptPath != null && !encryptPath.isEmpty()){
                    bundle.putBoolean(KEY_STATE, true);
                    bundle.putString(KEY_DEST_FILE,encryptPath);
                }else {
                    bundle.putBoolean(KEY_STATE, false);
                }
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Reports results the same way as EncryptRunnable, tagged MOD_DECRYPT and carrying the path
     * returned by fileDecrypt.
     */
    private class DecryptRunnable implements Runnable{
        private String src;
        private String dest;
        private Handler handler;

        public DecryptRunnable(String src, String dest, Handler handler){
            this.src = src;
            this.dest = dest;
            this.handler = handler;
        }

        @Override
        public void run() {
            long startTime = System.nanoTime();
            String encryptPath = iFileEncryption.fileDecrypt(src, dest);
            long timeDuration = System.nanoTime()-startTime;
            Log.e(TAG,"解密消耗时间："+timeDuration/1000000L);
            if (handler != null){
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_MOD,MOD_DECRYPT);
                bundle.putString(KEY_SRC_FILE,src);
                if (encryptPath != null && !encryptPath.isEmpty()){
                    bundle.putBoolean(KEY_STATE, true);
                    bundle.putString(KEY_DEST_FILE,encryptPath);
                }else {
                    bundle.putBoolean(KEY_STATE, false);
                }
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }
    }
}
