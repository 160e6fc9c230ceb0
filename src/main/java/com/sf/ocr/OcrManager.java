/*
 * Connects camera preview frames to OcrDecoder, and decode results to beep, vibration and the
 * OcrView result callback. Each frame is handed to the decoder together with the current display
 * rotation. The decoder reports borders back through showBorder. checkResult accepts any non-null
 * result, and completeDecodeResult plays the feedback and forwards the result.
 */
package com.sf.ocr;

import android.content.Context;

import com.sf.AbstractManager;
import com.sf.camera.CameraManager;
import com.sf.util.DeviceUtils;

import java.lang.ref.WeakReference;

/**
 * OCR扫描管理类，解码预览帧数据并回调识别结果
 */
public final class OcrManager extends AbstractManager<SimpleOcrResult> {

    private OcrDecoder mDecoder;
    private OcrView.OcrResultCallback mOcrResultCallback;
    /**
     * Weak, so the manager does not keep the view alive; once the view is collected, showBorder
     * does nothing.
     */
    private WeakReference<OcrView> mOcrViewWeakReference;

    public OcrManager(Context context, CameraManager cameraManager, OcrView ocrView) {
        super(context, cameraManager);
        mDecoder = new OcrDecoder(this);
        mOcrViewWeakReference = new WeakReference<OcrView>(ocrView);
    }


    @Override
    public boolean checkResult(SimpleOcrResult simpleOcrResult) {
        return simpleOcrResult != null;
    }

    @Override
    public void completeDecodeResult(SimpleOcrResult result) {
        if (mSoundPlayer != null && mIsBeep) {
            mSoundPlayer.play(1);
        }
        if (mVibrator != null && mIsVibrator) {
            // A repeat index of -1 plays the pattern once.
            mVibrator.vibrate(PATTEN, -1);
        }
        if (null != mOcrResultCallback) {
            mOcrResultCallback.handleResult(result);
        }
    }

    @Override
    public void handlePreviewFrameData(byte[] data, int width, int height) {
        decode(data, width, height, DeviceUtils.getDisplayRotation(mContext));
    }

    void setOrcResultCallback(OcrView.OcrResultCallback callback) {
        this.mOcrResultCallback = callback;
    }

    private void decode(byte[] data, int width, int height, int rotation) {
        mDecoder.decode(data, width, height, rotation);
    }

    void showBorder(int[] border, boolean needRotate, int imageWidth, int imageHeight) {
        OcrView ocrView = mOcrViewWeakReference.get();
        if (ocrView != null) {
            ocrView.showBorder(border, needRotate, imageWidth, imageHeight);
        }
    }

    @Override
    public void release() {
        super.release();
        // The callback is cleared first, so a result finishing during shutdown finds no callback
        // in completeDecodeResult and is not forwarded.
        mOcrResultCallback = null;
        if (mDecoder != null) {
            mDecoder.release();
            mDecoder = null;
        }
    }
}
