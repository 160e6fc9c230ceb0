package com.elmelix.identification.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * The camera of the face pages: opens the camera of the chosen facing at the supported preview
 * size nearest the requested one, keeps the frame rotation that face detection needs, and hands
 * every preview frame to the frame callback.
 */
public class SenseCamera {
    private final Context mContext;
    private final int mFacing;
    private final int mRequestedWidth;
    private final int mRequestedHeight;
    private Camera mCamera;
    private Size mPreviewSize;
    private int mRotationDegrees;
    private Camera.PreviewCallback mFrameCallback;

    private SenseCamera(Builder builder) {
        mContext = builder.mContext;
        mFacing = builder.mFacing;
        mRequestedWidth = builder.mWidth;
        mRequestedHeight = builder.mHeight;
    }

    public void setOnPreviewFrameCallback(Camera.PreviewCallback callback) {
        mFrameCallback = callback;
    }

    /**
     * Opens the camera and starts the preview on the holder's surface; throws when no camera of
     * the facing can be opened.
     */
    public synchronized void start(SurfaceHolder holder) throws IOException {
        if (mCamera != null) {
            return;
        }
        int id = findCamera(mFacing);
        Camera camera = Camera.open(id);
        if (camera == null) {
            throw new IOException("camera " + id + " could not be opened");
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = nearestSize(parameters.getSupportedPreviewSizes(), parameters.getPreviewSize());
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
            mPreviewSize = new Size(size.width, size.height);

            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            int display = displayDegrees();
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                mRotationDegrees = (info.orientation + display) % 360;
                camera.setDisplayOrientation((360 - mRotationDegrees) % 360);
            } else {
                mRotationDegrees = (info.orientation - display + 360) % 360;
                camera.setDisplayOrientation(mRotationDegrees);
            }
            camera.setPreviewCallback((data, cam) -> {
                Camera.PreviewCallback callback = mFrameCallback;
                if (callback != null) {
                    callback.onPreviewFrame(data, cam);
                }
            });
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            camera.release();
            throw e;
        }
        mCamera = camera;
    }

    public synchronized void stop() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public synchronized void release() {
        stop();
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    /** How far frames are turned from upright: 0, 90, 180 or 270. */
    public int getRotationDegrees() {
        return mRotationDegrees;
    }

    /** The preview size in use, null before start. */
    public Size getPreviewSize() {
        return mPreviewSize;
    }

    public int getCameraFacing() {
        return mFacing;
    }

    private static int findCamera(int facing) throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        throw new IOException("no camera facing " + facing);
    }

    private Camera.Size nearestSize(List<Camera.Size> sizes, Camera.Size current) {
        if (sizes == null || sizes.isEmpty()) {
            return current;
        }
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (Math.abs(size.width - mRequestedWidth) + Math.abs(size.height - mRequestedHeight)
                    < Math.abs(best.width - mRequestedWidth) + Math.abs(best.height - mRequestedHeight)) {
                best = size;
            }
        }
        return best;
    }

    private int displayDegrees() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: return 90;
            case Surface.ROTATION_180: return 180;
            case Surface.ROTATION_270: return 270;
            default: return 0;
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        private int mWidth = 640;
        private int mHeight = 480;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setFacing(int facing) {
            mFacing = facing;
            return this;
        }

        public SenseCamera build() {
            return new SenseCamera(this);
        }
    }
}
