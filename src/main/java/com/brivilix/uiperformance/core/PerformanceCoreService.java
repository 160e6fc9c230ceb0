/*
 * Android service that, on each start, shows a floating monitor view and starts a background
 * SamplerThread. The thread is given a SamplerIntercepter that writes into the view when the view
 * also implements IMonitorRecord. onDestroy stops the thread before closing the view, and it nulls
 * both so a later start builds them afresh. The service cannot be bound.
 */
package com.brivilix.uiperformance.core;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.brivilix.uiperformance.core.Intercepter.SamplerIntercepter;
import com.brivilix.uiperformance.core.view.IMonitorRecord;
import com.brivilix.uiperformance.core.view.IMonitorView;
import com.brivilix.uiperformance.core.view.MonitorView;

import java.util.List;

public class PerformanceCoreService extends Service {
    private boolean mIsForeground;
    private boolean mStart;
    private SamplerThread mSamplerThread;
    private IMonitorView mMonitorViewWrapper;
    private SamplerIntercepter mSamplerIntercepter;
    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        mStart = true;
        mIsForeground = true;
        // The view is built once and reused when the service is started again.
        if (mMonitorViewWrapper == null) {
            mMonitorViewWrapper = new MonitorView(this);
        }

        mMonitorViewWrapper.show();
        // When the view is not a recorder, the intercepter keeps its earlier value, which is null
        // on the first start.
        if (mMonitorViewWrapper instanceof IMonitorRecord) {
            mSamplerIntercepter = new SamplerIntercepter((IMonitorRecord) mMonitorViewWrapper);
        }
        // Sampling starts only on the first start; later starts reuse the running thread.
        if (mSamplerThread == null) {
            mSamplerThread = new SamplerThread(mSamplerIntercepter, 300f);
            mSamplerThread.startSampling();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping before nulling lets a later onStart create and start a new thread.
        if (mSamplerThread != null) {
            mSamplerThread.stopSampling();
            mSamplerThread = null;
        }
        if (mMonitorViewWrapper != null) {
            mMonitorViewWrapper.close();
            mMonitorViewWrapper = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    private Context mContext;

    /**
     * Returns true only when a running process named after this package has foreground importance.
     */
    private boolean isForegroundApp() {
        ActivityManager ac = (ActivityManager)mContext.getSystemService(ACTIVITY_SERVICE);
        String packageName = mContext.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcess = ac.getRunningAppProcesses();
        // A missing package name or an empty process list counts as not foreground.
        if (packageName == null || appProcess == null || appProcess.isEmpty()) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo process : appProcess) {
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }
}
