/*
 * Runs HTTP tasks over OkHttp and reports every stage to mListener. performHttpTask marks a task
 * RUNNING and picks a thread pool by priority, or runHttpTask runs it on the caller's thread. In
 * both cases executeHttpTask does the work: it tries the response cache, builds the request and
 * client under a lock, and executes the call. Exceptions become EngineError values and may trigger
 * a domain switch in FallbackManager. Response bodies are streamed to the listener and can be
 * written back to ResponseCache. Tasks share one OkHttpClient held in mClient, which is rebuilt
 * whenever a task needs different timeouts or HTTPS settings.
 */
package com.sf.network.http.engine;

import android.text.TextUtils;
import android.util.Log;

import com.sf.NetLogUtils;
import com.sf.monitor.engine.EventFactoryImpl;
import com.sf.network.http.cache.ResponseCache;
import com.sf.network.http.error.NetErrorException;
import com.sf.network.http.fallback.FallbackManager;
import com.sf.network.http.fallback.OKHttp3Dns;
import com.sf.network.http.multipart.HttpTaskFilePart;
import com.sf.network.http.utils.CommonConfig;
import com.sf.network.http.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Subclass of AbstractHttpTaskEngine; mListener, mIsRunning, the IS_* flags, the default timeouts
 * and the task queues all come from the superclass.
 */
public class OkHttp3Engine extends AbstractHttpTaskEngine {

    private static final boolean DEBUG = IS_DEBUG;
    private static final String STETHO_INTERCEPTOR_CLASS_NAME = "com.facebook.stetho.okhttp3.StethoInterceptor";
    public static HashMap<String, Long> hashMap = new HashMap<>();
    private static final String LOG_TAG = "HTTP_OkHttp3Engine";

    /**
     * Shared client. getRequest can replace it through changeOkHttpTimeOut and the HTTPS setup
     * methods, so read and replace it only inside synchronized (this), as executeHttpTask does.
     */
    private OkHttpClient mClient;
    /**
     * Each pool below has equal core and maximum size, so the zero keep-alive never retires a
     * thread; concurrency per priority is 8, 5, 2 and 2 threads.
     */
    private ExecutorService mDefaultThreadPool = null;
    private ExecutorService mOfflineThreadPool = null;
    private ExecutorService mOfflinePicThreadPool = null;
    private ExecutorService largeScaleDataThreadPool = null;
    private ExecutorService mHighPriorityThreadPool = null;
    /**
     * These three are used only by setCustomHttpsVerifyRule, so set them before any https task
     * runs while IS_CUSTOM_HTTPS_VERIFY_RULE is on.
     */
    private X509TrustManager mX509TrustManager;
    private SSLSocketFactory mSSLSocketFactory;
    private HostnameVerifier mHostnameVerifier;

    /**
     * Timeouts in seconds that mClient was last built with; changeOkHttpTimeOut compares each
     * task's values against these to decide whether to rebuild.
     */
    private int curConnectTimeOut = DEFAULT_HTTP_CONNECT_TIME_OUT;
    private int curReadTimeOut = DEFAULT_HTTP_READ_TIME_OUT;
    private int curWriteTimeOut = DEFAULT_HTTP_WRITE_TIME_OUT;

    /**
     * Builds the five executors and the base OkHttpClient; a null dns falls back to the shared
     * OKHttp3Dns instance.
     */
    public OkHttp3Engine(Interceptor networkInterceptor, List<Interceptor> netWorkInterceptors,
                         Dns dns) {
        super();

        //default thread pool
        mDefaultThreadPool = new ThreadPoolExecutor(8, 8,
                0, TimeUnit.MILLISECONDS,
                linkedBlockingQueues,
                new NetworkThreadFactory("NetworkPool"));

        //for offline task, use small thread
        mOfflineThreadPool = new ThreadPoolExecutor(5, 5,
                0, TimeUnit.MILLISECONDS,
                offlineQueues,
                new NetworkThreadFactory("NetworkPool-OFFLINE"));

        //for offline picture task
        mOfflinePicThreadPool = new ThreadPoolExecutor(2, 2,
                0, TimeUnit.MILLISECONDS,
                offlineQueues,
                new NetworkThreadFactory("NetworkPool-OFFLINE-PIC"));

        largeScaleDataThreadPool = new ThreadPoolExecutor(2, 2,
                0, TimeUnit.MILLISECONDS,
                largeScaleDataQueues,
                new NetworkThreadFactory("NetworkPool-LARGE-SCALE-DATA"));

        //for high priority task set
        mHighPriorityThreadPool = Executors.newCachedThreadPool(new NetworkThreadFactory(
                "NetworkPool-HP"));
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        if(dns!=null){
            httpClientBuilder.dns(dns);
        }else {
            httpClientBuilder.dns(OKHttp3Dns
                    .getInstance());
        }
        // The cur* fields start at the superclass defaults, so the client starts in step with them
        // and the first task with default timeouts causes no rebuild.
        httpClientBuilder
                .writeTimeout(curWriteTimeOut, TimeUnit.SECONDS)
                .readTimeout(curReadTimeOut, TimeUnit.SECONDS)
                .connectTimeout(curConnectTimeOut, TimeUnit.SECONDS);

        // networkInterceptor is registered as an application interceptor, so it sees each call
        // once. The list entries are network interceptors and see each network request, including
        // redirects.
        if (networkInterceptor != null) {
            httpClientBuilder.addInterceptor(networkInterceptor);
        }
        if (netWorkInterceptors != null) {
            for (Interceptor inter : netWorkInterceptors) {
                httpClientBuilder.addNetworkInterceptor(inter);
            }
        }
        // EventFactoryImpl creates the OkHttp event listeners for each call, for monitoring.
        httpClientBuilder.eventListenerFactory(new EventFactoryImpl());
        // Keeps up to 10 idle connections alive for 4 minutes each. Clients made later through
        // newBuilder share this pool.
        httpClientBuilder.connectionPool(new ConnectionPool(10, 4, TimeUnit.MINUTES));
        mClient = httpClientBuilder.build();
        mClient.dispatcher().setMaxRequests(2);

    }


    /**
     * Static helper making a fixed pool with an unbounded LinkedBlockingQueue; the constructor
     * builds its pools directly instead.
     */
    public static ExecutorService newFixedThreadPool(int nThreads, ThreadFactory threadFactory) {
        return new ThreadPoolExecutor(nThreads, nThreads,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                threadFactory);
    }

    /**
     * set custom https SSLSocketFactory
     */
    public void setSSLSocketFactory(SSLSocketFactory SSLSocketFactory) {
        mSSLSocketFactory = SSLSocketFactory;
    }

    /**
     * set custom https X509TrustManager
     */
    public void setX509TrustManager(X509TrustManager manager) {
        // Passed to sslSocketFactory together with mSSLSocketFactory, so the two should match.
        mX509TrustManager = manager;
    }

    /**
     * set custom https HostnameVerifier
     */
    public void setHostnameVerifier(HostnameVerifier verifier) {
        mHostnameVerifier = verifier;
    }

    /* =====================================================================
                        AbstractHttpTaskEngine
       ===================================================================== */

    @Override
    public String getName() {
        return "OkHttp3";
    }

    @Override
    public String getDisplayName() {
        return "OkHttp3";
    }

    @Override
    public String getLogTag() {
        return LOG_TAG;
    }

    /**
     * @return 1 finished, 2 failed, 3 cancelled
     */
    public int executeHttpTask(AbstractHttpTask httpTask) {
        //setup task
        Response response = null;
        Request request = null;


        // checkTaskContinuous runs between stages, so a cancel or engine stop turns into an
        // ERROR_CANCEL EngineException at the next checkpoint and returns 3.
        try {
            if (mListener != null) {
                mListener.onTaskStart(this, httpTask);
            }
            //notify to setup
            checkTaskContinuous(httpTask, "TaskStarted");
            setupHttpTask(httpTask);
            //check whether available for running
            checkTaskContinuous(httpTask, "TaskSetup");
            //hit response cache.
            if (tryHitResponseCache(httpTask)) {
                // A cache hit returns without touching the network; the finally block still marks
                // the task FINISHED and calls onTaskFinished.
                NetLogUtils.d("cache use post response success");
                return 1;
            }
            //fill request line
            OkHttpClient client;
            // getRequest may rebuild mClient for this task's timeouts or TLS settings, and the
            // client is captured under the same lock so the call uses exactly that build.
            synchronized (this) {
                request = getRequest(httpTask);
                client = mClient;
            }
            //setup connect
            checkTaskContinuous(httpTask, "ConnectionSetup");

            //connect to destination, error codes: 11 timeout, 12 unable to connect, 13 other
            try {
                // Execution is synchronous on the current worker thread. Any failure here, before
                // a response exists, is wrapped in NetErrorException with code 11, 12 or 13.
                response = client.newCall(request).execute();

            } catch (Exception ex) {
                // An unknown host and unclassified failures both map to 13, which later becomes
                // ERROR_BAD_NET.
                if (ex instanceof UnknownHostException) {
                    throw new NetErrorException(13, ex.getMessage());
                } else if (ex instanceof SocketTimeoutException) {
                    throw new NetErrorException(11, ex.getMessage());
                } else if (ex instanceof ConnectException) {
                    throw new NetErrorException(12, ex.getMessage());
                } else {
                    throw new NetErrorException(13, ex.getMessage());
                }
            }
            // Any HTTP status reaches this point, including 404 or 500; processResponse decides
            // success or failure from the code.
            checkTaskContinuous(httpTask, "Connected|Uploaded|Responded");

            if (DEBUG) {
                Log.d(LOG_TAG, "response:" + response.toString());
            }
            //process response
            int code = response.code();
            httpTask.setHttpCode(code);
            if (mListener != null) {
                mListener.onConnectResponse(this, httpTask, code);
            }

            // Returns 1 only when processResponse does not throw, which means a 200 or 206 status
            // that was fully downloaded.
            processResponse(code, response, httpTask);
            return 1;
        } catch (EngineException ex) {
            ex.printStackTrace();
            // Cancellation reports onCancel rather than onError and never switches domain.
            if (ex.engineError == EngineError.ERROR_CANCEL) {
                if (mListener != null) {
                    mListener.onCancel(this, httpTask);
                }
                return 3;
            } else {
                if (DEBUG) {
                    Log.w(LOG_TAG, "executeHttpTask EngineException", ex);
                }
                if (mListener != null) {
                    mListener.onError(this, httpTask, ex.engineError, ex);
                }
                // Of the other EngineException kinds, only ERROR_BAD_NET switches domain; server
                // errors, bad URLs and download IOExceptions do not.
                if (ex.engineError == EngineError.ERROR_BAD_NET) {
                    if (!httpTask.getIgnoreFallback()) {
                        FallbackManager.getInstance().switchDomain();
                    }
                }
                return 2;
            }
        } catch (NetErrorException e) {
            if (mListener != null) {
                EngineError engineError = null;
                // Maps the codes set above: a timeout (11) becomes ERROR_WEAK_NET, a refused
                // connect (12) becomes ERROR_NET_UNABLE, and everything else becomes
                // ERROR_BAD_NET. Every connection failure then switches domain unless the task
                // opts out.
                if (e.getErrorCode() == 11) {
                    engineError = EngineError.ERROR_WEAK_NET;
                } else if (e.getErrorCode() == 12) {
                    engineError = EngineError.ERROR_NET_UNABLE;
                } else {
                    engineError = EngineError.ERROR_BAD_NET;
                }
                mListener.onError(this, httpTask, engineError,
                        e);
            }
            if (!httpTask.getIgnoreFallback()) {
                FallbackManager.getInstance().switchDomain();
            }
            return 2;
        } catch (Throwable ex) {
            if (DEBUG) {
                Log.w(LOG_TAG, "executeHttpTask Exception", ex);
            }
            if (mListener != null) {
                mListener.onError(this, httpTask, EngineError.ERROR_UNKNOWN, ex);
            }
            // Only these three network exception types trigger a domain switch here; other
            // throwables are reported as ERROR_UNKNOWN without one.
            if (ex instanceof UnknownHostException || ex instanceof SocketTimeoutException
                    || ex instanceof ConnectException) {
                if (!httpTask.getIgnoreFallback()) {
                    FallbackManager.getInstance().switchDomain();
                }
            }
            return 2;
        } finally {
            // Closes the body stream, the body and the response so the connection returns to the
            // pool. The disconnect event is sent only when a response was actually received.
            if (response != null) {
                if (response.body() != null) {
                    if (response.body().byteStream() != null) {
                        try {
                            response.body().byteStream().close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    response.body().close();
                }
            }
            if (response != null) {
                response.close();
                if (mListener != null) {
                    mListener.onConnectionStateChanged(this, httpTask, HttpNet.NetState.STATE_DISCONNECT);
                }
            }
            // Runs on every path (success, cache hit, failure, cancel), so a task always ends
            // FINISHED and cannot be performed again.
            httpTask.setStatus(AbstractHttpTask.Status.FINISHED);
            if (mListener != null) {
                mListener.onTaskFinished(this, httpTask);
            }
        }
    }

    /**
     * Builds the OkHttp request from the task and, as a side effect, adjusts mClient; callers must
     * hold the engine lock. A malformed URL becomes ERROR_MALFORMEDURL.
     */
    private Request getRequest(AbstractHttpTask httpTask) throws EngineException {
        URL url = null;
        try {
            url = new URL(httpTask.getUrl());
        } catch (MalformedURLException e) {
            throw new EngineException(EngineError.ERROR_MALFORMEDURL, "url err:" + e
                    .getMessage(), e);
        }
        // For every https URL with one of these flags on, mClient is rebuilt before the request.
        // Plain http URLs keep whichever client is current.
        if ("https".equals(url.getProtocol())) {
            if (IS_IGNORE_CERT) {
                setDebugIgnoreHttps();
            } else if (IS_CUSTOM_HTTPS_VERIFY_RULE) {
                setCustomHttpsVerifyRule();
            }
        }
        // Applies the task's timeouts to mClient before the request is built.
        changeOkHttpTimeOut(httpTask);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Map<String, String> headers = httpTask.getHeaders();
        // header() replaces any earlier value with the same name, and this includes any
        // Content-Type the task supplies.
        Iterator<Map.Entry<String, String>> iter = headers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();
            requestBuilder.header(key, val);
        }

        // Any method other than POST keeps the builder's default GET with no body.
        if (httpTask.getMethod() == HttpNet.HttpMethod.METHOD_POST) {
            HashMap<String, Object> dataMap = httpTask.getFormParams();
            if (dataMap != null && dataMap.size() > 0) {
                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                bodyBuilder.setType(MultipartBody.FORM);
                for (String key : dataMap.keySet()) {
                    Object value = dataMap.get(key);
                    if (value instanceof HttpTaskFilePart) {
                        HttpTaskFilePart filePart = (HttpTaskFilePart) value;
                        // File parts whose isAble() is false are left out of the form.
                        // getParamValue() is sent as the part's file name.
                        if (!filePart.isAble()) {
                            continue;
                        }
                        bodyBuilder.addFormDataPart(key, filePart.getParamValue(), filePart
                                .createRequestBody());

                    } else {
                        // Other values are sent as text fields using their toString().
                        bodyBuilder.addFormDataPart(key, value.toString());
                    }
                }
                requestBuilder.header("Content-Type", "multipart/form-data");
                requestBuilder.post(bodyBuilder.build());
            } else {
                // POST without form params sends getContent() raw, typed by the task's
                // Content-Type header or by JSON UTF-8 when that header is missing or empty.
                String contentType = null;
                if (headers != null) {
                    contentType = httpTask.getHeaders().get("Content-Type");
                }
                if (TextUtils.isEmpty(contentType)) {
                    contentType = "application/json; charset=utf-8";
                }
                MediaType mediaType = MediaType.parse(contentType);
                RequestBody body = RequestBody.create(mediaType, httpTask.getContent());
                requestBuilder.post(body);
            }
        }
        return requestBuilder.build();
    }

    /**
     * Rebuilds mClient only when at least one of the three task timeouts differs from the cur*
     * values. For example, if the current values are 10/10/10 and a task asks for 20/10/10, all
     * three are re-applied and recorded. A later 20/10/10 task then reuses the client, while
     * alternating tasks rebuild every time.
     */
    private void changeOkHttpTimeOut(AbstractHttpTask httpTask) {
        int connectTimeOut = httpTask.getConnectionTimeOut();
        int readTimeOut = httpTask.getReadTimeOut();
        int writeTimeOut = httpTask.getWriteTimeOut();
        if (connectTimeOut != curConnectTimeOut || readTimeOut != curReadTimeOut
                || writeTimeOut != curWriteTimeOut) {
            // newBuilder keeps the existing interceptors, DNS, connection pool and dispatcher, so
            // only the timeouts change.
            OkHttpClient.Builder builder = mClient.newBuilder();
            curConnectTimeOut = connectTimeOut;
            builder.connectTimeout(connectTimeOut, TimeUnit.SECONDS);
            curReadTimeOut = readTimeOut;
            builder.readTimeout(readTimeOut, TimeUnit.SECONDS);
            curWriteTimeOut = writeTimeOut;
            builder.writeTimeout(writeTimeOut, TimeUnit.SECONDS);
            mClient = builder.build();
        }
    }

    /**
     * Rebuilds mClient with the custom socket factory, trust manager and hostname verifier
     * supplied through the setters.
     */
    private void setCustomHttpsVerifyRule() {
        OkHttpClient.Builder builder = mClient.newBuilder();
        builder.sslSocketFactory(mSSLSocketFactory, mX509TrustManager);
        builder.hostnameVerifier(mHostnameVerifier);
        mClient = builder.build();
    }

    private void setDebugIgnoreHttps() {
        X509TrustManager trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType)
                    throws CertificateException {

            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType)
                    throws CertificateException {

            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        // 绕过验证
        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        //信任所有主机名
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        };

        OkHttpClient.Builder builder = mClient.newBuilder();
        builder.sslSocketFactory(sslSocketFactory, trustManager);
        builder.hostnameVerifier(hostnameVerifier);
        mClient = builder.build();
    }


    /**
     * Lets the task prepare itself before the listener hears onTaskSetup; runs after the first
     * cancel checkpoint.
     */
    private void setupHttpTask(AbstractHttpTask httpTask) {
        httpTask.onSetup();
        if (mListener != null) {
            mListener.onTaskSetup(this, httpTask);
        }
    }

    private void checkTaskContinuous(AbstractHttpTask httpTask, String position) throws
            EngineException {
        // Fails when the engine has stopped or the task was cancelled; position names the last
        // completed stage for the exception message.
        if (!mIsRunning || httpTask.isCancel()) {
            throw new EngineException(EngineError.ERROR_CANCEL, "cancel execute after: " + position);
        }
    }

    /**
     * try to read response from cache, if hit success then return true, other false.
     *
     * @param httpTask
     */
    private boolean tryHitResponseCache(AbstractHttpTask httpTask) {
        // The listener gets onDownloadComplete with the cache flag only on a hit; a miss produces
        // no callback here and the network path follows.
        boolean successful = readFromResponseCache(httpTask);
        if (successful) {
            if (mListener != null) {
                mListener.onDownloadComplete(this, httpTask, true);
            }
            return true;
        }
        return false;
    }

    /**
     * Streams a cached response to the listener as if it were downloaded, returning true only
     * after all data was delivered.
     */
    public boolean readFromResponseCache(AbstractHttpTask httpTask) {
        // Both the global cache switch and the per-task flag must be on.
        if (!CommonConfig.CacheConfig.enable) {
            return false;
        }
        if (!httpTask.isResponseCacheEnabled()) {
            return false;
        }
        String url = httpTask.getUrl();
        // Only GET, or POST with a non-empty post_cache_key header, can be served from cache;
        // every other method returns false.
        if (httpTask.getMethod() != HttpNet.HttpMethod.METHOD_GET) {
            String post_cache_key = "";
            Map<String, String> header = httpTask.getHeaders();
            if (header != null) {
                post_cache_key = header.get("post_cache_key");
            }
            if (httpTask.getMethod() == HttpNet.HttpMethod.METHOD_POST && !TextUtils.isEmpty(post_cache_key)) {
                url = url + post_cache_key;
                NetLogUtils.d("cache use post response " + "post_cache_key %s", post_cache_key);
            } else {
                return false;
            }
        }
        ResponseCache cache = ResponseCache.defaultCache();
        if (cache == null) {
            return false;
        }
        NetLogUtils.d("use store key url %s", url);
        // A null reader means no entry for the key within the task's TTL and is counted as a miss.
        ResponseCache.CacheReader cacheReader = cache.beginReadCache(url, httpTask.getCacheTtl());
        if (cacheReader == null) {
            //add one miss
            cache.missCount++;
            NetLogUtils.d("cache use post response false");
            return false;
        }
        if (mListener != null) {
            mListener.onDownloadStart(this, httpTask, true);
        }
        try {
            // Copies in 16 KB chunks until read returns zero or less, delivering each chunk with
            // the cache flag set.
            byte[] data = new byte[16 * 1024];
            int readLen = 0;
            while ((readLen = cacheReader.read(data)) > 0) {
                mListener.onDownloadData(this, httpTask, data, readLen, true);
            }
            //add one hit
            cache.hitCount++;
            // hitCount has been incremented and the task is flagged as served from cache.
            httpTask.setHitResponseCache(true);
            return true;
        } catch (Throwable ex) {
            // On a read failure the entry is removed by the plain URL and false is returned.
            // Chunks already delivered stay delivered, and executeHttpTask then goes to the
            // network.
            cache.removeCache(httpTask.getUrl());
            ex.printStackTrace();
        } finally {
            // Runs whether reading succeeds or fails.
            cache.endReadCache(cacheReader);
        }
        return false;
    }

    private void processResponse(int code, Response response,
                                 AbstractHttpTask httpTask) throws EngineException {
        // Only 200 and 206 count as success and produce download start and complete events.
        if (code == 200 || code == 206) {
            //notify download start
            if (mListener != null) {
                mListener.onDownloadStart(this, httpTask, false);
            }
            downloadData(httpTask, response);
            if (mListener != null) {
                mListener.onDownloadComplete(this, httpTask, false);
            }
        } else if (code == 401 || code == 404) {
            // Error bodies are still streamed to the listener through downloadData before the
            // ERROR_SERVER exception is thrown.
            downloadData(httpTask, response);
            throw new EngineException(EngineError.ERROR_SERVER, "svr err:" + code);
        } else if (code == 500 || code == 502 ||
                code == 503 || code == 504 ||
                code == 501) {
            downloadData(httpTask, response);
            throw new EngineException(EngineError.ERROR_SERVER, "svr err:" + code);
        } else {//其他未知code
            // Any other code, including other 2xx and 3xx codes, ends as ERROR_UNKNOWN_RESPONSE
            // after its body has been read.
            downloadData(httpTask, response);
            throw new EngineException(EngineError.ERROR_UNKNOWN_RESPONSE, "unknown code:" + code);
        }
    }

    /**
     * Streams the response body to the listener in 16 KB chunks, counts bytes on the task, and
     * tees them into the response cache when needWriteCache allows.
     */
    private void downloadData(AbstractHttpTask httpTask, Response response) throws EngineException {
        InputStream content = null;
        ResponseCache responseCache = needWriteCache(httpTask);
        ResponseCache.CacheWriter cacheWriter = null;
        try {
            content = response.body().byteStream();
            // A null stream ends the download quietly with no data events.
            if (content == null) {
                return;
            }
            // Checked before reading, so a task cancelled after connecting reads no body.
            checkTaskContinuous(httpTask, "Pre-Download");
            //download data
            byte[] data = new byte[16 * 1024];
            int readLen = 0;

            //switch response encoding
            String encoding = response.header("Content-Encoding");
            // OkHttp removes this header and decompresses by itself only when it added
            // Accept-Encoding; when the header is still present the bytes are gzip and are
            // unwrapped here.
            if (encoding != null && encoding.contains("gzip")) {
                content = new GZIPInputStream(content);
            }
            String key = httpTask.getUrl();
            // POST responses are stored under the URL plus post_cache_key, the same key
            // readFromResponseCache looks up.
            if (httpTask.getMethod() == HttpNet.HttpMethod.METHOD_POST) {
                Map<String, String> header = httpTask.getHeaders();
                if (header != null) {
                    String post_cache_key = header.get("post_cache_key");
                    if (!TextUtils.isEmpty(post_cache_key)) {
                        key = key + post_cache_key;
                        NetLogUtils.d("cache store post response " + "post_cache_key %s, key %s."
                                , post_cache_key, key);
                    }
                }
            }
            if (responseCache != null) {
                cacheWriter = responseCache.beginWriteCache(key, httpTask.getCacheTtl());
            }
            // Each chunk is counted before the cancel check, then passed to the listener and to
            // the cache writer with only its readLen valid bytes.
            while ((readLen = content.read(data)) != -1) {
                httpTask.increaseDataLength(readLen);
                // A cancel here throws EngineException, which the IOException handler does not
                // catch, so the cache entry is not committed and not removed.
                checkTaskContinuous(httpTask, "Downloading");
                if (mListener != null) {
                    mListener.onDownloadData(this, httpTask, data, readLen, false);
                }
                if (cacheWriter != null) {
                    cacheWriter.write(data, 0, readLen);
                }
            }
            // The cache entry becomes visible only after the whole body has been read.
            if (cacheWriter != null) {
                cacheWriter.commit();
            }
        } catch (IOException e) {
            if (DEBUG) {
                Log.w(LOG_TAG, "download IOException", e);
            }
            // An I/O failure drops the entry stored under the plain URL and becomes
            // ERROR_DOWNLOAD, which does not switch domain.
            if (responseCache != null) {
                responseCache.removeCache(httpTask.getUrl());
            }
            throw new EngineException(EngineError.ERROR_DOWNLOAD,
                    "dld_ioe:" + e.getMessage(), e);

        } finally {
            // Ends the write on every path, including when no writer was started.
            if (responseCache != null) {
                responseCache.endWriteCache(cacheWriter);
            }
            if (content != null) {
                Utils.closeQuietly(content);
            }
        }
    }

    //是否需要写缓存
    public ResponseCache needWriteCache(AbstractHttpTask httpTask) {
        if (!CommonConfig.CacheConfig.enable) {
            return null;
        }
        // Same eligibility as reading: GET, or POST with a non-empty post_cache_key header;
        // anything else returns null and no cache is written.
        if (httpTask.getMethod() != HttpNet.HttpMethod.METHOD_GET) {
            String post_cache_key = "";
            Map<String, String> header = httpTask.getHeaders();
            if (header != null) {
                post_cache_key  = header.get("post_cache_key");
            }
            if(!(httpTask.getMethod() == HttpNet.HttpMethod.METHOD_POST && !TextUtils.isEmpty(post_cache_key))){
                return null;
            }else{
                NetLogUtils.d("cache METHOD_POST");
            }

        }
        // Returns null when the task disabled caching or no default cache exists; otherwise
        // returns the cache to write into.
        if (!httpTask.isResponseCacheEnabled()) {
            return null;
        }
        ResponseCache cache = ResponseCache.defaultCache();
        if (cache == null) {
            return null;
        }
        return cache ;
    }


    /**
     * Wraps one task for an executor. The result code from executeHttpTask is discarded, so
     * outcomes reach callers only through listener callbacks.
     */
    protected static class TaskRunnable implements Runnable {
        private final OkHttp3Engine mEngine;
        private final AbstractHttpTask mHttpTask;

        public TaskRunnable(OkHttp3Engine engine, AbstractHttpTask httpTask) {
            mEngine = engine;
            mHttpTask = httpTask;
        }

        @Override
        public void run() {
            if (mEngine != null) {
                if (mHttpTask != null) {
                    mEngine.executeHttpTask(mHttpTask);
                }
            }
        }
    }

    /**
     * Asynchronous entry point. Null or cancelled tasks are ignored silently, and a task that is
     * not PENDING throws unless its status is neither RUNNING nor FINISHED.
     */
    @Override
    public void performHttpTask(final AbstractHttpTask httpTask) {
        if (httpTask == null) {
            return;
        }
        if (httpTask.isCancel()) {
            return;
        }
        AbstractHttpTask.Status status = httpTask.getStatus();
        if (httpTask.getStatus() != AbstractHttpTask.Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException(
                            "Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException(
                            "Cannot execute task: the task has already been executed "
                                    + "(a task can be executed only once)");
                default:
                    break;
            }
        }
        // Set on the calling thread before dispatch, so a second call for the same task fails
        // immediately instead of queueing a duplicate.
        httpTask.setStatus(AbstractHttpTask.Status.RUNNING);

        // priority: 1 high, 2 offline, 3 offline picture, 4 large scale data, other default
        TaskRunnable command = new TaskRunnable(this, httpTask);
        // Priority picks the executor: 1 uses the unbounded cached pool, 2 offline, 3 offline
        // pictures, 4 large data, and any other value uses the default pool of 8.
        if (httpTask.getPriority() == 1) {
            if (DEBUG) {
                Log.d(LOG_TAG, "execute task in mHighPriorityThreadPool, task=" + httpTask
                        .getClass());
            }
            mHighPriorityThreadPool.execute(command);
        } else if (httpTask.getPriority() == 2) {
            if (DEBUG) {
                Log.d(LOG_TAG, "execute task in mOfflineThreadPool, task=" + httpTask.getClass());
            }
            mOfflineThreadPool.execute(command);

        } else if (httpTask.getPriority() == 3) {
            if (DEBUG) {
                Log.d(LOG_TAG, "execute task in mOfflinePicThreadPool, task=" + httpTask.getClass
                        ());
            }
            mOfflinePicThreadPool.execute(command);

        } else if (httpTask.getPriority() == 4) {
            if (DEBUG) {
                Log.d(LOG_TAG, "execute task in largeScaleDataThreadPool, task=" + httpTask
                        .getClass());
            }
            largeScaleDataThreadPool.execute(command);
        }else {
            if (DEBUG) {
                Log.d(LOG_TAG, "execute task in mDefaultThreadPool, task=" + httpTask.getClass());
            }
            mDefaultThreadPool.execute(command);
        }

    }

    @Override
    public void performHttpTask(final AbstractHttpTask httpTask, long delayMills) {
        if (delayMills > 0) {
            // Only the delayed call runs through the UI handler; the task stays PENDING during the
            // delay and is then dispatched to a pool like any other.
            Utils.getUiHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    performHttpTask(httpTask);
                }
            }, delayMills);
        } else {
            performHttpTask(httpTask);
        }
    }

    /**
     * Same checks and status change as performHttpTask, but the task runs to completion on the
     * calling thread.
     */
    @Override
    public void runHttpTask(AbstractHttpTask httpTask) {
        if (httpTask == null) {
            return;
        }
        if (httpTask.isCancel()) {
            return;
        }
        AbstractHttpTask.Status status = httpTask.getStatus();
        if (httpTask.getStatus() != AbstractHttpTask.Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException(
                            "Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException(
                            "Cannot execute task: the task has already been executed "
                                    + "(a task can be executed only once)");
                default:
                    break;
            }
        }
        httpTask.setStatus(AbstractHttpTask.Status.RUNNING);

        if (DEBUG) {
            Log.d(LOG_TAG, "execute task in UI, task=" + httpTask.getClass());
        }
        TaskRunnable command = new TaskRunnable(this, httpTask);
        command.run();
    }
}
