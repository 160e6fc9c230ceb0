/*
 * Runs camera barcode scanning through CameraUtils. startScan opens the camera, adjusts the
 * SDScanner region on certain device models, starts the decoder and starts preview once a surface
 * exists. frameCallback then copies each delivered frame, decodes it and forwards the first result
 * to the IScanResult callback. mSurfaceCreate, set in surfaceCreated and cleared in
 * surfaceDestroyed, decides whether startScan or surfaceCreated starts preview. stopScan stops and
 * closes the camera, and openRedScan/closeRedScan hand result delivery to QuickScanRegister and
 * back.
 */
package com.caldalor.scan.b;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.caldalor.scan.b.inter.IScanResult;
import com.brivavio.ddscanner.SDScanner;

public class QuickScanDecoderB implements SurfaceHolder.Callback, Camera.PreviewCallback{
    private Context mContext;
    private SDScanner mSDScanner;
    private int maxDecodeNum = 1;
    private int width;
    private int height;
    private IScanResult mCallback;
    private boolean isResumed = false;
    private byte[] mPreviewBuffer;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private boolean mSurfaceCreate;
    private CameraUtils cameraUtils;

    public QuickScanDecoderB(Context context, IScanResult result) {
        FastScanUtil.getInstacne().register(context);
        mContext = context.getApplicationContext();
        this.width = FastScanUtil.getInstacne().getWidth();
        this.height = FastScanUtil.getInstacne().getHeight();
        this.mCallback = result;
        mSDScanner = SDScanner.getInstance(mContext);
        mPreviewBuffer = FastScanUtil.getInstacne().getBuff(this.width * this.height * 3 / 2);
        // CameraUtils gets the cached size at construction; width and height are never rewritten
        // from the camera's choice in this class.
        cameraUtils = new CameraUtils(width,height);
    }

    /**
     * 强制重启
     * @param surfaceView
     */
    public void startScan(SurfaceView surfaceView) {
        isResumed = true;
        /**
         * 视图未创建的时候需要保存起来下次使用
         */
        if (!mSurfaceCreate) {
            // The view and holder are kept for later use; while a surface exists the earlier ones
            // stay and the argument is ignored.
            mSurfaceView = surfaceView;
            mSurfaceHolder = mSurfaceView.getHolder();
            mSurfaceHolder.addCallback(this);
        }

        try {
            // Exceptions are only logged, and the decoder is started below either way.
            boolean isOpen = cameraUtils.openCamera();

            //判断机型
            if (isOpen) {
                // Only when Build.MODEL contains one of the listed model strings are the decoder
                // region and parameter set; the decoder is not opened here.
                if (Build.MODEL.contains("HHT6A") || Build.MODEL.contains("HHT6C") || Build.MODEL.contains("HHT6D") || Build.MODEL.contains("HHT7A") || Build.MODEL.contains("HHT7B")) {
                    {
                        mSDScanner.setDecoderRegion(0, 0, 400, 720);
                        mSDScanner.setParams(5, 8);
                    }
                }
            }

        } catch (Exception e) {
            DdScanLogUtils.e("相机开启失败", e);
        }


        mSDScanner.startScan();

        //必须有显示控件才能开启
        if (mSurfaceCreate) {
            // 在surface创建后， 开启摄像页预览
            cameraUtils.startPreview(mSurfaceView.getHolder(), frameCallback);
        }


        cameraUtils.isSupportZoom();
    }


    /**
     * Gives callers the same CameraUtils instance this decoder drives.
     */
    public CameraUtils getCameraUtils(){
        return cameraUtils;
    }

    /**
     * 停止识别载入释放相机，平常不需要使用
     */
    public void stopScan() {
        // Does nothing unless startScan ran since the last stop.
        if (isResumed) {
            isResumed = false;
            try {
                offLight();

                // Preview is stopped before the camera is closed, and both are skipped when
                // cameraUtils is null.
                if (cameraUtils != null) {
                    cameraUtils.stopPreview();
                    cameraUtils.closeCamera();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mSDScanner.stopScan();
        }
    }

    private void startPreview(byte[] mPreviewBuffer, SurfaceHolder surfaceHolder) {

    }

    /**
     * Receives frames from the preview started through CameraUtils.startPreview.
     */
    CameraUtils.FrameCallback frameCallback = new CameraUtils.FrameCallback() {
        @Override
        public void onFrameCallback(byte[] mYuvData) {
            // Copies the frame so the decoder works on its own array, not the one passed in.
            byte[] data = new byte[mYuvData.length];
            System.arraycopy(mYuvData, 0, data, 0, data.length);
            long start = System.currentTimeMillis();
            String[] result = mSDScanner.multiDecodeImage(data, maxDecodeNum);
            long end = System.currentTimeMillis();
            if (result != null && result.length > 0) {
                if (mCallback != null ) {
                    mCallback.onSuccess(result[0]);
                }
            }
        }
    };




    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            /**
             * 因为平时不开启组件，所以surfaceCreate是false，只能当组件开启初始化视图的时候才触发创建holder
             * 下次进来的使用holder才能成功
             */
            if (!mSurfaceCreate && cameraUtils != null) {
                // Starts preview with the holder given to this callback rather than the saved one.
                cameraUtils.startPreview(holder, frameCallback);
            }
            // Set only after preview starts, so an exception from startPreview leaves it false and
            // is reported through cameraFailed.
            mSurfaceCreate = true;
        } catch (Exception e) {
            if (mCallback != null) {
                mCallback.cameraFailed(e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceCreate = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data != null) {
            // Decodes like frameCallback but without copying the data or requesting another frame.
            String[] result = mSDScanner.multiDecodeImage(data, maxDecodeNum);
            if (result != null && result.length > 0) {
                if (mCallback != null) {
                    mCallback.onSuccess(result[0]);
                }
            }
        }
    }


    public void openRedScan() {
        // Hands the result callback to the QuickScanRegister singleton, then stops camera
        // scanning.
        QuickScanRegister.getInstance(mContext).setResultCallback(mCallback);
        stopScan();
    }

    public void closeRedScan() {
        QuickScanRegister.getInstance(mContext).setResultCallback(null);
        // Requires an earlier startScan, since it reuses the stored mSurfaceView.
        startScan(mSurfaceView);
    }

    /**
     * 闪光灯
     */
    public void openLight() {
        // "torch" and "off" are the Camera.Parameters flash-mode strings for steady light and no
        // light.
        cameraUtils.setFlashMode("torch");
    }

    public void offLight() {
        cameraUtils.setFlashMode("off");
    }
}
