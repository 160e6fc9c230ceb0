/*
 * Scans barcodes from camera preview frames through CameraZoomManager and the SDScanner decoder,
 * and lets the volume keys zoom. The constructor sizes a preview buffer. startScan opens the
 * camera, adopts the size it accepts, configures the decoder and starts preview once the surface
 * exists. onPreviewFrame decodes each non-null frame and forwards the first result to the
 * IScanResult callback. surfaceCreated registers this object with DdScanUtil as key handler and
 * surfaceDestroyed removes it. stopScan releases the camera, and openRedScan/closeRedScan move
 * result delivery to QuickScanRegister and back.
 */
package com.caldalor.scan.b;

import android.content.Context;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.caldalor.scan.b.camera.CameraZoomManager;
import com.caldalor.scan.b.inter.IScanResult;
import com.brivavio.ddscanner.SDScanner;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.artemis.util.DeviceUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;

/**
 *
 * 支持zoom扫码
 */
public class QuickScanZoomDecoder implements SurfaceHolder.Callback, Camera.PreviewCallback, DdScanUtil.IOnKeyDown {
    private Context mContext;
    private SDScanner mSDScanner;
    private CameraZoomManager mCameraManager;
    private int maxDecodeNum = 1;
    private int width;
    private int height;
    private IScanResult mCallback;
    /**
     * Set by startScan and cleared by stopScan, so repeated stops do nothing.
     */
    private boolean isResumed = false;
    private byte[] mPreviewBuffer;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed; tells startScan whether it may start
     * preview itself.
     */
    private boolean mSurfaceCreate;

    public QuickScanZoomDecoder(Context context, IScanResult result) {
        FastScanUtil.getInstacne().register(context);
        mContext = context.getApplicationContext();
        if (DdScanUtil.isBaQiang()) {
            this.height = 720;
            this.width = 1280;
        } else {
            this.height = FastScanUtil.getInstacne().getHeight();
            this.width = FastScanUtil.getInstacne().getWidth();
        }
        this.mCallback = result;
        mCameraManager = new CameraZoomManager(mContext);
        mSDScanner = SDScanner.getInstance(mContext);
        // One frame at 12 bits per pixel: 1280x720 gives 1280*720*3/2 = 1382400 bytes.
        mPreviewBuffer = FastScanUtil.getInstacne().getBuff(this.width * this.height * 3 / 2);
    }

    /**
     * 强制重启
     *
     * @param surfaceView
     */
    public void startScan(SurfaceView surfaceView) {
        isResumed = true;
        /**
         * 视图未创建的时候需要保存起来下次使用
         */
        if (!mSurfaceCreate) {
            // The view and holder are kept for surfaceCreated and closeRedScan; while a surface
            // exists the argument is ignored.
            mSurfaceView = surfaceView;
            mSurfaceHolder = mSurfaceView.getHolder();
            mSurfaceHolder.addCallback(this);
        }

        try {
            // Camera failures here are only logged, and mSDScanner.startScan below still runs.
            boolean isOpen = mCameraManager.openCamera();
            if (isOpen) {
                Camera.Size size = mCameraManager.setCameraParameters(width, height);
                /**
                 * 重写宽高
                 */
                if (this.width != size.width || this.height != size.height) {
                    // If the camera chose another size, the buffer is reallocated and the size
                    // cached; e.g. 1280x960 instead of 1280x720 gives 1843200 bytes.
                    width = size.width;
                    this.height = size.height;
                    mPreviewBuffer = FastScanUtil.getInstacne().getBuff(this.width * this.height * 3 / 2);
                    FastScanUtil.getInstacne().cacheWH(width, this.height);
                }


                if (DdScanUtil.isBaQiang()) {
                    // Only on this device branch is the decoder opened here, at the camera's final
                    // size; region and parameter values are passed as given.
                    mSDScanner.open(width, height);
                    mSDScanner.setDecoderRegion(0, 0, 400, 720);
                    mSDScanner.setParams(5, 5);
                }
                /**
                 * 是否配置了调度
                 */
                DispositionMsgDto scandecoderdto = OPSConfigUtils.queryOpsValueForAppAndKeySync("fengyuanScanDecoderFormat");
                if (scandecoderdto != null && !StringUtil.isEmpty(scandecoderdto.dispositionContent)) {
                    // Only a non-empty configured value applies; each parsed integer becomes a
                    // decoder parameter set to 1.
                    int[] decoderformat = DdScanUtil.splitValue(scandecoderdto.dispositionContent);
                    for (int it : decoderformat) {
                        mSDScanner.setParams(it, 1);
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
            startPreview(mPreviewBuffer, mSurfaceView.getHolder());
        }
    }

    public void stopScan() {
        if (isResumed) {
            isResumed = false;
            try {
                // The light goes off before the camera is released; failures are printed, then the
                // decoder stops and the buffer returns to FastScanUtil's cache.
                offLight();
                mCameraManager.releaseCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mSDScanner.stopScan();
            FastScanUtil.getInstacne().cacheBuff(mPreviewBuffer);
        }
    }

    private void startPreview(byte[] mPreviewBuffer, SurfaceHolder surfaceHolder) {
        // Registers this object as preview callback, so frames arrive in onPreviewFrame.
        mCameraManager.startPreview(mPreviewBuffer, surfaceHolder, this);
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            /**
             * 因为平时不开启组件，所以surfaceCreate是false，只能当组件开启初始化视图的时候才触发创建holder
             * 下次进来的使用holder才能成功
             */
            if (!mSurfaceCreate) {
                mSurfaceCreate = true;
                // Uses the holder saved by startScan; an exception reaches the caller's callback
                // as cameraFailed.
                startPreview(mPreviewBuffer, mSurfaceHolder);
            }

            // Runs on every surfaceCreated, even when the flag was already set, so volume keys
            // reach onKeyDown.
            DdScanUtil.setOnkeyDown(this);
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
        // Removes the key handler so volume keys stop zooming once the surface is gone.
        DdScanUtil.setOnkeyDown(null);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data != null) {
            String[] result = mSDScanner.multiDecodeImage(data, maxDecodeNum);
            if (result != null && result.length > 0) {
                if (mCallback != null) {
                    mCallback.onSuccess(result[0]);
                }
            }
        }

        // Another frame is requested after each one: a one-shot callback where valid8_Device is
        // true, otherwise the buffer is handed back to the camera for refilling.
        if (camera != null) {
            // input paramter is preview frame buffer, for next preview usage.
            if (DeviceUtils.valid8_Device()) {
                camera.setOneShotPreviewCallback(this);
            } else {
                camera.addCallbackBuffer(mPreviewBuffer);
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
        mCameraManager.openLight();
    }

    public void offLight() {
        mCameraManager.offLight();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Volume keys are consumed (true) only when the camera supports zoom: up calls
        // zoomOutNoList, down calls zoomInNoList. Any other key, or no zoom support, returns false
        // and leaves the key to the caller.
        if (mCameraManager.isSupportZoom()) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                mCameraManager.zoomOutNoList();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                mCameraManager.zoomInNoList();
                return true;
            }
        }
        return false;
    }
}
