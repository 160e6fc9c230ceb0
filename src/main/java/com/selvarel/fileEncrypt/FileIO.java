/*
 * Static file helpers used by the encryption classes: read or write a whole file as a byte array,
 * decode bytes into a Bitmap, replace one file with another by delete and rename, and delete a
 * file. The two byte-array methods log and then rethrow IOException, so callers still see the
 * failure.
 */
package com.selvarel.fileEncrypt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件读写
 */

public class FileIO {
    /**
     * 字节数组保存到文件
     * @param buffer
     * @param filename
     * @return 文件名
     */
    public static String saveFileByBytes(byte[] buffer, String filename) throws Exception{
        File saveFile = new File(filename);
        FileOutputStream outStream = null;
        try {
            // Any existing file at filename is overwritten. The given name is returned unchanged.
            outStream = new FileOutputStream(saveFile);
            outStream.write(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return filename;
    }

    /**
     * 读取文件为字节数组
     * @param filename 文件名
     */
    public static byte[] loadFile2Bytes(String filename) throws Exception{
        File saveFile = new File(filename);
        FileInputStream inStream = null;
        ByteArrayOutputStream stream = null;
        byte[] buffer = null;
        try {
            inStream = new FileInputStream(saveFile);
            stream = new ByteArrayOutputStream();

            // The buffer is sized to the whole file from saveFile.length(), and this same array is
            // what the method returns.
            buffer = new byte[(int)saveFile.length()];
            int length = -1;
            while ((length = inStream.read(buffer)) != -1) {
                stream.write(buffer, 0, length);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer;
    }

    public static Bitmap getBitmapFromByte(byte[] temp) {
        if(temp!=null){
            // decodeByteArray returns null when the bytes are not a decodable image.
            return BitmapFactory.decodeByteArray(temp, 0, temp.length);
        }else{
            return null;
        }
    }

    /**
     * 文件替换
     * @param srcFile 源文件，会被删除
     * @param destFile 目标文件，会重命名为源文件
     * @return 返回源文件
     */
    public static String FileReplace(String srcFile, String destFile){
        File src = new File(srcFile);
        File dest = new File(destFile);
        // 删除 原文件,如果加密，没有备份文件，会出现原文件的内容被删除、改变，数据损坏
        if (src.exists() && dest.exists()){
            src.delete();
        }
        // 将加密的文件重命名为 将源文件
        if (dest.exists()){
            // The result of renameTo is not checked, so srcFile is returned whenever dest existed.
            dest.renameTo(src);
            return srcFile;
        }
        // 目标文件不存在时返回null
        return null;
    }

    /**
     * 删除文件功能,文件不存在删除也会返回true
     * @param srcFile
     */
    public static boolean fileDelete(String srcFile){
        File src = new File(srcFile);
        // A missing file counts as deleted. Otherwise the result of File.delete is returned.
        if (src.exists()){
            return src.delete();
        }
        return true;
    }

}
