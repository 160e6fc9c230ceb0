package com.cyrabex.qtsdk.ui.widget.scancode;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cyrabex.qtsdk.ui.scan.decode.DecodeHandler;
import com.cyrabex.qtsdk.ui.scan.decode.callback.DecodeCallback;

import java.io.IOException;

/**
 * Camera preview that reads codes: startRecognition opens the back camera, shows its preview and
 * hands frames to a DecodeHandler until a code is read, which goes to the scan result listener.
 * Camera failures go to the camera error callback.
 */
public class CodeRecognitionSurfaceView extends SurfaceView implements SurfaceHolder.Callback,
        DecodeCallback, DecodeHandler.DecodeListener {

    public interface CodeScanResultListener {
        void onSuccess(String result);
    }

    private int decodeMode = 768;
    private CameraErrorCallback cameraErrorCallback;
    private CodeScanResultListener scanResultListener;
    private Camera camera;
    private DecodeHandler decodeHandler;
    private boolean surfaceReady;
    private boolean recognitionRequested;

    public CodeRecognitionSurfaceView(Context context) {
        this(context, null);
    }

    public CodeRecognitionSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setDecodeMode(int decodeMode) {
        this.decodeMode = decodeMode;
    }

    public void setCameraErrorCallback(CameraErrorCallback callback) {
        this.cameraErrorCallback = callback;
    }

    public void setScanResultListener(CodeScanResultListener listener) {
        this.scanResultListener = listener;
    }

    public void startRecognition() {
        recognitionRequested = true;
        if (!surfaceReady) {
            return;
        }
        try {
            if (camera == null) {
                camera = Camera.open();
                if (camera == null) {
                    throw new IOException("No camera");
                }
            }
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            if (cameraErrorCallback != null) {
                cameraErrorCallback.onException(new CameraErrorException("Failed to open the camera", e));
            }
            return;
        }
        if (decodeHandler == null) {
            decodeHandler = new DecodeHandler(this, this, decodeMode, null, getContext());
        }
        decodeHandler.resetState();
        decodeHandler.requestDecode();
    }

    public void stopPreview() {
        recognitionRequested = false;
        if (decodeHandler != null) {
            decodeHandler.quit();
            decodeHandler = null;
        }
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        }
    }

    @Override
    public void requestFrame(Handler handler, int what) {
        if (camera == null) {
            return;
        }
        camera.setOneShotPreviewCallback((data, cam) -> {
            Camera.Size size = cam.getParameters().getPreviewSize();
            Message.obtain(handler, what, size.width, size.height, data).sendToTarget();
        });
    }

    @Override
    public void onDecodeResult(Message msg) {
        if (scanResultListener != null && msg.obj instanceof String) {
            scanResultListener.onSuccess((String) msg.obj);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (recognitionRequested) {
            startRecognition();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        boolean requested = recognitionRequested;
        stopPreview();
        recognitionRequested = requested;
        releaseCamera();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPreview();
        releaseCamera();
        super.onDetachedFromWindow();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
