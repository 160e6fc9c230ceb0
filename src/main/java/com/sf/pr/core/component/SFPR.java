package com.sf.pr.core.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sf.pr.core.component.remote.RouterBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One call of the component router: component name, action, the {@link RouterBean} it carries and,
 * once done, its {@link PRResult}. A call runs ValidateInterceptor, the routing step and
 * Wait4ResultInterceptor. Components answer with {@link #sendPRResult(String, PRResult)}.
 */
public class SFPR {

    private static final String TAG = "SFPR";
    private static final long DEFAULT_TIMEOUT = 10_000;

    private static boolean sVerboseLog;
    private static boolean sDebug;
    private static boolean sRemoteCCEnabled;

    private static final AtomicInteger sIndex = new AtomicInteger();
    private static final Map<String, SFPR> sRunning = new ConcurrentHashMap<>();
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final String mComponentName;
    private final String mActionName;
    private final RouterBean mRouterBean;
    private final Context mContext;
    private final boolean mIsApp;
    private final long mTimeout;
    private final String mCallId;

    private final Object mLock = new Object();
    private volatile PRResult mResult;

    private SFPR(Builder builder) {
        mComponentName = builder.componentName;
        mActionName = builder.actionName;
        mRouterBean = builder.routerBean;
        mContext = builder.context;
        mIsApp = builder.isApp;
        mTimeout = builder.timeout;
        mCallId = mComponentName + "_" + sIndex.incrementAndGet();
    }

    public static void enableVerboseLog(boolean enable) {
        sVerboseLog = enable;
    }

    public static void enableDebug(boolean enable) {
        sDebug = enable;
    }

    /** Lets calls reach components of other apps; read back by {@link #isRemoteCCEnabled()}. */
    public static void enableRemotePR(boolean enable) {
        sRemoteCCEnabled = enable;
    }

    public static boolean isRemoteCCEnabled() {
        return sRemoteCCEnabled;
    }

    public static void verboseLog(String callId, String msg) {
        if (sVerboseLog) {
            Log.i(TAG, "(" + callId + ") " + msg);
        }
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    /** Hands a component's result to the call waiting for it; unknown or finished calls ignore it. */
    public static void sendPRResult(String callId, PRResult result) {
        SFPR cc = callId == null ? null : sRunning.get(callId);
        if (cc == null) {
            verboseLog(callId, "result for a call that is not running: " + result);
            return;
        }
        cc.setResult4Waiting(result);
    }

    /** Runs the call on this thread and returns its result. */
    public PRResult call() {
        sRunning.put(mCallId, this);
        try {
            Chain chain = new Chain(this);
            chain.addInterceptor(ValidateInterceptor.getInstance());
            PRResult result = chain.proceed();
            if (sDebug) {
                Log.d(TAG, "(" + mCallId + ") " + mComponentName + "." + mActionName + " -> " + result);
            }
            return result;
        } finally {
            sRunning.remove(mCallId);
        }
    }

    public String callAsync() {
        return callAsync(null);
    }

    public String callAsync(IComponentCallback callback) {
        return runAsync(callback, false);
    }

    public String callAsyncCallbackOnMainThread(IComponentCallback callback) {
        return runAsync(callback, true);
    }

    private String runAsync(final IComponentCallback callback, final boolean onMainThread) {
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final PRResult result = call();
                if (callback == null) {
                    return;
                }
                if (onMainThread) {
                    sMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(SFPR.this, result);
                        }
                    });
                } else {
                    callback.onResult(SFPR.this, result);
                }
            }
        });
        return mCallId;
    }

    void setResult4Waiting(PRResult result) {
        synchronized (mLock) {
            if (mResult == null) {
                mResult = result == null ? PRResult.error(PRResult.CODE_ERROR_NULL_RESULT) : result;
            }
            mLock.notifyAll();
        }
    }

    boolean isFinished() {
        return mResult != null;
    }

    /** Waits until the component has answered or the timeout has passed. */
    void wait4Result() {
        long end = System.currentTimeMillis() + mTimeout;
        synchronized (mLock) {
            while (mResult == null) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    mResult = PRResult.error(PRResult.CODE_ERROR_TIMEOUT);
                    break;
                }
                try {
                    mLock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    mResult = PRResult.error(PRResult.CODE_ERROR_TIMEOUT);
                }
            }
        }
    }

    public PRResult getResult() {
        return mResult;
    }

    public String getCallId() {
        return mCallId;
    }

    public String getComponentName() {
        return mComponentName;
    }

    public String getActionName() {
        return mActionName;
    }

    public RouterBean getRouterBean() {
        return mRouterBean;
    }

    public Context getContext() {
        return mContext;
    }

    /** Whether the call is for a component of another app. */
    public boolean getIsApp() {
        return mIsApp;
    }

    public static class Builder {
        private final String componentName;
        private String actionName;
        private RouterBean routerBean;
        private Context context;
        private boolean isApp;
        private long timeout = DEFAULT_TIMEOUT;

        private Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder setRouterBean(RouterBean routerBean) {
            this.routerBean = routerBean;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public SFPR build() {
            if (context == null) {
                context = com.elmelix.base.AppContext.getAppContext();
            }
            return new SFPR(this);
        }
    }
}
