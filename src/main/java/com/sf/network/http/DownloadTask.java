/*
 * Runs an HTTP request through the AbstractHttpTask engine, collects the whole response body in
 * memory, and then either hands it to an HttpDownloadListener as a byte array or reports a numeric
 * error code. A Builder gathers the URL, method, headers, form params, body, timeouts and
 * listener. The constructor copies the timeouts and the fallback flag into the base task, and
 * onSetup applies the request fields. The engine drives the anonymous HttpTaskListener:
 * onReceivedData appends chunks to mReceiveStream, and onTaskSuccess or onTaskFailure turns the
 * outcome into success or failed. Those two post the listener call to mHandler, which is the main
 * thread by default, and skip it when the task is cancelled.
 */
package com.sf.network.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sf.network.http.engine.AbstractHttpTask;
import com.sf.network.http.engine.EngineError;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.fallback.FallbackManager;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载任务
 */
@SuppressWarnings("unused") public class DownloadTask extends AbstractHttpTask {

    /**
     * Shared main-thread handler, so listener callbacks run on the UI thread by default;
     * setHandler(null) makes success and failed call the listener directly on the thread that
     * reports the result.
     */
    private static final Handler DEFAULT_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Initial capacity of the receive buffer, 1048576 bytes (1 MiB); the ByteArrayOutputStream
     * still grows past it for larger bodies.
     */
    private static final int DEFAULT_STREAM_SIZE = 1048576; // buffer size

    /**
     * Created lazily on the first received chunk and set back to null by closeStreams, so it stays
     * null when the response had no body.
     */
    private ByteArrayOutputStream mReceiveStream;
    private String mErrorRetCode = "";
    private String mErrorRetMsg = "";
    private Handler mHandler;
    protected HttpDownloadListener mHttpRequestListener;
    private Builder mBuilder;
    /**
     * Registered with the base task in the constructor; received data and the final outcome reach
     * this class through this object.
     */
    private HttpTaskListener mHttpTaskListener = new HttpTaskListener() {
        @Override public void onTaskStart(AbstractHttpTask httpTask) {

        }

        @Override public void onTaskFailure(AbstractHttpTask httpTask, EngineError error,
                                            String errorMsg) {
            int errorCode;
            String result = "";
            // Maps the engine error to the code passed to failed: malformed URL gives 1, unknown
            // gives 0, bad net gives 13, weak net gives 11, net unable gives 12, and any other
            // error gives 13, each with the engine message appended to a fixed prefix.
            if (error == EngineError.ERROR_MALFORMEDURL) {
                errorCode = 1;
                result = "url error-" + errorMsg;
            } else if (error == EngineError.ERROR_UNKNOWN) {
                errorCode = 0;
                result = "unknow error-" + errorMsg;
            } else if (error == EngineError.ERROR_SERVER || error == EngineError.ERROR_UNKNOWN_RESPONSE) {
                errorCode = httpTask.getHttpCode();
                try {
                    if (mReceiveStream != null && mReceiveStream.size() > 0) {
                        result = new String(mReceiveStream.toByteArray(), "UTF-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (error == EngineError.ERROR_BAD_NET) {
                errorCode = 13;
                result = "network error-" + errorMsg;
            } else if (error == EngineError.ERROR_WEAK_NET) {
                errorCode = 11;
                result = "network error-" + errorMsg;
            } else if (error == EngineError.ERROR_NET_UNABLE) {
                errorCode = 12;
                result = "network error-" + errorMsg;
            } else {
                errorCode = 13;
                result = "network error-" + errorMsg;
            }
            // Kept in the inherited mErrorCode before the listener is told.
            mErrorCode = errorCode;
            if (DEBUG) Log.d("HTTP_AbstractHttpTask", "onTaskFailure mErrorCode:" + mErrorCode);
            failed(mErrorCode, result);
        }

        @Override public void onTaskSuccess(AbstractHttpTask httpTask) {
            try {
                // -1 is treated as no error so far; any other value, such as 6 set by
                // onReceivedData when a write fails, turns the completed request into a failure
                // that carries that code.
                if (mErrorCode == -1) {
                    String result = "";
                    try {
                        // With no data received, an empty array is delivered.
                        success(mReceiveStream != null ? mReceiveStream.toByteArray() : new byte[0]);
                    } catch (Exception e) {
                        // Any exception from success is rewrapped here with code 2, including the
                        // TaskException with code 7 that success throws when a directly called
                        // listener fails, so the outer catch reports 2 in that case.
                        throw new TaskException(2, e.getMessage(), e);
                    }
                    if (DEBUG) Log.d("HTTP_AbstractHttpTask", "onTaskSuccess result:" + result);
                } else {
                    throw new TaskException(mErrorCode, "error before convert");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // getFinalErrorCode keeps a TaskException's code and maps any other exception to
                // 8.
                mErrorCode = getFinalErrorCode(e);
                failed(mErrorCode, "");
            } finally {
                // Runs on both the delivered and the failed branch, so the body buffer is released
                // once onTaskSuccess finishes.
                closeStreams();
            }
        }

        @Override
        public void onReceivedData(AbstractHttpTask task, byte[] buff, int bytesRead) {
            try {
                // The body may arrive in several chunks; only the first bytesRead bytes of each
                // buffer are appended.
                if (mReceiveStream == null) {
                    mReceiveStream = new ByteArrayOutputStream(DEFAULT_STREAM_SIZE);
                }
                mReceiveStream.write(buff, 0, bytesRead);
            } catch (Exception e) {
                e.printStackTrace();
                // A write failure is not reported at once; code 6 makes the later onTaskSuccess
                // report a failure instead of delivering a partial body.
                mErrorCode = 6;
            }
        }
    };

    /**
     * Protected, so tasks are made through Builder.build or a subclass.
     */
    protected DownloadTask(Builder builder) {
        super(builder.context);
        // Must be set before the task runs, because this listener is the only way received data
        // and results reach this class.
        super.setListener(mHttpTaskListener);

        mHandler = DEFAULT_HANDLER;
        mBuilder = builder;
        setTaskId(mBuilder.taskId);
        mHttpRequestListener = builder.httpRequestListener;

        setConnectionTimeOut(mBuilder.connectTimeOut);
        setReadTimeOut(mBuilder.readTimeOut);
        setWriteTimeOut(mBuilder.writeTimeOut);

        this.isIgnoreFallback = mBuilder.isIgnoreFallback;

        // Asks for gzip-encoded responses for every task built here.
        setupTask();
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    @Override protected void onSetup() {
        // Does nothing while no Builder is attached; otherwise it copies the method, headers, form
        // params and URL into the base task.
        if (mBuilder == null) return;
        setMethod(mBuilder.method);
        addHeaders(mBuilder.headers);
        addFormParams(mBuilder.formParams);
        setUrl(mBuilder.url);
        // The builder's byte body is attached only for POST; it is ignored for any other method.
        if (getMethod() == HttpNet.HttpMethod.METHOD_POST) {
            if (mBuilder.content != null) {
               setContent(mBuilder.content);
            }
        }
    }

    private void setupTask() {
        addHeader("Accept-Encoding", "gzip");
    }

    public Builder getBuilder() {
        return mBuilder;
    }

    public String getErrorRetCode() {
        return mErrorRetCode;
    }

    public String getErrorRetMsg() {
        return mErrorRetMsg;
    }

    /**
     * Nulling the field after close means a second call does nothing; errors from close are only
     * printed.
     */
    protected void closeStreams() {
        try {
            if (mReceiveStream != null) {
                mReceiveStream.close();
                mReceiveStream = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void success(final byte[] result) throws TaskException {
        if (DEBUG) Log.d("HTTP_AbstractHttpTask", getClass().getSimpleName() + " success");

        // The fallback state is reset on every successful response, even when no listener is
        // notified afterwards.
        FallbackManager.getInstance().reset();

        // A cancelled task or a missing listener drops the result silently.
        if (null == mHttpRequestListener || isCancel()) {
            if (DEBUG) {
                Log.d("HTTP_AbstractHttpTask",
                        getClass().getSimpleName() + " mListener is null || isCancel()");
            }
            return;
        }

        if (null != mHandler) {
            mHandler.post(new Runnable() {

                public void run() {
                    // Checked again inside the runnable because the task can be cancelled between
                    // posting and running.
                    if (null == mHttpRequestListener || isCancel()) {
                        return;
                    }

                    try {
                        mHttpRequestListener.onSuccess(getTaskId(), result);
                    } catch (Exception e) {
                        // On the handler path, a listener exception is reported through failed
                        // with code 7 on the handler's thread and never returns to onTaskSuccess.
                        e.printStackTrace();
                        mErrorCode = 7;
                        failed(mErrorCode, "");
                    }
                }
            });
        } else {
            if (null == mHttpRequestListener || isCancel()) {
                return;
            }

            try {
                mHttpRequestListener.onSuccess(getTaskId(), result);
            } catch (Exception e) {
                // Code 7 marks an exception thrown by the listener's own onSuccess.
                throw new TaskException(7, e.getMessage(), e);
            }
        }
    }

    /**
     * 回调出错
     */
    private void failed(final int errorCode, final String msg) {
        if (DEBUG) {
            Log.d("HTTP_AbstractHttpTask",
                    getClass().getSimpleName()
                            + " failed: httpCode="
                            + getHttpCode()
                            + " errorCode="
                            + getErrorCode());
        }

        // As in success, delivery is skipped when the task is cancelled or has no listener, and on
        // the handler path this is checked again when the runnable runs.
        if (null == mHttpRequestListener || isCancel()) {
            return;
        }

        if (null != mHandler) {
            mHandler.post(new Runnable() {

                public void run() {
                    if (null == mHttpRequestListener || isCancel()) {
                        return;
                    }

                    mHttpRequestListener.onFailed(getTaskId(), errorCode, msg);
                }
            });
        } else {
            if (null == mHttpRequestListener || isCancel()) {
                return;
            }

            mHttpRequestListener.onFailed(getTaskId(), errorCode, msg);
        }
    }

    /**
     * For example, a TaskException with code 6 gives 6, while a plain NullPointerException gives
     * 8.
     */
    private int getFinalErrorCode(Exception e) {
        int finalErrorCode = 8;
        if (e instanceof TaskException) {
            finalErrorCode = ((TaskException) e).errorCode;
        }
        return finalErrorCode;
    }

    public interface HttpDownloadListener {
        void onSuccess(int taskId, byte[] result);

        void onFailed(int taskId, int errorCode, String errMsg);
    }

    /**
     * Unset fields keep Java defaults (null URL, method and body, task id 0, zero timeouts), while
     * headers and form params start as empty immutable maps.
     */
    public static class Builder {
        private boolean isIgnoreFallback;
        private Context context;
        private int taskId;
        private String url;
        private Map<String, String> headers = Collections.emptyMap();
        private Map<String, Object> formParams = Collections.emptyMap();
        private HttpNet.HttpMethod method;
        private byte[] content;

        private HttpDownloadListener httpRequestListener;

        private int connectTimeOut;
        private int readTimeOut;
        private int writeTimeOut;

        public Builder() {
        }

        public Builder builderContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder builderUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder builderListener(HttpDownloadListener httpRequestListener) {
            this.httpRequestListener = httpRequestListener;
            return this;
        }

        public Builder builderTaskId(int taskId) {
            this.taskId = taskId;
            return this;
        }

        public HttpDownloadListener getBuilderListener() {
            return httpRequestListener;
        }

        public Builder builderHeaders(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder builderFormParams(HashMap<String, Object> formParams) {
            this.formParams = formParams;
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

        /**
         * Stored unchanged and passed to setConnectionTimeOut in the constructor; the read and
         * write setters below work the same way.
         */
        public Builder builderConnectTimeOut(int minute) {
            this.connectTimeOut = minute;
            return this;
        }

        public Builder builderReadTimeOut(int minute) {
            this.readTimeOut = minute;
            return this;
        }

        public Builder builderWriteTimeOut(int minute) {
            this.writeTimeOut = minute;
            return this;
        }

        /**
         * Each call creates a new task; the task keeps a reference to this builder, and onSetup
         * reads its fields at the time it runs.
         */
        public DownloadTask build() {
            return new DownloadTask(this);
        }

        public Builder buildIgnoreFallback(boolean isIgnore) {
            this.isIgnoreFallback = isIgnore;
            return this;
        }
    }
}
