/*
 * Runs one HTTP request on a supplied ExecutorService and hands the response body stream to a
 * callback. loadData wraps the URL and callback in a ConnectionWorker, submits it, and keeps the
 * Future so that cancel can interrupt it. cleanup cancels as well and then shuts the executor
 * down, after which the executor accepts no new tasks, so this fetcher cannot load again.
 */
package com.elmelix.model.urlconnection;

import com.elmelix.log.PrintLogger;
import com.elmelix.model.CloudClientUrl;
import com.elmelix.model.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 *
 * desc   : 通过UrlConnection获取流的Fetcher
 */
public class UrlConnectionStreamFetcher implements DataFetcher<InputStream> {
    private static final String TAG = "UrlConnectionStreamFetcher-";
    /**
     * Only the most recent submission is kept, so a second loadData overwrites it and cancel then
     * affects only the newest request.
     */
    private Future<?> mFuture;
    private ExecutorService executor;
    private CloudClientUrl mUrl;

    public UrlConnectionStreamFetcher(ExecutorService executor, CloudClientUrl url) {
        this.executor = executor;
        this.mUrl = url;
    }

    @Override
    public void loadData(DataCallback<? super InputStream> callback) {
        ConnectionWorker worker = new ConnectionWorker(callback, mUrl);
        // The callback runs on an executor thread, not on the thread that called loadData.
        mFuture = executor.submit(worker);
    }

    @Override
    public void cancel() {
        // Before any loadData, mFuture is null and this does nothing; cancel(true) asks for the
        // worker thread to be interrupted.
        if (mFuture != null && !mFuture.isCancelled()) {
            mFuture.cancel(true);
        }
    }

    @Override
    public void cleanup() {
        // Unlike cancel, this also shuts the executor down: already queued tasks may still run,
        // but new submissions are refused.
        if (mFuture != null) {
            mFuture.cancel(true);
        }
        if (executor != null) {
            //回收该线程池
            executor.shutdown();
        }
    }

    /**
     * Static nested class, so it holds no reference to the fetcher and gets its callback and URL
     * only through the constructor.
     */
    private static class ConnectionWorker implements Runnable {
        private final DataCallback<? super InputStream> callback;
        private final CloudClientUrl url;

        public ConnectionWorker(DataCallback<? super InputStream> callback, CloudClientUrl url) {
            this.callback = callback;
            this.url = url;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream in = null;
            try {
                // Errors from building the URL or opening the connection fall into the catch below
                // and reach onLoadFailed.
                conn = (HttpURLConnection) url.toURL().openConnection();
                //设置请求方法
                String method = url.getMethod();
                conn.setRequestMethod(method);
                //设置允许写入数据
                conn.setDoOutput(true);
                //设置允许输入流
                conn.setDoInput(true);
                //设置读取时间
                conn.setReadTimeout(10 * 1000);
                //设置链接时间
                conn.setConnectTimeout(15 * 1000);
                //禁止重定向
                conn.setInstanceFollowRedirects(false);
                //设置不使用缓存
                conn.setUseCaches(false);
                //保持链接
                conn.setRequestProperty("Connection", "Keep-Alive");
                // Default headers are set first, so the caller's headers in the loop below can
                // overwrite any of them with the same name.
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("accept", "application/json");
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                // setRequestProperty replaces an earlier value under the same key, so a
                // caller-supplied Content-Type or accept header wins over the defaults.
                for (Map.Entry<String, String> entry : url.getHeaders().entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
                // Only POST and GET are handled; any other method throws here, and the catch turns
                // that into an onLoadFailed call.
                switch (method) {
                    case "POST":
                        //上传数据
                        OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                        // The body is encoded as UTF-8 to match the Content-Type header;
                        // getOutputStream already opens the connection, so for POST the later
                        // connect call has no further effect.
                        String postData = url.getBody();
                        writer.write(postData);
                        writer.flush();
                        writer.close();
                        break;
                    case "GET":
                        // doOutput was switched on for every method above and is turned back off
                        // for GET, since only POST sends a body.
                        conn.setDoOutput(false);
                        break;
                    default:
                        throw new RuntimeException("不支持该请求方式：" + url.getMethod());
                }
                conn.connect();
                // Redirects are disabled, so a 301 or 302 arrives here as its own code and is
                // reported as a failure; only exactly 200 counts as success, so 201 or 204 fail
                // too.
                int code = conn.getResponseCode();
                PrintLogger.d(conn.getURL().toString() + ",response Code :" + code);
                if (code == 200) {
                    in = conn.getInputStream();
                    PrintLogger.d("获取到数据流.........开始处理");
                    // onDataReady must finish reading before it returns, because the finally block
                    // closes the stream as soon as the callback returns.
                    this.callback.onDataReady(in);
                    PrintLogger.d("数据流处理完成...........");
                } else {
                    this.callback.onLoadFailed(new Exception("request fail with responseCode code " + code));
                }
            } catch (Exception e) {
                // Any exception lands here, including one thrown from inside the caller's
                // onDataReady, so a callback can receive both onDataReady and onLoadFailed for the
                // same request.
                e.printStackTrace();
                PrintLogger.e(TAG + "请求发生异常", e);
                this.callback.onLoadFailed(e);
            } finally {
                // The finally block runs on every path, so the response stream is closed whether
                // the callback succeeded, threw, or the request failed before the stream was
                // opened.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
