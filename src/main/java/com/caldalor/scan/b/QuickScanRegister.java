/*
 * Holds one process-wide scanner state. It learns the camera's preview size, opens the SDScanner
 * decoder at that size and listens for scan-result broadcasts. Each broadcast's data goes to
 * whichever IScanResult is currently set. register must precede unRegister, and scanOpen keeps
 * register from reopening the decoder while it is open. The decoders set the callback when they
 * stop camera scanning and clear it when they resume.
 */
package com.caldalor.scan.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;

import com.caldalor.scan.b.camera.CameraManager;
import com.caldalor.scan.b.inter.IScanResult;
import com.brivavio.ddscanner.SDScanner;

/**
 *
 * 快速扫码
 */
public class QuickScanRegister {
    private static QuickScanRegister sInstance;
    private Context mContext;
    private SDScanner mSDScanner;
    private CameraManager mCameraManager;
    private int width;
    private int height;
    /**
     * True from opening the decoder in register until unRegister closes it.
     */
    private boolean scanOpen = false;

    private QuickScanRegister(Context context) {
        FastScanUtil.getInstacne().register(context);
        mContext = context.getApplicationContext();
        this.width = FastScanUtil.getInstacne().getWidth();
        this.height = FastScanUtil.getInstacne().getHeight();
    }

    /**
     * Double-checked locking creates the single instance on first use; the context of that first
     * call is the one kept.
     */
    public static QuickScanRegister getInstance(Context context) {
        if (sInstance == null) {
            synchronized (QuickScanRegister.class) {
                if (sInstance == null) {
                    sInstance = new QuickScanRegister(context);
                }
            }
        }
        return sInstance;
    }


    public void register() {
        registerRedScanReceiver();
        // A new CameraManager is built on each call and lives only long enough to query the size.
        mCameraManager = new CameraManager(mContext);
        mSDScanner = SDScanner.getInstance(mContext);
        try {
            boolean isOpen = mCameraManager.openCamera();
            if(isOpen){
                // Opens the camera only to learn the size it accepts, releases it at once and
                // keeps that size for the decoder; if opening fails, the cached size from the
                // constructor stays.
                Camera.Size size = mCameraManager.setCameraParameters(width,height);
                mCameraManager.releaseCamera();
                mCameraManager = null;
                width = size.width;
                height = size.height;
            }
        } catch (Exception e) {
            DdScanLogUtils.e("相机开启失败", e);
            // On failure the camera is released if it was created, and the decoder still opens
            // below at the current size.
            if (mCameraManager != null) {
                mCameraManager.releaseCamera();
                mCameraManager = null;
            }
        }

        // Opens and configures the decoder once, until unRegister resets the flag.
        if (!scanOpen) {
            mSDScanner.open(width, height);
            mSDScanner.setParams(5, 7);
            mSDScanner.setParams(304, 1);
            scanOpen = true;
        }
    }


    /**
     * Requires an earlier register, so the receiver is registered and mSDScanner is set.
     */
    public void unRegister() {
        unRegisterRedScanReceiver();
        mSDScanner.close();
        scanOpen = false;
    }

    private IScanResult mCallback;

    public void setResultCallback(IScanResult callback) {
        mCallback = callback;
    }


    private void registerRedScanReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.server.scannerservice.broadcast");
        mContext.registerReceiver(mRedReceiver, intentFilter);
    }

    private void unRegisterRedScanReceiver() {
        mContext.unregisterReceiver(mRedReceiver);
    }

    /**
     * Reads the "scannerdata" string extra; getStringExtra yields null when it is absent, and that
     * null is forwarded too. With no callback set, broadcasts are dropped.
     */
    private BroadcastReceiver mRedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("scannerdata");
            if (mCallback != null) {
                mCallback.onSuccess(data);
            }
        }
    };

}
