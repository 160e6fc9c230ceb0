/*
 * JNI bindings to the native ExpScanner library, loaded when the class is first initialized. Two
 * calls add Java-side state. FindExpressBill stores the decoded barcode text in the static
 * sBarCode, which getBarCode reads once. RecognizeImage places its CallBack in the static
 * sCallBack while ProcessImage runs, so native progress reports reach it through ProgressCallback.
 * Both slots are static and shared by all callers.
 */
package com.pelrofen.nativelib;

import android.content.Context;

public class ExpScanner {

    static  {
        // If the library cannot be loaded, this throws UnsatisfiedLinkError and class
        // initialization fails.
        System.loadLibrary("ExpScanner");
    }

    public native static
            int InitEngine(Context ctx, String model_path, String[] msgBuf, final String license, byte[] imgBuf);
    public native static
            void Destroy();


    private native static
            String DetectBarCode(byte[] imgBuf, int width, int height, boolean hv, int[] barpos, boolean bSimple, boolean cb);

    private native static
            int ProcessImage(byte[] GrayData, int Width, int Height, String OutputDir, int OutputFormat, int Mode);

    public native static
            String DetectQRCode(byte[] imgBuf, int width, int height);

    public native static
            byte[] DecodeJpegToGray(byte[] imgBuf);

    public native static
            int EncodeToJpeg(byte[] imgBuf, int width, int height, String strJpgPath, int eRotation);


    public native static
            int RotateYUV180(byte[] imgBuf, int width, int height);

    public native static
            int RotateRGB180(byte[] imgBuf, int width, int height);

    public native static
            int GetBarPos(int chk, int width, int[] pos);

    public native static
            int SetBarPos(int chk, int width, int height, int left, int top, int block);

    public static final int IMAGE_FORMAT_JPEG = 0;
    public static final int IMAGE_FORMAT_TIFF = 1;

    public static final int STEP_CUT_BIG_IMAGE = 0;
    public static final int STEP_RECOGNIZE     = 1;
    public static final int STEP_CUT_SMALL_IMAGE = 2;

    public static final int MODE_SIMPLE        = 0;
    public static final int MODE_NORMAL        = 1;
    public static final int MODE_FULL          = 2;


    public interface  CallBack {
        public void onProgress(int step, String [] msgBuf, byte[] imgBuf);
    }
    public static boolean FindExpressBill(byte[] imgBuf, int width, int height, boolean hv, int[] barpos, boolean bSimple, boolean cb)    {
        String str = DetectBarCode(imgBuf, width, height, hv, barpos, bSimple, cb);
        // A null result also clears any earlier code, so after a failed detection getBarCode
        // returns null.
        if (str != null)
        {
            sBarCode = str;
            return true;
        }
        else
        {
            sBarCode = null;
            return false;
        }
    }

    public static String getBarCode()   {
        // Read once: the value is cleared, so a second call returns null until the next successful
        // FindExpressBill.
        String s = sBarCode;
        sBarCode = null;
        return s;
    }

    public static int RecognizeImage(byte[] imgBuf, int width, int height, String savePath, int imgFormat, int recoMode, CallBack cb)  {
        // The callback is set only while ProcessImage runs and is cleared after it returns, so
        // progress reported after that is dropped.
        sCallBack = cb;
        int ret = ProcessImage(imgBuf, width, height, savePath, imgFormat, recoMode);
        sCallBack = null;
        return ret;
    }

    // Called from native code to report recognition progress
    public static int ProgressCallback(int step, String[] msgBuf, byte[] imgBuf)   {
        if (sCallBack != null)
            sCallBack.onProgress(step, msgBuf, imgBuf);
        // Always returns 0, whether or not a callback was set.
        return 0;
    }

    /**
     * Written by FindExpressBill and cleared by getBarCode.
     */
    static String sBarCode;
    static CallBack sCallBack;
}
