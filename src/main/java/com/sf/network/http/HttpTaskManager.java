/*
 * Owns one process-wide HTTP engine and relays the engine's callbacks to each task's own listener.
 * A full init sets the engine's static timeouts and flags, builds an OkHttp3-based engine with the
 * given interceptors and DNS, and registers this object as the engine's listener. It then starts
 * the engine and runs an app code and key check that throws if it fails. Fallback settings and,
 * when enabled, custom hostname and TLS handlers are applied after the engine exists. Task start,
 * run and count calls go straight to the engine, so init must run first; engine callbacks then
 * stamp start times, log in debug mode and forward start, data, success and failure events.
 */
package com.sf.network.http;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.sf.NetLogUtils;
import com.sf.monitor.engine.AddressCacheEngine;
import com.sf.network.http.engine.AbstractHttpTask;
import com.sf.network.http.engine.AbstractHttpTaskEngine;
import com.sf.network.http.engine.EngineError;
import com.sf.network.http.engine.EngineListener;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.engine.OkHttp3Engine;
import com.sf.network.http.fallback.FallbackManager;
import com.sf.network.http.fallback.TimeOutDns;
import com.sf.sdk.check.CommonCoder;

import java.util.List;

import okhttp3.Dns;
import okhttp3.Interceptor;

public class HttpTaskManager implements EngineListener {
    private static final String LOG_TAG = "HTTP_HttpTaskManager";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile HttpTaskManager sInstance;

    private HttpTaskManager() {
    }

    /**
     * Null until initInner runs and replaced by every later init call; the task methods
     * dereference it without a check.
     */
    private AbstractHttpTaskEngine mEngine;

    private AbstractHttpTaskEngine newEngine(Interceptor interceptor, List<Interceptor> netWorkInterceptors, Dns dns) {
        return new OkHttp3Engine(interceptor, netWorkInterceptors, dns);
    }

    public static HttpTaskManager getInstance() {
        if (sInstance == null) {
            synchronized (HttpTaskManager.class) {
                if (sInstance == null) {
                    sInstance = new HttpTaskManager();
                }
            }
        }

        return sInstance;
    }

    public String getEngineName() {
        // Returns the placeholder "NaN" rather than failing when no engine has been built yet.
        return mEngine == null ? "NaN" : mEngine.getName();
    }

    public String getEngineDisplayName() {
        return mEngine == null ? "NaN" : mEngine.getDisplayName();
    }

    public void init(Context context, HttpConfig config) {
        init(context, config, null);
    }

    public void init(Context context, HttpConfig config, Interceptor interceptor) {
        init(context, config, interceptor, null, null);
    }


    /**
     * The static engine defaults, including the HTTPS rule flag, are written before initInner so
     * the new engine is created with them; the DNS timeout reuses the connect timeout.
     */
    public void init(Context context, HttpConfig config, Interceptor interceptor, List<Interceptor> netWorkInterceptors, Dns dns) {
        NetLogUtils.init(context);
        AddressCacheEngine.copy();
        AbstractHttpTaskEngine.DEFAULT_HTTP_CONNECT_TIME_OUT = config.defaultConnectTimeOut;
        AbstractHttpTaskEngine.DEFAULT_HTTP_READ_TIME_OUT = config.defaultReadTimeOut;
        AbstractHttpTaskEngine.DEFAULT_HTTP_WRITE_TIME_OUT = config.defaultWriteTimeOut;
        AbstractHttpTaskEngine.IS_CUSTOM_HTTPS_VERIFY_RULE = config.isCustomHttpsVerifyRule;
        TimeOutDns.getInstance().setTimeOut(config.defaultConnectTimeOut);
        initInner(context, config,interceptor, netWorkInterceptors, dns);
        // The two fallback configurations are applied independently, so both run when both are
        // present.
        if (config.fallbackInitConfig != null) {
            FallbackManager.getInstance().init(context, config.fallbackInitConfig);
        }
        if (config.fallbackInitConfigMap != null) {
            FallbackManager.initByMapConfig(context, config.fallbackInitConfigMap);
        }
        // The verifier, socket factory and trust manager are set only on an OkHttp3Engine, and
        // only after initInner has created and started it.
        if (config.isCustomHttpsVerifyRule) {
            if (mEngine instanceof OkHttp3Engine) {
                OkHttp3Engine okHttp3Engine = (OkHttp3Engine) mEngine;
                okHttp3Engine.setHostnameVerifier(config.hostnameVerifier);
                okHttp3Engine.setSSLSocketFactory(config.sslSocketFactory);
                okHttp3Engine.setX509TrustManager(config.x509TrustManager);
            }
        }
    }

    private void initInner(Context context, HttpConfig config, Interceptor interceptor, List<Interceptor> netWorkInterceptors, Dns dns) {
        AbstractHttpTaskEngine.IS_DEBUG = config.isDebug;
        AbstractHttpTaskEngine.IS_IGNORE_CERT = config.isIgnoreCert;
        // The timing flag follows the debug flag rather than a separate setting.
        AbstractHttpTaskEngine.DEBUG_TIME = config.isDebug;
        mEngine = newEngine(interceptor, netWorkInterceptors, dns);
        mEngine.setEngineListener(this);
        mEngine.startEngine(context);
        // The credential check runs after the engine has been built and started, so a failing key
        // throws with the engine already assigned to mEngine.
        boolean isSuccess = CommonCoder.localCheck(context, false, config.appCode, config.appKey, "1.1.2", "sf-http-sdk");
        if (!isSuccess) {
            throw new RuntimeException("appKey is invalid");
        }
    }

    public void startHttpTask(AbstractHttpTask task) {
        // A delay of 0 hands the task to the engine with no wait; how it is scheduled is up to the
        // engine.
        mEngine.performHttpTask(task, 0);
    }

    public void startHttpTask(AbstractHttpTask task, long delay) {
        mEngine.performHttpTask(task, delay);
    }

    public void runHttpTask(AbstractHttpTask task) {
        // Blocking execution is refused on the main looper's thread with an IllegalStateException;
        // on worker threads it goes through the engine's runHttpTask.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("You should not run the http task on main thread!");
        }
        mEngine.runHttpTask(task);
    }

    public void cancelHttpTask(AbstractHttpTask task) {
        // Cancels through the task itself rather than the engine; a null task is ignored.
        if (task != null) {
            task.cancel();
        }
    }


    @Override
    public void onTaskStart(AbstractHttpTaskEngine engine, AbstractHttpTask task) {
    }

    @Override
    public void onTaskSetup(AbstractHttpTaskEngine engine, AbstractHttpTask task) {
        // The start time is stamped in both branches; debug mode only adds a log line with the URL
        // and that time.
        if (AbstractHttpTaskEngine.IS_DEBUG) {
            // Debug log
            task.setStartTime(System.currentTimeMillis());
            Log.d(LOG_TAG,
                    "task" + " <<" + task.getUrl() + ">> "
                            + "start time:" + task.getStartTime());
        } else {
            task.setStartTime(System.currentTimeMillis());
        }

        HttpTaskListener listener = task.getListener();
        if (listener != null) {
            listener.onTaskStart(task);
        }
    }

    @Override
    public void onUploadData(AbstractHttpTaskEngine engine, AbstractHttpTask task, long uploadedBytes, long totalBytes) {
    }

    @Override
    public void onUploadComplete(AbstractHttpTaskEngine engine, AbstractHttpTask task) {
    }

    @Override
    public void onConnectResponse(AbstractHttpTaskEngine engine, AbstractHttpTask task, int responseCode) {
    }

    /**
     * In debug mode this logs the error code, the HTTP code, the message and the stack trace. It
     * then reports the failure to the task's listener, using the throwable's message as the text.
     */
    @Override
    public void onError(AbstractHttpTaskEngine engine, AbstractHttpTask task, EngineError error, Throwable e) {
        if (AbstractHttpTaskEngine.IS_DEBUG) {
            Log.d(LOG_TAG,
                    "task" + " <<" + task.getUrl() + ">> "
                            + "onError errorCode:" + error
                            + " httpCode:" + task.getHttpCode());

            Log.d(LOG_TAG,
                    "task" + " <<" + task.getUrl() + ">> "
                            + "" + e.getMessage()
            );

            e.printStackTrace();
        }

        HttpTaskListener listener = task.getListener();
        if (listener != null) {
            listener.onTaskFailure(task, error, e.getMessage());
        }
    }

    @Override
    public void onCancel(AbstractHttpTaskEngine engine, AbstractHttpTask task) {
    }

    @Override
    public void onDownloadStart(AbstractHttpTaskEngine engine, AbstractHttpTask task, boolean isMediaReader) {
    }

    /**
     * Each received chunk is passed on with its valid length, so listeners should read only the
     * first length bytes of data.
     */
    @Override
    public void onDownloadData(AbstractHttpTaskEngine engine, AbstractHttpTask task, byte[] data, int length, boolean isMediaReader) {
        HttpTaskListener listener = task.getListener();
        if (listener != null) {
            listener.onReceivedData(task, data, length);
        }
    }

    /**
     * Completion of the download is what the task listener receives as success.
     */
    @Override
    public void onDownloadComplete(AbstractHttpTaskEngine engine, AbstractHttpTask task, boolean isMediaReader) {
        HttpTaskListener listener = task.getListener();
        if (listener != null) {
            listener.onTaskSuccess(task);
        }
    }

    @Override
    public void onConnectionStateChanged(AbstractHttpTaskEngine engine, AbstractHttpTask task, HttpNet.NetState state) {
        // Both branches are empty, so the state only affects the debug log, which prints its
        // ordinal.
        if (state == HttpNet.NetState.STATE_CONNECTED) {
        } else {
        }

        if (AbstractHttpTaskEngine.IS_DEBUG) {
            Log.d(LOG_TAG,
                    "task" + " <<" + task.getUrl() + ">> "
                            + "onConnectionStateChanged:" + state.ordinal());
        }
    }

    @Override
    public void onTaskFinished(AbstractHttpTaskEngine engine, AbstractHttpTask task) {
        if (AbstractHttpTaskEngine.IS_DEBUG) {
            Log.d(LOG_TAG,
                    "task" + " <<" + task.getUrl() + ">> "
                            + "onTaskFinished");
        }
    }

    /**
     * Counts come from the engine, so these throw a NullPointerException if init has not run.
     */
    public int getTaskSize() {
        return mEngine.getTaskSize();
    }

    public int getTaskSize(int type) {
        return mEngine.getTaskSize(type);

    }
}
