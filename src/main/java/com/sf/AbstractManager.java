/*
 * Runs a camera preview-and-decode loop, with subclasses supplying handlePreviewFrameData,
 * checkResult and completeDecodeResult. A result passed to handleDecodeResult goes through the
 * Dispatcher to the main-thread handler, which calls handleResult. An accepted result is completed
 * and the next frame is requested after mScanDelayTime. A rejected one asks for the next frame at
 * once, so each result leads to exactly one requestNextPreview. Focus and flashlight calls go to
 * the shared CameraManager, and an optional beep player is owned here until release.
 */
package com.sf;

import android.content.Context;
import android.os.Vibrator;

import com.sf.camera.CameraManager;
import com.sf.camera.FocusMode;
import com.sf.util.SoundClips;

/**
 * @Description: android 模块的解析事件分发
 *
 */
public abstract class AbstractManager<T> {

    /**
     * Built in init with this manager, so its handler delivers results and frame requests back
     * here on the main looper.
     */
    protected Dispatcher mDispatcher;

    protected boolean mIsBeep;
    protected boolean mIsVibrator;

    protected static final long[] PATTEN = {0, 30, 5, 30};
    /**
     * -- Players --
     *
     * @see SoundClips
     */
    protected SoundClips.Player mSoundPlayer;
    protected Context mContext;
    protected Vibrator mVibrator;
    /**
     * Milliseconds between an accepted result and the next frame request; 100 unless
     * setScanDelayTime changes it.
     */
    protected long mScanDelayTime = 100L;
    protected CameraManager mCameraManager;

    public AbstractManager(Context context, CameraManager cameraManager) {
        // Holds the application context so this long-lived object does not keep the caller's
        // Activity alive.
        this.mContext = context.getApplicationContext();
        this.mCameraManager = cameraManager;
        // Must come after mContext is assigned, since the Dispatcher and the vibrator lookup both
        // use it.
        init();
    }

    private void init() {
        mDispatcher = new Dispatcher(mContext, this);
        if (mIsBeep) {
            mSoundPlayer = SoundClips.getPlayer(mContext);
        }
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public final void setFocusMode(FocusMode mode) {
        mCameraManager.setFocusMode(mode);
    }

    public final void setFocusPeriod(long period) {
        // Zero or negative periods are rejected here before anything reaches the camera.
        if (period <= 0) {
            throw new IllegalArgumentException("focusPeriod 必须大于0");
        }
        mCameraManager.setFocusPeriod(period);
    }

    public final void enableBeep(boolean isBeep) {
        // Acts only on a real change: enabling creates the player if absent, and disabling
        // releases and nulls it, so repeated calls neither recreate nor release twice.
        if (isBeep != this.mIsBeep) {
            this.mIsBeep = isBeep;
            if (isBeep) {
                if (mSoundPlayer == null) {
                    mSoundPlayer = SoundClips.getPlayer(mContext);
                }
            } else {
                if (mSoundPlayer != null) {
                    mSoundPlayer.release();
                    mSoundPlayer = null;
                }
            }
        }
    }

    public final void enableVibrator(boolean isVibrator) {
        if (isVibrator != this.mIsVibrator) {
            this.mIsVibrator = isVibrator;
        }
    }

    public final void openFlashlight() {
        if (mCameraManager.isCameraOpened()) {
            mCameraManager.openLight();
        } else {
            // If the camera is not open yet, tries once more after 30 ms; OpenLightTask calls
            // openLight without checking again.
            mDispatcher.mainThreadHandler().postDelayed(new OpenLightTask(mCameraManager), 30L);
        }
    }

    public final void offFlashlight() {
        if (mCameraManager.isCameraOpened()) {
            mCameraManager.offLight();
        }
    }

    public final void autoFlashlight() {
        if (mCameraManager.isCameraOpened()) {
            mCameraManager.autoLight();
        } else {
            // Unlike openFlashlight, this re-posts itself every 30 ms until the camera reports
            // open.
            mDispatcher.mainThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoFlashlight();
                }
            }, 30L);
        }
    }

    public final void setScanDelayTime(long scanDelayTime) {
        // Negative values are ignored and the previous delay is kept; 0 makes the next frame
        // request immediate.
        if (scanDelayTime >= 0) {
            this.mScanDelayTime = scanDelayTime;
        }
    }

    private long getScanDelayTime() {
        return this.mScanDelayTime;
    }

    public final void handleDecodeResult(T result) {
        mDispatcher.dispatchDecodedResult(result);
    }

    public final void requestNextPreview() {
        mCameraManager.requestPreviewFrame();
    }

    public abstract void handlePreviewFrameData(byte[] data, int width, int height);

    public abstract boolean checkResult(T result);

    public abstract void completeDecodeResult(T result);

    /**
     * Called on the main thread by MainThreadHandler. With the default delay, an accepted result
     * requests the next frame 100 ms later, and a rejected one requests it with delay 0.
     */
    void handleResult(T result) {
        long delay = 0;
        if (checkResult(result)) {
            completeDecodeResult(result);
            delay = getScanDelayTime();
        }
        nextPreview(delay);
    }

    /**
     * Static nested class, so the posted task holds only the CameraManager and not the manager.
     */
    private static class OpenLightTask implements Runnable {

        private CameraManager mCameraManager;

        OpenLightTask(CameraManager cameraManager) {
            this.mCameraManager = cameraManager;
        }

        @Override
        public void run() {
            mCameraManager.openLight();
        }
    }

    private void nextPreview(long delay) {
        mDispatcher.dispatchNextPreviewRequest(delay);
    }

    /**
     * Frees only the sound player; a second call finds it null and does nothing.
     */
    public void release() {
        if (null != mSoundPlayer) {
            mSoundPlayer.release();
            mSoundPlayer = null;
        }
    }
}
