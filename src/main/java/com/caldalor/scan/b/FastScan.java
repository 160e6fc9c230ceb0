/*
 * Drives camera barcode scanning for a screen. The constructor loads the last working preview
 * size, and onCreate gets the SDScanner decoder and a pooled frame buffer. onResume opens the
 * camera and decoder and starts preview once the SurfaceView's surface exists, and onPause and
 * onDestory release them. Each preview frame goes to multiDecodeImage, and the first result goes
 * to IScanResult.onSuccess. In place of the camera, openRedScan pauses it and listens for a
 * scanner broadcast, which delivers its text to the same callback.
 */
package com.caldalor.scan.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.caldalor.scan.b.camera.CameraManager;
import com.caldalor.scan.b.inter.IScanResult;
import com.brivavio.ddscanner.SDScanner;
import com.elmelix.unite.artemis.util.DeviceUtils;

public final class FastScan implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private Context mContext;

    private CameraManager mCameraManager;
    private SDScanner mSDScanner;

    private boolean isResumed = false;
    private boolean mSurfaceCreate;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceView mSurfaceView;
    /**
     * How many codes multiDecodeImage may return per frame; only the first is reported.
     */
    private int maxDecodeNum = 1;
    private byte[] mPreviewBuffer;
    private IScanResult mCallback;
    private Rect frameRect;
    private int width;
    private int height;
    private boolean isRegisterRedScan = false;

    public FastScan(Context context, IScanResult callback) {
        FastScanUtil.getInstacne().register(context);
        this.mContext = context.getApplicationContext();
        this.mCallback = callback;
        mCameraManager = new CameraManager(mContext);
        // The last size the camera accepted, or 1920x1080 on first use, readable only after
        // register has loaded it.
        width = FastScanUtil.getInstacne().getWidth();
        height = FastScanUtil.getInstacne().getHeight();
    }


    public void onCreate() {
        if (mSDScanner == null) {
            mSDScanner = SDScanner.getInstance(mContext);
        }
        // Holds one 12-bit-per-pixel frame: 1920*1080*3/2 = 3,110,400 bytes.
        mPreviewBuffer = FastScanUtil.getInstacne().getBuff(width * height * 3 / 2);
    }

    public void onResume(SurfaceView surfaceView) throws OpenDdScanException {
        try {
            isResumed = true;
            // Until a surface exists, this registers for surfaceCreated, which starts preview. If
            // the surface already exists, preview starts at the end of this method.
            if (!mSurfaceCreate) {
                this.mSurfaceView = surfaceView;
                mSurfaceHolder = this.mSurfaceView.getHolder();
                mSurfaceHolder.addCallback(this);
            }
            boolean isOpen = mCameraManager.openCamera();
            if (isOpen) {
                Camera.Size size = mCameraManager.setCameraParameters(width, height);
                // setCameraParameters returns the size actually in use. When it differs, the
                // buffer and the stored size follow it. For example, a request for 1920x1080
                // answered with 1280x720 gets a new buffer of 1280*720*3/2 = 1,382,400 bytes, and
                // the next start asks for 1280x720.
                if (width != size.width || height != size.height) {
                    width = size.width;
                    height = size.height;
                    mPreviewBuffer = FastScanUtil.getInstacne().getBuff(width * height * 3 / 2);
                    FastScanUtil.getInstacne().cacheWH(width, height);
                }
                mSDScanner.open(size.width, size.height);
                // Decode mode differs depending on whether a decoder region is set
                if (frameRect != null) {
                    // The region comes from setFrameRect and is read only here, so it must be set
                    // before onResume; a later change takes effect on the next resume.
                    mSDScanner.setDecoderRegion(frameRect.left,frameRect.top,frameRect.right, frameRect.bottom);
                    mSDScanner.setParams(5, 8);
                } else {
                    mSDScanner.setParams(5, 7);
                }
                mSDScanner.setParams(304, 1);
                mSDScanner.startScan();
            }
            // On a resume after onPause the surface can still exist, so surfaceCreated does not
            // fire again and preview has to start here.
            if (mSurfaceCreate) {
                startPreview(mPreviewBuffer, mSurfaceView.getHolder());
            }
        } catch (Exception e) {
            // Any failure from the camera, decoder or preview reaches the caller only as
            // OpenDdScanException.
            throw new OpenDdScanException("onpen onresume failed!!!");
        }
    }

    public void onPause() {
        // The guard means a second onPause, such as the one from openRedScan after a normal pause,
        // does not release anything twice.
        if (isResumed) {
            isResumed = false;
            offLight();
            mCameraManager.releaseCamera();
            mSDScanner.stopScan();
            mSDScanner.close();
        }
    }

    public void onDestory() {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(this);
            mSurfaceHolder.getSurface().release();
            mSurfaceHolder = null;
            mSurfaceView = null;
        }
        if (isRegisterRedScan) {
            unRegisterRedScanReceiver();
        }
        // Hands the frame buffer back to FastScanUtil's pool.
        FastScanUtil.getInstacne().cacheBuff(mPreviewBuffer);
    }

    public void openRedScan() {
        // The camera and decoder stop; results now arrive only through mRedReceiver.
        onPause();
        registerRedScanReceiver();
    }

    public void closeRedScan() {
        try {
            // Reopens on the stored SurfaceView. A resume failure is only printed, and the
            // receiver is unregistered either way.
            onResume(mSurfaceView);
        } catch (OpenDdScanException e) {
            e.printStackTrace();
        }
        unRegisterRedScanReceiver();
    }

    public void openLight() {
        mCameraManager.openLight();
    }

    public void offLight() {
        mCameraManager.offLight();
    }

    public String decodeImage(Bitmap bitmap) {
        return mSDScanner.decodeImage(bitmap);
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (!mSurfaceCreate) {
                // Set before preview starts, so a repeated surfaceCreated does not start it twice;
                // surfaceDestroyed clears the flag.
                mSurfaceCreate = true;
                startPreview(mPreviewBuffer, mSurfaceHolder);
            }
        } catch (Exception e) {
            if (mCallback != null) {
                mCallback.cameraFailed(e);
            }
        }
    }

    private void startPreview(byte[] mPreviewBuffer, SurfaceHolder mSurfaceHolder) {
        mCameraManager.startPreview(mPreviewBuffer, mSurfaceHolder, this);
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
            // data is the queued frame buffer, and it is queued again below only after decoding
            // has finished with it.
            String[] strings = mSDScanner.multiDecodeImage(data, maxDecodeNum);
            if (strings != null && strings.length > 0) {
                if (mCallback != null) {
                    mCallback.onSuccess(strings[0]);
                }
            }
        }

        if (camera != null) {
            // Devices that valid8_Device accepts get a one-shot callback instead of the queued
            // buffer. Either way, each frame asks for exactly one more.
            if (!DeviceUtils.valid8_Device()) {
                camera.addCallbackBuffer(mPreviewBuffer);
            } else {
                camera.setOneShotPreviewCallback(this);
            }
        }
    }

    public void setFrameRect(Rect rect) {
        frameRect = rect;
    }

    private BroadcastReceiver mRedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getStringExtra("scannerdata");
            // Only a non-empty scannerdata extra is reported.
            if (mCallback != null && s != null && s.length() > 0) {
                mCallback.onSuccess(s);
            }
        }
    };

    private void registerRedScanReceiver() {
        isRegisterRedScan = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.server.scannerservice.broadcast");
        mContext.registerReceiver(mRedReceiver, filter);
    }

    private void unRegisterRedScanReceiver() {
        isRegisterRedScan = false;
        mContext.unregisterReceiver(mRedReceiver);
    }

}
