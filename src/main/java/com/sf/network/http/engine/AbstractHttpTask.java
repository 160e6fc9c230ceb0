/*
 * Holds everything one HTTP request needs and everything learned while it runs: method, processed
 * URL, headers, a body given as bytes, an entity or form parameters, timeouts, priority and cache
 * TTL, plus status, HTTP code, connection, remote IP, byte count and timestamps. Callers configure
 * a task through the public setters before giving it to an engine, and the package-private setters
 * let engine code record status and cache hits. The listener starts as a shared no-op and cancel()
 * puts that no-op back, so later calls through getListener() reach nothing. A context that
 * implements IReleaser is told to watch the task, and release() simply cancels it.
 */
package com.sf.network.http.engine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sf.network.http.HttpTaskListener;
import com.sf.releaser.IReleaser;
import com.sf.releaser.Releasable;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * 请求任务
 */
public abstract class AbstractHttpTask implements Releasable {

    /**
     * In AbstractHttpTaskEngine.getTaskSize, OFFLINE and OFFLINE_PIC share one queue,
     * LARGE_SCALE_DATA has its own, DEFAULT counts the main queue, and any other value, HIGH
     * included, reports 0.
     */
    public static final int PRIORITY_DEFAULT = 0;
    public static final int PRIORITY_HIGH = 1;
    /**
     * 离线数据
     */
    public static final int PRIORITY_OFFLINE = 2;
    /**
     * 离线图片
     */
    public static final int PRIORITY_OFFLINE_PIC = 3;
    /**
     * 大数据
     */
    public static final int PRIORITY_LARGE_SCALE_DATA = 4;
    protected static final String TAG = "HTTP_AbstractHttpTask";
    /**
     * Copied once when the class is initialised, so setting AbstractHttpTaskEngine.IS_DEBUG
     * afterwards does not change it.
     */
    protected static final boolean DEBUG = AbstractHttpTaskEngine.IS_DEBUG;
    /**
     * Shared immutable sentinel; addHeader compares by identity to swap it for a real map before
     * the first put, because an empty map from Collections rejects writes.
     */
    private static final Map<String, String> EMPTY_HEADERS = Collections.emptyMap();

    /**
     * Shared no-op listener so mListener is never null, both from construction and after cancel().
     */
    private static final HttpTaskListener DEFAULT_LISTENER = new HttpTaskListener() {
        @Override
        public void onTaskStart(AbstractHttpTask httpTask) {
        }

        @Override
        public void onTaskSuccess(AbstractHttpTask httpTask) {
        }

        @Override
        public void onTaskFailure(AbstractHttpTask httpTask, EngineError error, String msg) {
        }

        @Override
        public void onReceivedData(AbstractHttpTask httpTask, byte[] data, int length) {
        }
    };
    /**
     * application上下文
     */
    protected final Context mContext;
    private HttpNet.HttpMethod mMethod = HttpNet.HttpMethod.METHOD_GET;
    /**
     * 请求头
     */
    private Map<String, String> mHeaders = EMPTY_HEADERS;
    /**
     * 请求超时时间
     */
    private int mReadTimeOut = AbstractHttpTaskEngine.DEFAULT_HTTP_READ_TIME_OUT;
    private int mWriteTimeOut = AbstractHttpTaskEngine.DEFAULT_HTTP_WRITE_TIME_OUT;
    private int mConnectionTimeOut = AbstractHttpTaskEngine.DEFAULT_HTTP_CONNECT_TIME_OUT;
    /**
     * Volatile so a status written on one thread is seen by readers on other threads without
     * locking.
     */
    private volatile Status mStatus = AbstractHttpTask.Status.PENDING;
    /**
     * http响应码
     */
    private int mHttpCode = 0;
    /**
     * 任务id
     */
    protected int mTaskId = 0;
    /**
     * 缓存的时间
     */
    private long mCacheTtl = 0;
    /**
     * 请求的url
     */
    private String mUrl;
    private volatile HttpTaskListener mListener;
    private byte[] mContent;
    private HttpEntity mHttpEntity;
    private HttpURLConnection mConnection;
    private boolean mIsReadFromResponseCache;
    private volatile boolean mIsCancel;
    /**
     * 下载或者上传的文件的长度或者非文件大小
     */
    private long mDataLength = 0;
    /**
     * 服务器主机的ip地址
     */
    private String mRemoteIp = "";
    /**
     * 优先级
     */
    private int mPriority = PRIORITY_DEFAULT;
    /**
     * 是否忽略备用DNS
     */
    protected boolean isIgnoreFallback;
    /**
     * 错误码
     */
    protected int mErrorCode = -1;
    /**
     * 开始时间
     */
    private long mStartTime;
    /**
     * 结束时间
     */
    private long mEndTime;
    /**
     * 表单提交
     */
    private HashMap<String, Object> mFormParams;

    /**
     * Only the application context is kept. When the given context implements IReleaser it watches
     * this task, and its release() then cancels the task.
     */
    public AbstractHttpTask(Context context) {
        mContext = context.getApplicationContext();
        mListener = DEFAULT_LISTENER;
        if (context instanceof IReleaser) {
            ((IReleaser) context).watch(this);
        }
    }

    /**
     * DNS失败时是否忽略备用DNS
     */
    public boolean getIgnoreFallback() {
        return isIgnoreFallback;
    }

    public String getRemoteIp() {
        return mRemoteIp;
    }

    public void setRemoteIp(String remoteIp) {
        this.mRemoteIp = remoteIp;
    }

    public long getDataLength() {
        return mDataLength;
    }

    /**
     * Adds each int chunk to a long running total, so the sum can exceed the int range safely.
     */
    public void increaseDataLength(int dataLength) {
        this.mDataLength += dataLength;
    }

    /**
     * Returns -1 until both a connection is set and an HTTP code other than 0 is recorded; after
     * that it is the connection's own value, which is also -1 when the length is unknown, and a
     * NullPointerException from the connection gives -1 too.
     */
    public int getContentLength() {
        HttpURLConnection connection = mConnection;
        if (connection == null || mHttpCode == 0) {
            return -1;
        }
        try {
            return connection.getContentLength();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return -1;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public Context getContext() {
        return mContext;
    }

    public void setHttpCode(int code) {
        mHttpCode = code;
    }

    public int getHttpCode() {
        return mHttpCode;
    }

    /**
     * The stored URL is whatever onPreProcessUrl returns, so getUrl() gives the processed form,
     * not the raw argument.
     */
    public void setUrl(String url) {
        mUrl = onPreProcessUrl(url);
        if (DEBUG) {
            Log.d(TAG, mUrl);
        }
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * 添加请求头部
     */
    public void addHeader(String filed, String value) {
        // Created lazily on the first header. A repeated field replaces the earlier value, and
        // keys are case-sensitive, so "content-encoding" is not the key isGzipPostContent looks
        // up.
        if (mHeaders == EMPTY_HEADERS) {
            mHeaders = new HashMap<String, String>();
        }
        if (DEBUG) {
            Log.d(TAG, "addHeader filed:" + filed + " value:" + value);
        }
        mHeaders.put(filed, value);
    }

    /**
     * 添加请求头部
     */
    public void addHeaders(Map<String, String> headers) {
        // A null or empty map adds nothing, and entries with a null key or null value are skipped.
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * Returns the live map itself, or the immutable sentinel before any header was added, so a put
     * on that sentinel throws UnsupportedOperationException.
     */
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void setMethod(HttpNet.HttpMethod method) {
        mMethod = method;
    }

    public HttpNet.HttpMethod getMethod() {
        return this.mMethod;
    }

    public void setContent(byte[] content) {
        mContent = content;
    }

    public void setHttpEntity(HttpEntity httpEntity) {
        mHttpEntity = httpEntity;
    }

    public HttpEntity getHttpEntity() {
        return mHttpEntity;
    }

    public byte[] getContent() {
        return mContent;
    }

    public void setConnectionTimeOut(int timeOut) {
        // Zero is ignored and the earlier value, by default the engine's global default, stays;
        // negative values are stored as given. The read and write setters follow the same rule.
        if (timeOut != 0)
            this.mConnectionTimeOut = timeOut;
    }

    public int getConnectionTimeOut() {
        return mConnectionTimeOut;
    }

    public void setReadTimeOut(int timeOut) {
        if (timeOut != 0)
            this.mReadTimeOut = timeOut;
    }

    /**
     * return 返回读取超时时间
     */
    public int getReadTimeOut() {
        return mReadTimeOut;
    }

    public void setWriteTimeOut(int timeOut) {
        if (timeOut != 0)
            this.mWriteTimeOut = timeOut;
    }

    /**
     * return 返回写入超时时间
     */
    public int getWriteTimeOut() {
        return mWriteTimeOut;
    }

    protected abstract void onSetup();

    public void setConnection(HttpURLConnection conn) {
        mConnection = conn;
    }

    public HttpURLConnection getConnection() {
        return mConnection;
    }

    /**
     * The listener is swapped before the flag is set; both fields are volatile, so any thread that
     * sees isCancel() true also sees the no-op listener.
     */
    public synchronized void cancel() {
        mListener = DEFAULT_LISTENER;
        mIsCancel = true;
    }

    public boolean isCancel() {
        return mIsCancel;
    }

    /**
     * Package-private so only engine-package code changes the status.
     */
    void setStatus(Status status) {
        mStatus = status;
    }

    public final Status getStatus() {
        return mStatus;
    }

    /**
     * 设置监听
     */
    protected void setListener(HttpTaskListener listener) {
        // A null listener is ignored and the current one kept; calling this after cancel()
        // installs a listener again but leaves the cancel flag set.
        if (listener != null) {
            mListener = listener;
        }
    }

    public HttpTaskListener getListener() {
        return mListener;
    }

    public void setTaskId(int id) {
        mTaskId = id;
    }

    public int getTaskId() {
        return mTaskId;
    }

    public void setCacheTtl(long ttl) {
        mCacheTtl = ttl;
    }

    public long getCacheTtl() {
        return mCacheTtl;
    }

    public boolean isResponseCacheEnabled() {
        // Only a positive TTL turns caching on; the default 0 and negative values leave it off.
        return mCacheTtl > 0;
    }

    public boolean isHitResponseCache() {
        return mIsReadFromResponseCache;
    }

    void setHitResponseCache(boolean readFromResponseCache) {
        mIsReadFromResponseCache = readFromResponseCache;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    /**
     * 获取请求优先级
     */
    public int getPriority() {
        return mPriority;
    }

    public boolean isGzipPostContent() {
        // Exact-case lookup on the header map; a value such as "gzip, deflate" matches through
        // contains, and with no headers the result is false.
        String contentEncoding = getHeaders().get("Content-Encoding");
        return contentEncoding != null && contentEncoding.contains("gzip");
    }

    /**
     * 预处理url，子类可重写
     *
     * @param url 原始url
     */
    protected String onPreProcessUrl(String url) {
        return url;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    /**
     * 添加表单请求参数
     */
    public void addFormParam(String filed, Object value) {
        // Created lazily, so getFormParams() returns null until the first parameter is added.
        if (mFormParams == null) {
            mFormParams = new HashMap<String, Object>();
        }
        if (DEBUG) {
            Log.d(TAG, "addFormParam filed:" + filed + " value:" + value);
        }
        mFormParams.put(filed, value);
    }

    /**
     * 添加表单请求参数
     */
    public void addFormParams(Map<String, Object> formParams) {
        if (formParams != null && formParams.size() > 0) {
            for (Map.Entry<String, Object> entry : formParams.entrySet()) {
                // Unlike addHeaders, keys that are null or empty are skipped too, and so are null
                // values; addFormParam called directly accepts a null value.
                if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                    addFormParam(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * 获取表单请求参数
     */
    public HashMap<String, Object> getFormParams() {
        return mFormParams;
    }

    /**
     * A new task starts as PENDING; other values arrive only through setStatus.
     */
    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    @Override
    public void release() {
        cancel();
    }
}
