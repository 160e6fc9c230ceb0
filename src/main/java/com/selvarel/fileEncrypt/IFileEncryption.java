package com.selvarel.fileEncrypt;

import android.graphics.Bitmap;

/** Encrypts files, bytes and bitmaps into files, and back. Each returns null on failure. */
public interface IFileEncryption {

    String fileEncrypt(String sourcePath, String destFilePath);

    String bitMapEncryptFile(Bitmap bitmap, String destFilePath, Bitmap.CompressFormat format, int quality);

    String bytesEncryptFile(byte[] dataByte, String destFilePath);

    byte[] fileDecryptBytes(String sourcePath);

    Bitmap fileDecryptBitmap(String sourcePath);

    String fileDecrypt(String sourcePath, String destFilePath);
}
