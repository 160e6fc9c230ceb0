/*
 * Base for engines that run AbstractHttpTask objects. It holds process-wide static settings that
 * tasks copy when created, three runnable queues split by task priority, and a running flag
 * changed under mLock. startEngine stores the application context and marks the engine running,
 * stopEngine clears the flag, and subclasses provide immediate and delayed scheduling, direct
 * running and a log tag. getTaskSize reports how many runnables wait in a given queue.
 */
package com.sf.network.http.engine;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 请求引擎
 */

public abstract class AbstractHttpTaskEngine {

    protected static final int BUFFER_SIZE = 16 * 1024;
    public static final int MAX_THREAD_DEFAULT = 8;
    /**
     * DNS缓存时间的系统属性键
     */
    public static final String KEY_DNS_TTL = "networkaddress.cache.ttl";
    /**
     * 设置超时时间，全局影响
     */
    public static int DEFAULT_HTTP_WRITE_TIME_OUT = 10;
    /**
     * Mutable globals. AbstractHttpTask copies the timeout defaults in its field initialisers, so
     * a change affects only tasks created after it.
     */
    public static int DEFAULT_HTTP_READ_TIME_OUT = 10;
    public static int DEFAULT_HTTP_CONNECT_TIME_OUT = 20;
    /**
     * Read into static final DEBUG constants of AbstractHttpTask and DnsAvailableCheck when those
     * classes initialise, so it has to be set before they load.
     */
    public static boolean IS_DEBUG = false;
    public static boolean IS_IGNORE_CERT = false;
    public static boolean IS_CUSTOM_HTTPS_VERIFY_RULE = false;
    public static boolean DEBUG_TIME = false;
    public static final int EXECUTE_TASK_SUCCESS = 1;
    public static final int EXECUTE_TASK_ERROR = 2;
    public static final int EXECUTE_TASK_CANCEL = 3;
    private Context mAppContext;
    protected EngineListener mListener;
    /**
     * Main queue, the one counted for PRIORITY_DEFAULT and by the no-argument getTaskSize.
     */
    protected final LinkedBlockingQueue<Runnable> linkedBlockingQueues = new LinkedBlockingQueue<Runnable>();
    /**
     * Shared by PRIORITY_OFFLINE and PRIORITY_OFFLINE_PIC, as getTaskSize shows.
     */
    protected final LinkedBlockingQueue<Runnable> offlineQueues = new LinkedBlockingQueue<Runnable>();
    /**
     * 大数据任务队列
     */
    protected final LinkedBlockingQueue<Runnable> largeScaleDataQueues = new LinkedBlockingQueue<Runnable>();
    /**
     * Volatile for lock-free reads, while writes go through mLock.
     */
    protected volatile boolean mIsRunning = false;
    protected final Object mLock = new Object();

    public Context getContext() {
        return mAppContext;
    }

    public String getName() {
        return "abs";
    }

    public String getDisplayName() {
        return "abs";
    }

    public void startEngine(Context context) {
        // Only the application context is kept; getContext() returns null until this has run.
        mAppContext = context.getApplicationContext();
        synchronized (mLock) {
            mIsRunning = true;
        }
    }

    public void stopEngine() {
        synchronized (mLock) {
            mIsRunning = false;
        }
    }

    public abstract void performHttpTask(AbstractHttpTask task);

    public abstract void performHttpTask(AbstractHttpTask task, long delayTime);

    public abstract void runHttpTask(AbstractHttpTask task);

    public abstract String getLogTag();

    public void setEngineListener(EngineListener listener) {
        mListener = listener;
    }

    /**
     * Counts only the main queue, not the offline or large-scale-data queues.
     */
    public int getTaskSize() {
        return linkedBlockingQueues.size();
    }

    public int getTaskSize(int priority) {
        switch (priority) {
            case AbstractHttpTask.PRIORITY_OFFLINE_PIC:
            case AbstractHttpTask.PRIORITY_OFFLINE:
                return offlineQueues.size();
            case AbstractHttpTask.PRIORITY_LARGE_SCALE_DATA:
                return largeScaleDataQueues.size();
            case AbstractHttpTask.PRIORITY_DEFAULT:
                return linkedBlockingQueues.size();
            default:
                return 0;
        }

    }
}
