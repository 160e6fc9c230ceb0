package com.elmelix.unite.arch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录应用内的 Activity 栈与前后台状态；在 Application 中注册
 */
public class ActivityLifeManager implements Application.ActivityLifecycleCallbacks {

    private static volatile ActivityLifeManager sInstance;

    private final List<Activity> mActivities = new ArrayList<>();
    private Activity mResumeActivity;
    private int mStartedCount;
    /** 从桌面启动（首个页面是启动页）：这次进入前台即是启动本身，不报 goForeground */
    private boolean mLaunchedFromLauncher;
    private AppStatusListener mAppStatusListener;

    /** 是否有 Activity 处于 resume 状态 */
    public boolean isForeground;

    public static ActivityLifeManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityLifeManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityLifeManager();
                }
            }
        }
        return sInstance;
    }

    public void setAppStatusListener(AppStatusListener listener) {
        mAppStatusListener = listener;
    }

    /** 栈顶的 Activity */
    public synchronized Activity currentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public Activity getActivity() {
        return currentActivity();
    }

    /** 最近一个 resume 且尚未销毁的 Activity */
    public Activity currentResumeAndStopActivity() {
        return mResumeActivity;
    }

    /** 是否有 Activity 处于 started 状态 */
    public boolean isAppFront() {
        return mStartedCount > 0;
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }

    /** 关闭所有页面并结束进程 */
    public void exitApp(Context context) {
        finishAllActivity();
        Process.killProcess(Process.myPid());
    }

    /** 关闭所有页面，重新打开启动页 */
    public void restartAPP(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        finishAllActivity();
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (mActivities.isEmpty()) {
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            mLaunchedFromLauncher = launch != null && activity.getComponentName().equals(launch.getComponent());
        }
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
        if (mStartedCount == 1 && mLaunchedFromLauncher) {
            mLaunchedFromLauncher = false;
        } else if (mStartedCount == 1 && mAppStatusListener != null) {
            mAppStatusListener.goForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mResumeActivity = activity;
        isForeground = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isForeground = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedCount--;
        if (mStartedCount == 0 && mAppStatusListener != null) {
            mAppStatusListener.goBackgroud();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
        if (mResumeActivity == activity) {
            mResumeActivity = null;
        }
    }

    public interface AppStatusListener {
        void goForeground();

        void goBackgroud();
    }
}
