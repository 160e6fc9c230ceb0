package com.brivilix.uiperformance.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.brivilix.uiperformance.core.Intercepter.ISamplerAction;

/**
 * 采样线程：每 intervalMillis 毫秒执行一次采样动作
 */
public class SamplerThread {

    private final ISamplerAction mAction;
    private final long mIntervalMillis;
    private HandlerThread mThread;
    private Handler mHandler;

    private final Runnable mSample = new Runnable() {
        @Override
        public void run() {
            if (mAction != null) {
                mAction.doSamplerAction();
            }
            mHandler.postDelayed(this, mIntervalMillis);
        }
    };

    public SamplerThread(ISamplerAction action, float intervalMillis) {
        this.mAction = action;
        this.mIntervalMillis = (long) intervalMillis;
    }

    public synchronized void startSampling() {
        if (mThread != null) {
            return;
        }
        mThread = new HandlerThread("ui-performance-sampler");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        mHandler.post(mSample);
    }

    public synchronized void stopSampling() {
        if (mThread != null) {
            mThread.quit();
            mThread = null;
        }
    }
}
