/*
 * Runs one HTTP request on top of AbstractHttpTask and turns the engine's callbacks into
 * HttpRequestListener calls, with an optional file cache keyed by a hash of the URL. The
 * constructor registers the inner HttpTaskListener with the base class and copies settings from
 * the Builder; onSetup applies the method, headers, form parameters, URL and POST body. During the
 * request, onTaskStart may serve cached data, onReceivedData appends bytes to mReceiveStream, and
 * onTaskSuccess or onTaskFailure decode that buffer and end in success or failed. Listener
 * callbacks are posted to mHandler, the main looper by default, or run inline when the handler is
 * null.
 */
package com.sf.network.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.sf.network.http.cache.ResponseCache;
import com.sf.network.http.engine.AbstractHttpTask;
import com.sf.network.http.engine.AbstractHttpTaskEngine;
import com.sf.network.http.engine.EngineError;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.fallback.FallbackManager;
import com.sf.network.http.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Http 请求任务，支持缓存读写与回调分发
 */
public final class HttpRequestTask extends AbstractHttpTask {

    /**
     * Initial capacity in bytes of the receive buffer, which grows past it as needed.
     */
    private static final int DEFAULT_STREAM_SIZE = 8192;
    /**
     * Shared by every task, so by default all listener callbacks run on the main thread.
     */
    private static final Handler DEFAULT_HANDLER = new Handler(Looper.getMainLooper());
    private Builder mBuilder;

    private boolean mIsReadCacheIfFailed;
    /**
     * Collects the response body across onReceivedData calls; it is created on the first chunk and
     * released by closeStreams at the end of onTaskSuccess.
     */
    private ByteArrayOutputStream mReceiveStream;
    private boolean mIsWriteCache;// 控制 是否 写缓存
    private boolean mIsReadCache;// 控制 是否读取缓存
    /**
     * When true, onTaskStart delivers cached data and then cancels the task, so no network result
     * reaches the listener.
     */
    private boolean mOnlyLoadCache;
    /**
     * Asset name that readCache reads when no cache file exists for the URL.
     */
    private String mDefaultCacheFile;

    private String mErrorRetCode = "";
    private String mErrorRetMsg = "";

    protected HttpRequestListener mHttpRequestListener;// 请求监听器
    private Handler mHandler;

    /**
     * Registered with the base class in the constructor; engine events for this task arrive
     * through these four methods, and the result paths report to mHttpRequestListener through
     * success, successCache or failed.
     */
    private HttpTaskListener mHttpTaskListener = new HttpTaskListener() {

        @Override
        public void onTaskFailure(AbstractHttpTask request, EngineError error, String errorMsg) {
            String msg = "";
            int errorCode;
            // Maps engine errors to listener codes: malformed URL 1, unknown 0, weak net 11, net
            // unable 12, bad net and any other error 13; server and unknown-response errors report
            // the HTTP code instead.
            if (error == EngineError.ERROR_MALFORMEDURL) {
                errorCode = 1;
                msg = "url error-" + errorMsg;
            } else if (error == EngineError.ERROR_UNKNOWN) {
                errorCode = 0;
                msg = "unknow error-" + errorMsg;
            }
            // 服务器错误、未知响应：使用 http code，消息取响应体
            else if (error == EngineError.ERROR_SERVER || error == EngineError.ERROR_UNKNOWN_RESPONSE) {
                // For example, a 500 response whose body is some text yields errorCode 500 and msg
                // equal to that text decoded as UTF-8; an empty body leaves msg empty.
                errorCode = request.getHttpCode();
                try {
                    if (mReceiveStream != null && mReceiveStream.size() > 0) {
                        msg = new String(mReceiveStream.toByteArray(), "UTF-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (error == EngineError.ERROR_BAD_NET) {
                errorCode = 13;
                msg = "network error-" + errorMsg;
            } else if (error == EngineError.ERROR_WEAK_NET) {
                errorCode = 11;
                msg = "network error-" + errorMsg;
            } else if (error == EngineError.ERROR_NET_UNABLE) {
                errorCode = 12;
                msg = "network error-" + errorMsg;
            } else {
                errorCode = 13;
                msg = "network error-" + errorMsg;
            }
            mErrorCode = errorCode;
            if (DEBUG) {
                Log.d("HTTP_AbstractHttpTask", "onTaskFailure mErrorCode:" + mErrorCode);
            }
            // Cached data is dispatched before the failure callback, and with a handler both are
            // posted in that order; forceCallback is false, so a cancelled task gets neither.
            if (mIsReadCacheIfFailed) {
                String uri = getUrl();
                String fileName = Utils.hashKey(uri);
                readCache(fileName, false);
            }
            failed(mErrorCode, msg);
        }

        @Override
        public void onTaskSuccess(AbstractHttpTask request) {
            try {
                // Any value other than -1 means an earlier step already recorded an error, for
                // example a failed buffer write that set 6, so the body is not delivered.
                if (mErrorCode != -1) {
                    throw new TaskException(mErrorCode, "error before convert");
                }
                String result = "";
                try {
                    if (mReceiveStream != null) {
                        result = new String(mReceiveStream.toByteArray(), "UTF-8");
                    }
                } catch (Exception e) {
                    // A decoding failure becomes code 2 through getFinalErrorCode.
                    throw new TaskException(2, e.getMessage(), e);
                }
                if (DEBUG) {
                    Log.d("HTTP_AbstractHttpTask", "onTaskSuccess result:" + result);
                }
                success(result);
            } catch (Exception e) {
                e.printStackTrace();
                mErrorCode = getFinalErrorCode(e);
                clearRespCache();
                failed(mErrorCode, "");
            } finally {
                // Runs on every outcome, so the buffer is released even when the listener path
                // throws.
                closeStreams();
            }
        }

        @Override
        public void onTaskStart(AbstractHttpTask request) {
            // Served before any network data arrives. With mOnlyLoadCache, forceCallback is true
            // because cancel() below runs before a posted cache callback executes, and that
            // callback's isCancel check would otherwise drop it.
            if (mIsReadCache || mOnlyLoadCache) {
                String uri = getUrl();
                String fileName = Utils.hashKey(uri);
                readCache(fileName, mOnlyLoadCache);
            }
            if (mOnlyLoadCache) {
                cancel();
            }
        }

        @Override
        public void onReceivedData(AbstractHttpTask request, byte[] data, int writeSize) {
            try {
                if (mReceiveStream == null) {
                    mReceiveStream = new ByteArrayOutputStream(DEFAULT_STREAM_SIZE);
                }
                mReceiveStream.write(data, 0, writeSize);
            } catch (Exception e) {
                e.printStackTrace();
                // Records the error without stopping the transfer; if the task then succeeds,
                // onTaskSuccess sees the code and reports 6 instead of a partial body.
                mErrorCode = 6;
            }
        }
    };

    public static class Builder {

        private int taskId;
        private boolean isWriteCache;
        private String defaultCacheFile;
        /**
         * Timeouts are 0 when never set and are handed unchanged to the base class setters.
         */
        private int connectTimeOut;
        private int readTimeOut;
        private int writeTimeOut;
        private boolean isReadCacheIfFailed;
        private boolean onlyLoadCache;
        private boolean isReadCache;
        private byte[] content;
        private Context context;
        private String url;
        private boolean isIgnoreFallback;
        private HttpRequestListener httpRequestListener;
        private HttpNet.HttpMethod method;
        /**
         * Empty maps by default, so onSetup can add headers and form params when the builder
         * methods were never called.
         */
        private Map<String, String> headers = Collections.emptyMap();
        private Map<String, Object> formParams = Collections.emptyMap();

        public Builder builderContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder builderUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder builderListener(HttpRequestListener listener) {
            this.httpRequestListener = listener;
            return this;
        }

        public Builder builderTaskId(int taskId) {
            this.taskId = taskId;
            return this;
        }

        public HttpRequestListener getBuilderListener() {
            return this.httpRequestListener;
        }

        public Builder builderHeaders(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder builderFormParams(HashMap<String, Object> formParams) {
            this.formParams = formParams;
            return this;
        }

        public Builder builderIsWriteCache(boolean isWriteCache) {
            this.isWriteCache = isWriteCache;
            return this;
        }

        public Builder builderIsReadCacheIfFailed(boolean isReadCacheIfFailed) {
            this.isReadCacheIfFailed = isReadCacheIfFailed;
            return this;
        }

        public Builder builderOnlyLoadCache(boolean onlyLoadCache) {
            this.onlyLoadCache = onlyLoadCache;
            return this;
        }

        public Builder builderIsReadCache(boolean isReadCache) {
            this.isReadCache = isReadCache;
            return this;
        }

        public Builder builderDefaultCacheFile(String defaultCacheFile) {
            this.defaultCacheFile = defaultCacheFile;
            return this;
        }

        public Builder builderMethod(HttpNet.HttpMethod method) {
            this.method = method;
            return this;
        }

        public Builder builderContent(byte[] content) {
            this.content = content;
            return this;
        }

        public Builder builderConnectTimeOut(int connectTimeOut) {
            this.connectTimeOut = connectTimeOut;
            return this;
        }

        public Builder builderReadTimeOut(int readTimeOut) {
            this.readTimeOut = readTimeOut;
            return this;
        }

        public Builder builderWriteTimeOut(int writeTimeOut) {
            this.writeTimeOut = writeTimeOut;
            return this;
        }

        public HttpRequestTask build() {
            return new HttpRequestTask(this);
        }

        /**
         * 强制使用 url 请求服务，忽略域名容灾机制
         */
        public Builder buildIgnoreFallback(boolean ignoreFallback) {
            isIgnoreFallback = ignoreFallback;
            return this;
        }
    }

    protected HttpRequestTask(Builder builder) {
        super(builder.context);
        // Registered before anything else so every engine event for this task reaches the inner
        // listener.
        super.setListener(mHttpTaskListener);
        mHandler = DEFAULT_HANDLER;
        mBuilder = builder;
        setTaskId(mBuilder.taskId);
        mHttpRequestListener = mBuilder.httpRequestListener;
        mIsWriteCache = mBuilder.isWriteCache;
        mIsReadCacheIfFailed = mBuilder.isReadCacheIfFailed;
        mIsReadCache = mBuilder.isReadCache;
        mOnlyLoadCache = mBuilder.onlyLoadCache;
        mDefaultCacheFile = mBuilder.defaultCacheFile;
        setConnectionTimeOut(mBuilder.connectTimeOut);
        setReadTimeOut(mBuilder.readTimeOut);
        setWriteTimeOut(mBuilder.writeTimeOut);
        isIgnoreFallback = mBuilder.isIgnoreFallback;
        // Adds the gzip Accept-Encoding header at construction; builder headers are added later in
        // onSetup.
        setupTask();
    }

    /**
     * Passing null makes the success, cache and failure callbacks run inline on the thread that
     * delivers engine events; a listener exception in success then propagates as TaskException
     * instead of being handled inside a posted Runnable.
     */
    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * 根据 Builder 设置请求方法、请求头、表单参数、url，POST 请求时设置请求内容
     */
    @Override
    protected void onSetup() {
        if (mBuilder == null) return;
        setMethod(mBuilder.method);
        addHeaders(mBuilder.headers);
        addFormParams(mBuilder.formParams);
        setUrl(mBuilder.url);
        // The body is applied only for POST; for any other method the builder's content is
        // ignored.
        if (getMethod() == HttpNet.HttpMethod.METHOD_POST) {
            if (mBuilder.content != null) {
                setContent(mBuilder.content);
            }
        }
    }

    private void setupTask() {
        // setup http static header
        addHeader("Accept-Encoding", "gzip");
    }

    public Builder getBuilder() {
        return this.mBuilder;
    }

    public boolean isWriteCache() {
        return mIsWriteCache;
    }

    public boolean isReadCache() {
        return mIsReadCache;
    }

    public boolean isReadCacheIfFailed() {
        return mIsReadCacheIfFailed;
    }

    public String getErrorRetCode() {
        return mErrorRetCode;
    }

    public String getErrorRetMsg() {
        return mErrorRetMsg;
    }

    /**
     * 释放资源
     */
    protected void closeStreams() {
        try {
            if (mReceiveStream != null) {
                mReceiveStream.close();
                mReceiveStream = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void success(final String result) throws TaskException {
        // 下载完成time
        setEndTime(System.currentTimeMillis());
        // Resets the shared FallbackManager on every successful response, even when the listener
        // is missing or the task is cancelled, because it comes before the early return.
        FallbackManager.getInstance().reset();

        if (mHttpRequestListener == null || isCancel()) {
            return;
        }
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Cancellation is checked again inside the Runnable because the task can be
                    // cancelled between posting and running.
                    if (mHttpRequestListener != null && !isCancel()) {
                        try {
                            boolean success = mHttpRequestListener.onSuccess(getTaskId(), result);
                            // The cache file is written only when the listener returns true, so a
                            // listener can reject a response it could not use and keep the earlier
                            // cache.
                            if (success && mIsWriteCache) {
                                saveCache(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A listener exception clears both the file cache and the response
                            // cache and turns the call into failure code 7.
                            clearCache();
                            mErrorCode = 7;
                            failed(mErrorCode, "");
                        }
                    }
                }
            });
        } else {
            if (mHttpRequestListener != null && !isCancel()) {
                try {
                    boolean success = mHttpRequestListener.onSuccess(getTaskId(), result);
                    if (success && mIsWriteCache) {
                        saveCache(result);
                    }
                } catch (Exception e) {
                    clearCache();
                    // The exception leaves through onTaskSuccess's catch, where getFinalErrorCode
                    // yields 7, the response cache is cleared again and failed(7, "") is called.
                    throw new TaskException(7, e.getMessage(), e);
                }
            }
        }
    }

    private void successCache(final boolean forceCallback, final String result) throws Exception {
        if (DEBUG) {
            Log.d("HTTP_AbstractHttpTask", getClass().getSimpleName() + " successCache");
        }
        if (mHttpRequestListener == null) return;
        // Cache results go only to listeners that implement HttpRequestCacheListener; others are
        // skipped without error.
        if (!(mHttpRequestListener instanceof HttpRequestCacheListener)) return;
        if (isCancel() && !forceCallback) {
            return;
        }
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mHttpRequestListener != null && (mHttpRequestListener instanceof HttpRequestCacheListener) && !(isCancel() && !forceCallback)) {
                        try {
                            HttpRequestCacheListener cacheListener = (HttpRequestCacheListener) mHttpRequestListener;
                            cacheListener.onCacheSuccess(getTaskId(), result);
                        } catch (Exception e) {
                            clearCache();
                            // Thrown inside the posted Runnable, so it surfaces on the handler's
                            // thread rather than in readCache's catch.
                            throw new IllegalStateException("onCacheSuccess run exception", e);
                        }
                    }
                }
            });
        } else {
            if (mHttpRequestListener != null && (mHttpRequestListener instanceof HttpRequestCacheListener) && !(isCancel() && !forceCallback)) {
                try {
                    HttpRequestCacheListener cacheListener = (HttpRequestCacheListener) mHttpRequestListener;
                    cacheListener.onCacheSuccess(getTaskId(), result);
                } catch (Exception e) {
                    clearCache();
                    throw new TaskException(7, e.getMessage(), e);
                }
            }
        }
    }

    private void failed(final int errorCode, final String msg) {
        // 下载完成time
        setEndTime(System.currentTimeMillis());
        // Cancelled tasks and tasks without a listener get no failure callback, though the end
        // time is still recorded.
        if (mHttpRequestListener == null || isCancel()) {
            return;
        }

        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mHttpRequestListener != null && !isCancel()) {
                        mHttpRequestListener.onFailed(getTaskId(), errorCode, msg);
                    }
                }
            });
        } else {
            if (mHttpRequestListener != null && !isCancel()) {
                mHttpRequestListener.onFailed(getTaskId(), errorCode, msg);
            }
        }
    }

    private void saveCache(String result) {
        String uri = getUrl();
        // The same hashKey(url) file name is used by readCache and removeCache, so one URL maps to
        // one cache file.
        String fileName = Utils.hashKey(uri);
        Utils.writeStringToFile(getContext(), fileName, result);
    }

    private void removeCache() {
        // Only tasks that use the file cache delete it, and any exception while deleting is
        // ignored.
        if (mIsWriteCache || mIsReadCache) {
            try {
                String uri = getUrl();
                getContext().deleteFile(Utils.hashKey(uri));
            } catch (Exception e) {
            }
        }
    }

    public void clearRespCache() {
        // Removes the URL's entry from the default ResponseCache, which is separate from the file
        // cache; nothing happens when no default cache exists.
        String URL = getUrl();
        ResponseCache cache = ResponseCache.defaultCache();
        if (cache != null) {
            cache.removeCache(URL);
        }
    }

    private void clearCache() {
        if (AbstractHttpTaskEngine.IS_DEBUG) {
            Log.i("HTTP_AbstractHttpTask", "cache invalid, clear cache");
        }
        removeCache();
        clearRespCache();
    }

    protected void readCache(String fileName, boolean forceCallback) {
        String result = null;
        // The URL's cache file wins, and the asset mDefaultCacheFile is used only when that file
        // is absent; a null or empty result means no cache callback at all.
        if (Utils.isFileExist(getContext(), fileName)) {
            result = Utils.readStringFromFile(getContext(), fileName);
        } else if (!TextUtils.isEmpty(mDefaultCacheFile)) {
            result = Utils.readStringFromAsset(getContext(), mDefaultCacheFile);
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (DEBUG) {
            Log.d("HTTP_AbstractHttpTask", getClass().getSimpleName() + " readCache:" + result);
        }
        try {
            // Exceptions from the inline cache path, such as TaskException 7, are only printed, so
            // a cache problem never fails the request.
            successCache(forceCallback, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getFinalErrorCode(Exception e) {
        // Any non-TaskException maps to 8; for example, a TaskException(2) from decoding returns 2
        // and a NullPointerException returns 8.
        int errorCode = 8;
        if (e instanceof TaskException) {
            errorCode = ((TaskException) e).errorCode;
        }
        return errorCode;
    }
}
