/*
 * Bridges JavaScript HTTP calls into native request code: each @ReactMethod checks its arguments,
 * builds a header map and a body map, then either sends through ComRequestManager or queues a task
 * with SFASyncManager. Direct sends pass an ICallBack whose onSuccess resolves the Promise with
 * the response string and whose onFailed rejects it with the error code and message. Courier and
 * upload headers start from buildHeader or buildPhotoHeader, gzipfilterHandle may add
 * Accept-Encoding, and the caller's string headers are merged in. Queued calls store headers and
 * body as fastjson strings and resolve with true without waiting for the network.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.multipart.HttpTaskFilePart;
import com.sf.utils.IOUtils;
import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AsyncLogTest;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.base.bean.DynTimeoutBean;
import com.elmelix.unite.business.base.bean.HttpConfigParamsBean;
import com.elmelix.unite.business.base.bean.LocationParamsBean;
import com.elmelix.unite.business.base.net.PDJsonConvertImpl;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.DeviceUtils;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.BuildConfig;
import com.elmelix.unite.digitalplatform.module.async.SFASyncManager;
import com.elmelix.unite.digitalplatform.monitor.GzipMonitor;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

public class SFHttpRequestModule extends ReactContextBaseJavaModule {
    /**
     * Accepted httpMethod strings, filled once in the static block with "GET" and "POST". The send
     * methods test membership with contains, which is case-sensitive, so "post" or "PUT" throws
     * before any header work. The initial capacity of 10 only sizes the backing array.
     */
    private static final ArrayList<String> REQUEST_METHOD = new ArrayList<>(10);

    /**
     * Option keys the upload methods look for in paramsBean. Each key present there is passed to
     * setCacheOption, whose switch has a case for every entry here. A key added to this array
     * without a matching case is detected as present but changes nothing.
     */
    private static String[] cacheKey = new String[]{"isWriteCache", "isReadCacheIfFailed", "onlyLoadCache", "isReadCache", "defaultCacheFile",
            "connectTimeOut", "readTimeOut", "writeTimeOut", "isIgnoreFallback", "cacheTime"};

    /**
     * Names under which getConstants exports the Toast durations, so JS can pass SHORT or LONG
     * straight into show.
     */
    private static final String DURATION_SHORT_KEY = "SHORT";
    private static final String DURATION_LONG_KEY = "LONG";

    static {
        // The GET/POST if-else chains in the send methods map exactly these two strings to HttpNet
        // methods. A third entry here would pass validation but reach the request with method
        // still null.
        REQUEST_METHOD.add("GET");
        REQUEST_METHOD.add("POST");
    }

    public SFHttpRequestModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        // React Native registers the module under this string and JS looks it up by the same name,
        // so renaming it breaks every JS caller.
        return "SFHttpRequestModule";
    }

    @Override
    public Map<String, Object> getConstants() {
        // A fresh map is built per call. React Native exposes SHORT and LONG as constant
        // properties on the JS module.
        final Map<String, Object> constants = new HashMap<>();
        constants.put(DURATION_SHORT_KEY, Toast.LENGTH_SHORT);
        constants.put(DURATION_LONG_KEY, Toast.LENGTH_LONG);
        return constants;
    }

    @ReactMethod
    public void show(String message, int duration) {
        // Passes message and duration straight to ToastUtil along with a fixed false flag.
        // duration is expected to be one of the exported SHORT or LONG values.
        ToastUtil.showToast(message, duration, false);
    }

    /**
     * Sends a request with a response cache time. Headers start empty here, not from buildHeader,
     * so the request carries only the optional gzip header, the caller's string headers and a
     * token. The cast truncates cacheTimeMillis toward zero, so 1500.9 becomes 1500.
     */
    @ReactMethod
    void sendHttpRequestCache(String httpMethod, String host, String url, double cacheTimeMillis, ReadableMap headers,
                         ReadableMap bodyParams, Integer connectTimeOut, final Promise promise) {
        // The bridge hands numbers over as double; the cache time is whole milliseconds.
        long cacheTime = (long) cacheTimeMillis;
        // When TokenManager holds no token, the promise is rejected with "token is null" as both
        // the error code and the message.
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---sendHttpRequest()---token is null, urlPath = %s", url);
            promise.reject("token is null", "token is null");
        }
        // Argument errors are thrown as JSApplicationIllegalArgumentException rather than reported
        // through the promise. Each one stops the call before a request is built.
        if (StringUtil.isEmpty(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("Could not null string with httpMethod ");
        }

        if (!REQUEST_METHOD.contains(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("httpMethod only set GET or POST ");

        }
        // The membership check above admits only "GET" and "POST", so one of these two branches
        // always runs and method is non-null from here on.
        HttpNet.HttpMethod method = null;
        if (httpMethod.equals("GET")) {
            method = HttpNet.HttpMethod.METHOD_GET;
        } else if (httpMethod.equals("POST")) {
            method = HttpNet.HttpMethod.METHOD_POST;
        }

        StringUtil.isEmpty(host);

        // url must be non-empty; host has no such requirement.
        if (StringUtil.isEmpty(url)) {
            throw new JSApplicationIllegalArgumentException("Could not null url !");
        }

        // gzipfilterHandle runs before the caller's headers are copied, so a caller-supplied
        // Accept-Encoding replaces whatever it set.
        final HashMap<String, String> headrMap = new HashMap<>();
        gzipfilterHandle(url, headrMap);
        ReadableMapKeySetIterator readableMapKeySetIterator = headers.keySetIterator();

        // Only String header values are copied. Any other JS type throws and ends the call; for
        // example {"retry": 3} fails as a Number.
        while (readableMapKeySetIterator.hasNextKey()) {
            String key = readableMapKeySetIterator.nextKey();
            switch (headers.getType(key)) {
                case Null:
                    throw new JSApplicationIllegalArgumentException("headers could not null !");
                case Boolean:
                    throw new JSApplicationIllegalArgumentException("headers could not boolean !");
                case Number:
                    throw new JSApplicationIllegalArgumentException("headers could not number !");
                case String:
                    headrMap.put(key, headers.getString(key));
                    break;
                case Map:
                    throw new JSApplicationIllegalArgumentException("headers could not Map !");
                case Array:
                    throw new JSApplicationIllegalArgumentException("headers could not Array !");
            }
        }

        // An empty JS object is accepted as the body. Only a null body throws, and only after the
        // headers have passed validation.
        if (bodyParams == null) {
            throw new JSApplicationIllegalArgumentException("bodyMap could not null !");
        }

        // A zero or negative cache time is logged and sent as 0, so -500 becomes 0. Positive
        // values pass through unchanged.
        if (cacheTime <= 0) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---sendHttpRequest()---cache = %d, url = %s", cacheTime, url);
            cacheTime = 0;
        }

        // A token from the caller's headers is kept. The stored token is added only when that key
        // is absent.
        boolean isHasToken = headers.hasKey("token");
        if (!isHasToken) {
            headrMap.put("token", TokenManager.getToken());
        }

        // toHashMap turns the JS object into Java values, with JS numbers arriving as Double. An
        // id of 5 therefore reaches the body map as 5.0.
        HashMap<String, Object> bodyBytes = bodyParams.toHashMap();

        try {
            // Every ComRequestConfig built in this module uses request type 0 and a
            // PDJsonConvertImpl. This one also carries the clamped cache time.
            ComRequestConfig config = new ComRequestConfig()
                    .setConnectTimeOut(connectTimeOut)
                    .setJsonConvert(new PDJsonConvertImpl())
                    .setRequestType(0)
                    .setHost(host)
                    .setCacheTime(cacheTime)
                    .setHeaders(headrMap)
                    .setBodyParam(bodyBytes)
                    .setUrl(url);
            // The callback settles the promise. onSuccess resolves with the raw response string
            // and onFailed rejects with the code and message ComRequestManager reports; taskId is
            // not used.
            ComRequestManager.sendHttpRequest(config, method, new ICallBack() {
                @Override
                public void onSuccess(int taskId, final String response) {
                    promise.resolve(response);
                }

                @Override
                public void onFailed(int taskId, final String errorCode, final String message) {
                    promise.reject(errorCode, message);
                }
            });
        } catch (NullPointerException e) {
            // Only a NullPointerException raised while building or dispatching the request is
            // logged and turned into an "init error!" argument exception. Other exceptions
            // propagate unchanged.
            DigitalplatformLogUtils.e(e);
            throw new JSApplicationIllegalArgumentException("init error!");

        }
    }

    /**
     * Same flow as sendHttpRequestCache without a cache time. It starts with empty headers, then
     * adds the gzip header, the caller's string headers, and finally the stored token if the
     * caller gave none. Rejected header types are also logged through logHeaderError with the url
     * and the offending key before the throw.
     */
    @ReactMethod
    void sendHttpRequest(String httpMethod, String host, String url, ReadableMap headers, ReadableMap bodyParams, Integer connectTimeOut, final Promise promise) {
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---sendHttpRequest()---token is null, urlPath = %s", url);
            promise.reject("token is null", "token is null");
        }
        if (StringUtil.isEmpty(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("Could not null string with httpMethod ");
        }

        if (!REQUEST_METHOD.contains(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("httpMethod only set GET or POST ");

        }
        HttpNet.HttpMethod method = null;
        if (httpMethod.equals("GET")) {
            method = HttpNet.HttpMethod.METHOD_GET;
        } else if (httpMethod.equals("POST")) {
            method = HttpNet.HttpMethod.METHOD_POST;
        }

        StringUtil.isEmpty(host);

        if (StringUtil.isEmpty(url)) {
            throw new JSApplicationIllegalArgumentException("Could not null url !");
        }

        final HashMap<String, String> headrMap = new HashMap<>();
        gzipfilterHandle(url, headrMap);
        ReadableMapKeySetIterator readableMapKeySetIterator = headers.keySetIterator();

        while (readableMapKeySetIterator.hasNextKey()) {
            String key = readableMapKeySetIterator.nextKey();
            switch (headers.getType(key)) {
                case Null:
                    // The type word, url and key are logged so the bad header can be found in the
                    // log. The thrown message names only the type.
                    logHeaderError("null", url, key);
                    throw new JSApplicationIllegalArgumentException("headers could not null !");
                case Boolean:
                    logHeaderError("boolean", url, key);
                    throw new JSApplicationIllegalArgumentException("headers could not boolean !");
                case Number:
                    logHeaderError("number", url, key);
                    throw new JSApplicationIllegalArgumentException("headers could not number !");
                case String:
                    headrMap.put(key, headers.getString(key));
                    break;
                case Map:
                    logHeaderError("Map", url, key);
                    throw new JSApplicationIllegalArgumentException("headers could not Map !");
                case Array:
                    logHeaderError("Array", url, key);
                    throw new JSApplicationIllegalArgumentException("headers could not Array !");
            }
        }

        // As in the other send methods, a null body throws but an empty one is sent.
        if (bodyParams == null) {
            throw new JSApplicationIllegalArgumentException("bodyMap could not null !");
        }

        boolean isHasToken = headers.hasKey("token");
        if (!isHasToken) {
            headrMap.put("token", TokenManager.getToken());
        }

        // The body values keep the types toHashMap produced, with numbers as Double.
        HashMap<String, Object> bodyBytes = bodyParams.toHashMap();

        try {
            ComRequestConfig config = new ComRequestConfig()
                    .setConnectTimeOut(connectTimeOut)
                    .setHost(host)
                    .setHeaders(headrMap)
                    .setBodyParam(bodyBytes)
                    .setJsonConvert(new PDJsonConvertImpl())
                    .setRequestType(0)
                    .setUrl(url);
            ComRequestManager.sendHttpRequest(config, method, new ICallBack() {
                @Override
                public void onSuccess(int taskId, final String response) {
                    promise.resolve(response);
                }

                @Override
                public void onFailed(int taskId, final String errorCode, final String message) {
                    promise.reject(errorCode, message);
                }
            });
        } catch (NullPointerException e) {
            DigitalplatformLogUtils.e(e);
            throw new JSApplicationIllegalArgumentException("init error!");

        }
    }

    /**
     * Courier variant. Headers start from buildHeader, headers may be null, and in debug builds
     * body values are checked for "NaN". gzipfilterHandle runs after the caller's headers here, so
     * when the url matches the gzip rules its Accept-Encoding overrides a caller-supplied one.
     */
    @ReactMethod
    void sendCourierHttpRequest(String httpMethod, String host, String url, ReadableMap headers, ReadableMap bodyParams, Integer connectTimeOut, final Promise promise) {
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---sendCourierHttpRequest()---token is null, urlPath = %s", url);
            promise.reject("token is null", "token is null");
        }
        if (StringUtil.isEmpty(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("Could not null string with httpMethod ");
        }

        if (!REQUEST_METHOD.contains(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("httpMethod only set GET or POST ");

        }
        HttpNet.HttpMethod method = null;
        if (httpMethod.equals("GET")) {
            method = HttpNet.HttpMethod.METHOD_GET;
        } else if (httpMethod.equals("POST")) {
            method = HttpNet.HttpMethod.METHOD_POST;
        }

        StringUtil.isEmpty(host);

        if (StringUtil.isEmpty(url)) {
            throw new JSApplicationIllegalArgumentException("Could not null url !");
        }

        // buildHeader supplies a fresh msgid, a token, location and content headers. A caller
        // header with the same key replaces the built value.
        final HashMap<String, String> headrMap = buildHeader();
        if (headers != null) {
            ReadableMapKeySetIterator readableMapKeySetIterator = headers.keySetIterator();
            while (readableMapKeySetIterator.hasNextKey()) {
                String key = readableMapKeySetIterator.nextKey();
                switch (headers.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("headers could not null !");
                    case Boolean:
                        throw new JSApplicationIllegalArgumentException("headers could not boolean !");
                    case Number:
                        throw new JSApplicationIllegalArgumentException("headers could not number !");
                    case String:
                        headrMap.put(key, headers.getString(key));
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("headers could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                }
            }
        }

        // Called after the merge. sendCourierHttpRequestASYNC, sendCourierHttpRequestDyntime and
        // the cache overload call it before their merge instead.
        gzipfilterHandle(url, headrMap);

        // The body may be empty but not null.
        if (bodyParams == null) {
            throw new JSApplicationIllegalArgumentException("bodyMap could not null !");
        }

        // A null headers map counts as having no token key. In that case the stored token is
        // written again over the one buildHeader placed.
        boolean isHasToken = headers != null && headers.hasKey("token");
        if (!isHasToken) {
            headrMap.put("token", TokenManager.getToken());
        }

        HashMap<String, Object> bodyBytes = bodyParams.toHashMap();
        // Debug builds only. A body value equal to the string "NaN" in any letter case, for
        // example {"weight": "nan"}, shows a long toast with the url and body and then throws.
        // Release builds send such values unchanged, and only String values are tested.
        if (BuildConfig.DEBUG) {
            Set<Map.Entry<String, Object>> entries = bodyBytes.entrySet();
            for (Map.Entry<String, Object> it : entries) {
                if (it.getValue() instanceof String && "NaN".equalsIgnoreCase((String) it.getValue())) {
                    // The toast text comes from a string resource formatted with the url and the
                    // whole body map.
                    String msg = ResUtil.getString(R.string.toast_http_request_params_error, url, bodyBytes.toString());
                    DigitalplatformLogUtils.d(msg);
                    ToastUtil.showLong(msg);
                    throw new JSApplicationIllegalArgumentException("bodyMap params is error !");

                }
            }
        }

        try {
            ComRequestConfig config = new ComRequestConfig()
                    .setConnectTimeOut(connectTimeOut)
                    .setHost(host)
                    .setHeaders(headrMap)
                    .setBodyParam(bodyBytes)
                    .setJsonConvert(new PDJsonConvertImpl())
                    .setRequestType(0)
                    .setUrl(url);
            ComRequestManager.sendHttpRequest(config, method, new ICallBack() {
                @Override
                public void onSuccess(int taskId, final String response) {
                    promise.resolve(response);
                }

                @Override
                public void onFailed(int taskId, final String errorCode, final String message) {
                    promise.reject(errorCode, message);
                }
            });
        } catch (NullPointerException e) {
            DigitalplatformLogUtils.e(e);
            throw new JSApplicationIllegalArgumentException("init error!");
        }
    }

    /**
     * Adds Accept-Encoding to headerMap only when GzipMonitor's switch is on and the url matches
     * its rules. The value is "gzip" when isUseGzip is true and "unzip" otherwise. When either
     * check fails the map is left untouched; when a value is set it overwrites any existing
     * Accept-Encoding key.
     */
    private void gzipfilterHandle(String url, HashMap<String, String> headerMap) {
        // 按配置规则决定是否请求 gzip 压缩的响应
        long gzipMonitorStartTime = System.currentTimeMillis();
        if (GzipMonitor.isOpsOn()) {
            boolean isMatch = GzipMonitor.isMatch(url);
            if (isMatch) {
                if (GzipMonitor.isUseGzip()) {
                    headerMap.put("Accept-Encoding", "gzip");
                } else {
                    headerMap.put("Accept-Encoding", "unzip");
                }
            }
        }
        // The elapsed wall-clock time of the GzipMonitor checks is written to logcat in
        // milliseconds under the tag gzipMonitorTime.
        long gzipMonitorEndTime = System.currentTimeMillis();
        Log.d("gzipMonitorTime", "gzipMonitorTime: " + (gzipMonitorEndTime - gzipMonitorStartTime));
    }

    /**
     * Queues a courier request with SFASyncManager instead of sending it, and resolves the promise
     * with true once the task is added; the network outcome is not reported to this promise. No
     * token check is made here. The token header comes only from buildHeader or the caller.
     */
    @ReactMethod
    void sendCourierHttpRequestASYNC(int httpType, String host, String url, ReadableMap headers, ReadableMap bodyParams, ReadableMap extra, Integer connectTimeOut, final Promise promise) {
        // httpType is limited to 2 or 3, so 1 throws. The value is passed to addTask unchanged.
        if (!(httpType == 2 || httpType == 3)) {
            throw new JSApplicationIllegalArgumentException("httpType must be 2 or 3");
        }
        StringUtil.isEmpty(host);

        if (StringUtil.isEmpty(url)) {
            throw new JSApplicationIllegalArgumentException("Could not null url !");
        }
        AsyncLogTest.d("[\u79bb\u7ebf\u4e1a\u52a1] [SFHttpRequestModule.sendCourierHttpRequestASYNC.1] [url = %s]", url);
        // Gzip handling runs before the caller's headers are merged, so the caller can override
        // Accept-Encoding.
        final HashMap<String, String> headerMap = buildHeader();
        gzipfilterHandle(url, headerMap);
        if (headers != null) {
            ReadableMapKeySetIterator readableMapKeySetIterator = headers.keySetIterator();
            while (readableMapKeySetIterator.hasNextKey()) {
                String key = readableMapKeySetIterator.nextKey();
                switch (headers.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("headers could not null !");
                    case Boolean:
                        throw new JSApplicationIllegalArgumentException("headers could not boolean !");
                    case Number:
                        throw new JSApplicationIllegalArgumentException("headers could not number !");
                    case String:
                        headerMap.put(key, headers.getString(key));
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("headers could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                }
            }
        }
        if (bodyParams == null) {
            throw new JSApplicationIllegalArgumentException("bodyMap could not null !");
        }
        // requestTimes and asyncType default to 0 when extra is null or lacks the key. Both are
        // read with getInt, and any other keys in extra are ignored.
        int requestTimes = 0;
        int asyncType = 0;
        if (extra != null) {
            ReadableMapKeySetIterator readableMapKeySetIterator = extra.keySetIterator();
            while (readableMapKeySetIterator.hasNextKey()) {
                String key = readableMapKeySetIterator.nextKey();
                if ("requestTimes".equals(key)) {
                    requestTimes = extra.getInt("requestTimes");
                } else if ("asyncType".equals(key)) {
                    asyncType = extra.getInt("asyncType");
                }
            }
        }
        HashMap<String, Object> bodyBytes = bodyParams.toHashMap();

        try {
            // A null connectTimeOut becomes 0. A positive per-url value stored in DynTimeoutBean
            // wins: with connectTimeOut 10 and a stored 15 the task gets 15, while a stored 0
            // keeps 10.
            int connTime = connectTimeOut == null ? 0 : connectTimeOut;
            if (DynTimeoutBean.timeContainer.containsKey(url)) {
                int tmpConnectTime = DynTimeoutBean.getConnectTime(url);
                connTime = tmpConnectTime <= 0 ? connTime : tmpConnectTime;
            }
            // The device identifiers are put after the caller's headers, so they replace caller
            // values with the same names.
            headerMap.put("imei", DeviceUtils.getDeviceId1(AppContext.getAppContext()));
            headerMap.put("propertySerialNumber", DeviceUtils.getSfPropertySerialNumber1());

            // The queue takes JSON strings rather than maps, so headers and body are serialized
            // here.
            String headersMapJson = JSON.toJSONString(headerMap);
            String bodyBytesJson = JSON.toJSONString(bodyBytes);
            String userName = UserInfoManager.getInstance().getUsername();
            AsyncLogTest.d("[\u79bb\u7ebf\u4e1a\u52a1] [SFHttpRequestModule.sendCourierHttpRequestASYNC.2] \n{\n\thttpType = %d\n\thost = %s\n\theadersMapJson = %s\n\tbodyBytesJson = %s\n\turl = %s\n\tuserName = %s\n}",
                    httpType, host, headersMapJson, bodyBytesJson, url, userName);

            // The task id is the msgid from buildHeader, or the caller's own msgid header if one
            // replaced it. The hostKey argument is empty, and the form parameter slot gets the
            // JSON of an empty map, "{}".
            SFASyncManager.getInstance().addTask(httpType, headerMap.get("msgid"), "", host, connTime,
                    headersMapJson, bodyBytesJson, JSON.toJSONString(new HashMap<String, Object>()),
                    UserInfoManager.getInstance().getUsername(), url, 1, 2, asyncType, requestTimes);
            // Resolved after addTask returns and before the queued request runs.
            promise.resolve(true);

        } catch (NullPointerException e) {
            DigitalplatformLogUtils.e(e);
            throw new JSApplicationIllegalArgumentException("init error!");

        }
    }

    /**
     * Courier request with an adaptive connect timeout keyed by url. A success removes the stored
     * timeout for that url. A failure with error code 11, 12 or 13 asks DynTimeoutBean to raise it
     * from the value just used, and other failures leave the stored value alone.
     */
    @ReactMethod
    void sendCourierHttpRequestDyntime(String httpMethod, String host, String url, ReadableMap headers, ReadableMap bodyParams, Integer connectTimeOut, final Promise promise) {
        AsyncLogTest.d("SFHttpRequestModule-----sendCourierHttpRequestDyntime()-----start");
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---sendCourierHttpRequest()---token is null, urlPath = %s", url);
            promise.reject("token is null", "token is null");
        }
        if (StringUtil.isEmpty(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("Could not null string with httpMethod ");
        }

        if (!REQUEST_METHOD.contains(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("httpMethod only set GET or POST ");

        }
        HttpNet.HttpMethod method = null;
        if (httpMethod.equals("GET")) {
            method = HttpNet.HttpMethod.METHOD_GET;
        } else if (httpMethod.equals("POST")) {
            method = HttpNet.HttpMethod.METHOD_POST;
        }

        StringUtil.isEmpty(host);

        if (StringUtil.isEmpty(url)) {
            throw new JSApplicationIllegalArgumentException("Could not null url !");
        }

        // Here gzipfilterHandle runs before the caller's headers are merged, so a caller's
        // Accept-Encoding wins.
        final HashMap<String, String> headrMap = buildHeader();

        gzipfilterHandle(url, headrMap);

        if (headers != null) {
            ReadableMapKeySetIterator readableMapKeySetIterator = headers.keySetIterator();
            while (readableMapKeySetIterator.hasNextKey()) {
                String key = readableMapKeySetIterator.nextKey();
                switch (headers.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("headers could not null !");
                    case Boolean:
                        throw new JSApplicationIllegalArgumentException("headers could not boolean !");
                    case Number:
                        throw new JSApplicationIllegalArgumentException("headers could not number !");
                    case String:
                        headrMap.put(key, headers.getString(key));
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("headers could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                }
            }
        }
        if (bodyParams == null) {
            throw new JSApplicationIllegalArgumentException("bodyMap could not null !");
        }

        // A null headers map counts as lacking a token, so the stored token is written over
        // buildHeader's.
        boolean isHasToken = headers != null && headers.hasKey("token");
        if (!isHasToken) {
            headrMap.put("token", TokenManager.getToken());
        }

        HashMap<String, Object> bodyBytes = bodyParams.toHashMap();

        try {
            // The timeout is chosen as in sendCourierHttpRequestASYNC: null becomes 0, and a
            // positive stored value for this url replaces the caller's.
            int connTime = connectTimeOut == null ? 0 : connectTimeOut;
            if (DynTimeoutBean.timeContainer.containsKey(url)) {
                int tmpConnectTime = DynTimeoutBean.getConnectTime(url);
                connTime = tmpConnectTime <= 0 ? connTime : tmpConnectTime;
            }
            // Copied into a final local so the anonymous callback can hand increaseConnectTime the
            // exact timeout this request used.
            final int finalConnTime = connTime;
            ComRequestConfig config = new ComRequestConfig()
                    .setConnectTimeOut(finalConnTime)
                    .setHost(host)
                    .setHeaders(headrMap)
                    .setBodyParam(bodyBytes)
                    .setJsonConvert(new PDJsonConvertImpl())
                    .setRequestType(0)
                    .setUrl(url);

            BusinessLogUtils.d("SFHttpRequestModule-----\n url: %s\n connectTime: %d s\n ", url, finalConnTime);

            ComRequestManager.sendHttpRequest(config, method, new ICallBack() {
                @Override
                public void onSuccess(int taskId, final String response) {
                    // Clearing the entry on success means the next call to this url starts again
                    // from the caller's connectTimeOut.
                    DynTimeoutBean.remove(url);
                    promise.resolve(response);
                }

                @Override
                public void onFailed(int taskId, final String errorCode, final String message) {
                    // Only these three codes grow the stored timeout; equalsIgnoreCase behaves
                    // like equals for digit strings. The promise is rejected for every failure
                    // code.
                    if ("11".equalsIgnoreCase(errorCode)
                            || "12".equalsIgnoreCase(errorCode)
                            || "13".equalsIgnoreCase(errorCode)) {
                        DynTimeoutBean.increaseConnectTime(url, finalConnTime);
                    }

                    promise.reject(errorCode, message);
                }
            });
        } catch (NullPointerException e) {
            DigitalplatformLogUtils.e(e);
            throw new JSApplicationIllegalArgumentException("init error!");

        }
    }

    /**
     * JS passes the cache time as a string, which is parsed here as a decimal long. "600000"
     * works, while "10.5", "abc" or null throw NumberFormatException.
     */
    @ReactMethod
    void sendCourierHttpRequestCache(String httpMethod, String host, String url, String cacheTime, ReadableMap headers, ReadableMap bodyParams, Integer connectTimeOut, final Promise promise) {
        // The catch covers the whole delegated call. Any exception thrown inside
        // sendCourierHttpRequest, including its own argument errors, therefore surfaces with the
        // "cacheTime could not long !" message.
        try {
            long cacheTimelong = Long.valueOf(cacheTime);
            sendCourierHttpRequest(httpMethod, host, url, cacheTimelong, headers, bodyParams, connectTimeOut, promise);
        } catch (Exception e) {
            throw new JSApplicationIllegalArgumentException("cacheTime could not long !");
        }
    }

    /**
     * Courier request with response caching. A cacheTime of zero or below is sent as 0, for
     * example -1 becomes 0. JS reaches it through sendCourierHttpRequestCache.
     */
    void sendCourierHttpRequest(String httpMethod, String host, String url, long cacheTime, ReadableMap headers, ReadableMap bodyParams, Integer connectTimeOut, final Promise promise) {
        AsyncLogTest.d("SFHttpRequestModule-----sendCourierHttpRequest()-----start");
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---sendCourierHttpRequest()---token is null, urlPath = %s", url);
            promise.reject("token is null", "token is null");
        }
        if (StringUtil.isEmpty(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("Could not null string with httpMethod ");
        }

        if (!REQUEST_METHOD.contains(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("httpMethod only set GET or POST ");

        }
        HttpNet.HttpMethod method = null;
        if (httpMethod.equals("GET")) {
            method = HttpNet.HttpMethod.METHOD_GET;
        } else if (httpMethod.equals("POST")) {
            method = HttpNet.HttpMethod.METHOD_POST;
        }

        StringUtil.isEmpty(host);

        if (StringUtil.isEmpty(url)) {
            throw new JSApplicationIllegalArgumentException("Could not null url !");
        }
        if (cacheTime <= 0) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---sendCourierHttpRequest()---cache = %d, url = %s", cacheTime, url);
            cacheTime = 0;
        }

        // Unlike the no-cache overload, gzipfilterHandle runs before the caller's headers here,
        // and body values get no debug check for "NaN".
        final HashMap<String, String> headrMap = buildHeader();
        gzipfilterHandle(url, headrMap);

        if (headers != null) {
            ReadableMapKeySetIterator readableMapKeySetIterator = headers.keySetIterator();
            while (readableMapKeySetIterator.hasNextKey()) {
                String key = readableMapKeySetIterator.nextKey();
                switch (headers.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("headers could not null !");
                    case Boolean:
                        throw new JSApplicationIllegalArgumentException("headers could not boolean !");
                    case Number:
                        throw new JSApplicationIllegalArgumentException("headers could not number !");
                    case String:
                        headrMap.put(key, headers.getString(key));
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("headers could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                }
            }
        }
        if (bodyParams == null) {
            throw new JSApplicationIllegalArgumentException("bodyMap could not null !");
        }

        // The stored token is added unless the caller's headers carry one. A null headers map
        // counts as carrying none.
        boolean isHasToken = headers != null && headers.hasKey("token");
        if (!isHasToken) {
            headrMap.put("token", TokenManager.getToken());
        }

        HashMap<String, Object> bodyBytes = bodyParams.toHashMap();

        try {
            // Carries the clamped cacheTime. The other fields match the no-cache overload.
            ComRequestConfig config = new ComRequestConfig()
                    .setConnectTimeOut(connectTimeOut)
                    .setHost(host)
                    .setCacheTime(cacheTime)
                    .setHeaders(headrMap)
                    .setBodyParam(bodyBytes)
                    .setJsonConvert(new PDJsonConvertImpl())
                    .setRequestType(0)
                    .setUrl(url);
            ComRequestManager.sendHttpRequest(config, method, new ICallBack() {
                @Override
                public void onSuccess(int taskId, final String response) {
                    // Success and failure are each logged before the promise is settled.
                    DigitalplatformLogUtils.d("cache http request success");
                    promise.resolve(response);
                }

                @Override
                public void onFailed(int taskId, final String errorCode, final String message) {
                    DigitalplatformLogUtils.d("cache http request fail");
                    promise.reject(errorCode, message);
                }
            });
        } catch (NullPointerException e) {
            DigitalplatformLogUtils.e(e);
            throw new JSApplicationIllegalArgumentException("init error!");
        }
    }

    /**
     * Courier request that passes an optional hostKey from extras into the config and adds imei
     * and propertySerialNumber device headers. No gzip handling is applied.
     */
    @ReactMethod
    void sendCourierHttpRequestExtra(String httpMethod, String host, String url, ReadableMap extras, ReadableMap headers, ReadableMap bodyParams, Integer connectTimeOut, final Promise promise) {
        DigitalplatformLogUtils.d("SFHttpRequestModule-----1-----sendCourierHttpRequest()-----start");
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            DigitalplatformLogUtils.d("SFHttpRequestModule-----1-----sendCourierHttpRequest()---token is null, urlPath = %s", url);
            promise.reject("token is null", "token is null");
        }
        if (StringUtil.isEmpty(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("Could not null string with httpMethod ");
        }

        if (!REQUEST_METHOD.contains(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("httpMethod only set GET or POST ");

        }
        HttpNet.HttpMethod method = null;
        if (httpMethod.equals("GET")) {
            method = HttpNet.HttpMethod.METHOD_GET;
        } else if (httpMethod.equals("POST")) {
            method = HttpNet.HttpMethod.METHOD_POST;
        }

        StringUtil.isEmpty(host);

        if (StringUtil.isEmpty(url)) {
            throw new JSApplicationIllegalArgumentException("Could not null url !");
        }

        final HashMap<String, String> headrMap = buildHeader();

        if (headers != null) {
            ReadableMapKeySetIterator readableMapKeySetIterator = headers.keySetIterator();
            while (readableMapKeySetIterator.hasNextKey()) {
                String key = readableMapKeySetIterator.nextKey();
                switch (headers.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("headers could not null !");
                    case Boolean:
                        throw new JSApplicationIllegalArgumentException("headers could not boolean !");
                    case Number:
                        throw new JSApplicationIllegalArgumentException("headers could not number !");
                    case String:
                        headrMap.put(key, headers.getString(key));
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("headers could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                }
            }
        }
        if (bodyParams == null) {
            throw new JSApplicationIllegalArgumentException("bodyMap could not null !");
        }

        boolean isHasToken = headers != null && headers.hasKey("token");
        if (!isHasToken) {
            headrMap.put("token", TokenManager.getToken());
        }
        // hostKey is replaced only when extras holds a "hostKey" entry. Otherwise the initial
        // value is passed on.
        String hostKey = "";
        if (extras != null && extras.hasKey("hostKey")) {
            hostKey = extras.getString("hostKey");
        }

        // The device identifiers are written after the caller's headers and the token step, so
        // they replace any caller headers with these names.
        String deviceId1 = DeviceUtils.getDeviceId1(AppContext.getAppContext());
        headrMap.put("imei", deviceId1);
        String sfPropertySerialNumber1 = DeviceUtils.getSfPropertySerialNumber1();
        headrMap.put("propertySerialNumber", sfPropertySerialNumber1);
        HashMap<String, Object> bodyBytes = bodyParams.toHashMap();

        try {
            ComRequestConfig config = new ComRequestConfig()
                    .setConnectTimeOut(connectTimeOut)
                    .setHostKey(hostKey)
                    .setHost(host)
                    .setHeaders(headrMap)
                    .setBodyParam(bodyBytes)
                    .setJsonConvert(new PDJsonConvertImpl())
                    .setRequestType(0)
                    .setUrl(url);
            ComRequestManager.sendHttpRequest(config, method, new ICallBack() {
                @Override
                public void onSuccess(int taskId, final String response) {
                    promise.resolve(response);
                }

                @Override
                public void onFailed(int taskId, final String errorCode, final String message) {
                    promise.reject(errorCode, message);
                }
            });
        } catch (NullPointerException e) {
            DigitalplatformLogUtils.e(e);
            throw new JSApplicationIllegalArgumentException("init error!");

        }
    }

    /**
     * Default courier headers: a new UUID msgid on every call, the current token, appid "hmt", the
     * courier location as ehead, sgs-lat and sgs-lng, and JSON Accept and content-type. A new map
     * is returned each time, so callers may change it freely.
     */
    private static HashMap<String, String> buildHeader() {
        HashMap<String, String> map = new HashMap<>();
        CourierLocationBean locationBean = CourierLocationManager.getInstance().getLocationBean();
        map.put("ehead", LocationParamsBean.getDefaultLocationBean(locationBean));
        // Generated per call, so each request built from this map gets its own msgid.
        map.put("msgid", IDUtils.getUUID());
        map.put("version", "1.0");
        map.put("token", TokenManager.getToken());
        map.put("appid", "hmt");
        map.put("sgs-lat", locationBean.getLatitude());
        map.put("sgs-lng", locationBean.getLongitude());
        map.put("Accept", "application/json");
        map.put("content-type", "application/json");
        return map;
    }

    /**
     * Same nine headers as buildHeader, except that "source" replaces "ehead". The upload methods
     * start from this map.
     */
    private static HashMap<String, String> buildPhotoHeader() {
        HashMap<String, String> map = new HashMap<>();
        CourierLocationBean locationBean = CourierLocationManager.getInstance().getLocationBean();
        map.put("source", "hmt");
        map.put("msgid", IDUtils.getUUID());
        map.put("version", "1.0");
        map.put("token", TokenManager.getToken());
        map.put("appid", "hmt");
        map.put("sgs-lat", locationBean.getLatitude());
        map.put("sgs-lng", locationBean.getLongitude());
        map.put("Accept", "application/json");
        map.put("content-type", "application/json");
        return map;
    }

    /**
     * Sets the option named key on httpConfigParamsBean from paramsBean, read as the type its
     * setter takes (numbers arrive from JS as double).
     */
    private static void setCacheOption(HttpConfigParamsBean httpConfigParamsBean, ReadableMap paramsBean, String key) {
        // Any key with no case here is ignored.
        switch (key) {
            case "isWriteCache":
                httpConfigParamsBean.setWriteCache(paramsBean.getBoolean(key));
                break;
            case "isReadCacheIfFailed":
                httpConfigParamsBean.setReadCacheIfFailed(paramsBean.getBoolean(key));
                break;
            case "onlyLoadCache":
                httpConfigParamsBean.setOnlyLoadCache(paramsBean.getBoolean(key));
                break;
            case "isReadCache":
                httpConfigParamsBean.setReadCache(paramsBean.getBoolean(key));
                break;
            case "defaultCacheFile":
                httpConfigParamsBean.setDefaultCacheFile(paramsBean.getString(key));
                break;
            case "connectTimeOut":
                httpConfigParamsBean.setConnectTimeOut(paramsBean.getInt(key));
                break;
            case "readTimeOut":
                httpConfigParamsBean.setReadTimeOut(paramsBean.getInt(key));
                break;
            case "writeTimeOut":
                httpConfigParamsBean.setWriteTimeOut(paramsBean.getInt(key));
                break;
            case "isIgnoreFallback":
                httpConfigParamsBean.setIgnoreFallback(paramsBean.getBoolean(key));
                break;
            case "cacheTime":
                // JS numbers arrive as double, so a cacheTime of 1500000.9 is truncated to
                // 1500000.
                httpConfigParamsBean.setCacheTime((long) paramsBean.getDouble(key));
                break;
        }
    }

    /**
     * 上传图片接口
     *
     * @param formParams   表单参数
     * @param paramsBean   本地请求配置参数，uploadFilePath / uploadFilePaths 为图片本地地址
     * @param promise      请求回调监听
     */
    @ReactMethod
    void uploadHttpRequest(String hostKey, String host, String urlPath, ReadableMap headers, ReadableMap formParams, ReadableMap paramsBean,
                           final Promise promise) {
        // This is the same token-missing rejection used by the send methods.
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---token is null, urlPath = %s", urlPath);
            promise.reject("token is null", "token is null");
        }

        if (paramsBean == null) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---paramsBean is null");
            throw new JSApplicationIllegalArgumentException("paramsBean could not null !");
        }

        if (StringUtil.isEmpty(urlPath)) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---urlPath is null");
            throw new JSApplicationIllegalArgumentException(" urlPath could not null !");
        }

        try {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---urlPath = %s", urlPath);
        } catch (Exception e) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---getUrlPath---exception = %s", e.getMessage());
        }

        // A null headers map is only logged. The upload then sends buildPhotoHeader's defaults,
        // including its own token.
        if (headers == null) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---headers is null");
        }

        if (formParams == null) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---formParams is null");
            throw new JSApplicationIllegalArgumentException("formParams could not null !");
        }

        // Paths containing this segment go to uploadOcrRequest, which re-runs the token and
        // argument checks and posts the raw image bytes instead of a multipart body. The return
        // keeps this method from uploading as well.
        if (urlPath.contains("/img/sgs-exp/upload")) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---uploadOcrRequest()");
            uploadOcrRequest(hostKey, host, urlPath, headers, formParams, paramsBean, promise);
            return;
        }

        // Collects the cache and timeout options that are handed to ComRequestManager beside the
        // request config.
        HttpConfigParamsBean httpConfigParamsBean = new HttpConfigParamsBean();
        // Each listed key present in paramsBean sets its own option, read as the type that option
        // takes.
        for (int i = 0; i < cacheKey.length; i++) {
            if (paramsBean.hasKey(cacheKey[i])) {
                setCacheOption(httpConfigParamsBean, paramsBean, cacheKey[i]);
            }
        }

        // Upload headers come from buildPhotoHeader and get no gzip handling.
        final HashMap<String, String> headrMap = buildPhotoHeader();
        if (headers != null) {
            ReadableMapKeySetIterator readableMapKeySetIterator = headers.keySetIterator();
            while (readableMapKeySetIterator.hasNextKey()) {
                String key = readableMapKeySetIterator.nextKey();
                switch (headers.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("headers could not null !");
                    case Boolean:
                        throw new JSApplicationIllegalArgumentException("headers could not boolean !");
                    case Number:
                        throw new JSApplicationIllegalArgumentException("headers could not number !");
                    case String:
                        headrMap.put(key, headers.getString(key));
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("headers could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                }
            }

            // A token in the caller's headers is only noted in the log. Without one, the stored
            // token is written over buildPhotoHeader's.
            boolean isHasToken = headers.hasKey("token");
            if (isHasToken) {
                try {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---token is set");
                } catch (Exception e) {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---token---exception = %s", e.getMessage());
                }
            }
            if (!isHasToken) {
                headrMap.put("token", TokenManager.getToken());
            }
        }
        // File parts go into the same map as the form fields. A form field named "signImage", or
        // named like a key of uploadFilePaths, is replaced by the file part.
        HashMap<String, Object> bodyBytes = formParams.toHashMap();
        if (paramsBean.hasKey("uploadFilePath")) {
            // A JS null path is read as "" instead of calling getString on a null entry.
            String uploadFilePath = paramsBean.isNull("uploadFilePath") ? "" : paramsBean.getString("uploadFilePath");
            if (TextUtils.isEmpty(uploadFilePath)) {
                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---uploadFilePath is null");
            } else {
                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---uploadFilePath = %s", uploadFilePath);
            }
            // The existence check only decides what is logged. The file part below is added
            // whether or not the file is there.
            File file = new File(uploadFilePath);
            if (!file.exists()) {
                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---图片不存在");
            } else {
                try {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---file.size = %d", file.length());
                } catch (Exception e) {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---file.size---exception = %s", e.getMessage());
                }
            }
            // The part's file name is the last path segment, so "/sdcard/pics/sign.jpg" gives
            // "sign.jpg".
            bodyBytes.put("signImage", new HttpTaskFilePart(uploadFilePath, file.getName()));
        }
        // uploadFilePaths maps form field names to local paths. Each String value becomes a file
        // part under its own key, and non-String values are skipped.
        if (paramsBean.hasKey("uploadFilePaths")) {
            ReadableMap readableMap = paramsBean.getMap("uploadFilePaths");
            if (readableMap != null) {
                HashMap<String, Object> paths = readableMap.toHashMap();
                if (paths != null) {
                    for (Map.Entry<String, ?> entry : paths.entrySet()) {
                        String strKey = entry.getKey();
                        Object content = entry.getValue();
                        if (content instanceof String) {
                            File file = new File((String) content);
                            if (!file.exists()) {
                                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---图片不存在");
                            } else {
                                try {
                                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---file.size = %d", file.length());
                                } catch (Exception e) {
                                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---file.size---exception = %s", e.getMessage());
                                }
                            }
                            bodyBytes.put(strKey, new HttpTaskFilePart((String) content, file.getName()));
                        }
                    }
                }
            }
        }

        // Logs only the number of header and body entries, not their values.
        DigitalplatformLogUtils.d("uploadHttpRequest heard params size %d body params size %d ", headrMap.size(), bodyBytes.size());
        try {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---文件上传");
            // Host, url and headers travel in the config. The cache options go separately in
            // httpConfigParamsBean, and hostKey is its own argument.
            ComRequestConfig config = new ComRequestConfig();
            config.setRequestType(0);
            config.setJsonConvert(new PDJsonConvertImpl());
            config.setHost(host);
            config.setUrl(urlPath);
            config.setHeaders(headrMap);
            // The multipart upload settles the promise the same way as the direct sends: the
            // response string on success, the code and message on failure.
            ComRequestManager.uploadHttpRequest(hostKey, bodyBytes, new ICallBack() {
                @Override
                public void onSuccess(int taskId, final String response) {
                    promise.resolve(response);
                }

                @Override
                public void onFailed(int taskId, final String errorCode, final String message) {
                    promise.reject(errorCode, message);
                }
            }, httpConfigParamsBean, config);
        } catch (NullPointerException e) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---文件上传---exception = %s", e.getMessage());
            throw new JSApplicationIllegalArgumentException("init error!");
        }
    }

    /**
     * 上传图片接口，请求加入异步任务队列后立即返回
     *
     * @param formParams   表单参数
     * @param paramsBean   本地请求配置参数，uploadFilePath / uploadFilePaths 为图片本地地址
     * @param promise      请求回调监听
     */
    @ReactMethod
    void uploadHttpRequestASYNC(String hostKey, String host, String urlPath, ReadableMap headers, ReadableMap formParams, ReadableMap paramsBean,
                                final Promise promise) {
        // Unlike uploadHttpRequest, this method makes no token check before the argument checks.
        if (paramsBean == null) {
            AsyncLogTest.d("[\u79bb\u7ebf\u56fe\u7247][uploadHttpRequestASYNC][paramsBean is null]");
            throw new JSApplicationIllegalArgumentException("paramsBean could not null !");
        }

        if (StringUtil.isEmpty(urlPath)) {
            AsyncLogTest.d("[\u79bb\u7ebf\u56fe\u7247][uploadHttpRequestASYNC][urlPath is null]");
            throw new JSApplicationIllegalArgumentException(" urlPath could not null !");
        }

        if (headers == null) {
            AsyncLogTest.d("[\u79bb\u7ebf\u56fe\u7247][uploadHttpRequestASYNC][headers is null]");
        }

        if (formParams == null) {
            AsyncLogTest.d("[\u79bb\u7ebf\u56fe\u7247][uploadHttpRequestASYNC][formParams is null]");
            throw new JSApplicationIllegalArgumentException("formParams could not null !");
        }

        // OCR uploads are not queued. They are sent at once through uploadOcrRequest, so the
        // promise settles with the server response rather than true.
        if (urlPath.contains("/img/sgs-exp/upload")) {
            AsyncLogTest.d("[\u79bb\u7ebf\u56fe\u7247][uploadHttpRequestASYNC][uploadOcrRequest]");
            uploadOcrRequest(hostKey, host, urlPath, headers, formParams, paramsBean, promise);
            return;
        }

        HttpConfigParamsBean httpConfigParamsBean = new HttpConfigParamsBean();
        // Each listed key present in paramsBean sets its own option, read as the type that option
        // takes.
        for (String s : cacheKey) {
            if (paramsBean.hasKey(s)) {
                setCacheOption(httpConfigParamsBean, paramsBean, s);
            }
        }

        // Headers are built as in uploadHttpRequest, but here they end up serialized into the
        // queued task.
        final HashMap<String, String> headerMap = buildPhotoHeader();
        if (headers != null) {
            ReadableMapKeySetIterator readableMapKeySetIterator = headers.keySetIterator();
            while (readableMapKeySetIterator.hasNextKey()) {
                String key = readableMapKeySetIterator.nextKey();
                switch (headers.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("headers could not null !");
                    case Boolean:
                        throw new JSApplicationIllegalArgumentException("headers could not boolean !");
                    case Number:
                        throw new JSApplicationIllegalArgumentException("headers could not number !");
                    case String:
                        headerMap.put(key, headers.getString(key));
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("headers could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                }
            }

            boolean isHasToken = headers.hasKey("token");
            if (isHasToken) {
                try {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---token is set");
                } catch (Exception e) {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---token---exception = %s", e.getMessage());
                }
            }
            if (!isHasToken) {
                headerMap.put("token", TokenManager.getToken());
            }
        }
        HashMap<String, Object> bodyBytes = formParams.toHashMap();
        // Maps field names to local path strings for the queued task. Unlike uploadHttpRequest, no
        // files are opened and no parts are built here.
        HashMap<String, String> formParam = new HashMap<>();
        if (paramsBean.hasKey("uploadFilePath")) {
            String uploadFilePath = paramsBean.isNull("uploadFilePath") ? "" : paramsBean.getString("uploadFilePath");
            if (TextUtils.isEmpty(uploadFilePath)) {
                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---uploadFilePath is null");
            } else {
                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---uploadFilePath = %s", uploadFilePath);
            }
            File file = new File(uploadFilePath);
            if (!file.exists()) {
                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---图片不存在");
            } else {
                try {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---file.size = %d", file.length());
                } catch (Exception e) {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---file.size---exception = %s", e.getMessage());
                }
            }
            // The path is stored even when it is empty or the file is missing; only the log line
            // differs.
            formParam.put("signImage", uploadFilePath);
        }
        if (paramsBean.hasKey("uploadFilePaths")) {
            ReadableMap readableMap = paramsBean.getMap("uploadFilePaths");
            if (readableMap != null) {
                HashMap<String, Object> paths = readableMap.toHashMap();
                if (paths != null) {
                    for (Map.Entry<String, ?> entry : paths.entrySet()) {
                        String strKey = entry.getKey();
                        Object content = entry.getValue();
                        if (content instanceof String) {
                            File file = new File((String) content);
                            if (!file.exists()) {
                                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---图片不存在");
                            } else {
                                try {
                                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---file.size = %d", file.length());
                                } catch (Exception e) {
                                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---file.size---exception = %s", e.getMessage());
                                }
                            }
                            // Each String entry from uploadFilePaths is stored as its path under
                            // its own field name, whether or not the file exists.
                            formParam.put(strKey, (String) content);
                        }
                    }
                }
            }
        }

        // The queued task receives three JSON strings: the headers, the form field values from
        // formParams, and the field-to-path map built above.
        String headersMapJson = JSON.toJSONString(headerMap);
        String bodyBytesJson = JSON.toJSONString(bodyBytes);
        String formParamsJson = JSON.toJSONString(formParam);
        String userName = UserInfoManager.getInstance().getUsername();

        AsyncLogTest.d("[\u79bb\u7ebf\u56fe\u7247] [SFHttpRequestModule.uploadHttpRequestASYNC] \n{\n\thostKey = %s\n\thost = %s\n\theadersMapJson = %s\n\tformParamsJson = %s\n\turl = %s\n\tuserName = %s\n}",
                hostKey, host, headersMapJson, formParamsJson, urlPath, userName);
        // JS gets true as soon as the arguments pass validation. The upload itself happens later
        // from the queue.
        promise.resolve(true);
        // The task uses the msgid header as its id, passes hostKey and host through, and sets a
        // connect time of 0.
        SFASyncManager.getInstance().addTask(1, headerMap.get("msgid"), hostKey, host, 0,
                headersMapJson, bodyBytesJson, formParamsJson,
                UserInfoManager.getInstance().getUsername(), urlPath,
                1, 3, 0, 0);

    }

    /**
     * 上传图片接口，以图片字节作为请求体发送 POST 请求
     *
     * @param formParams   表单参数
     * @param paramsBean   本地请求配置参数，uploadFilePath 为图片本地地址
     * @param promise      请求回调监听
     */
    @ReactMethod
    void uploadOcrRequest(String hostKey, String host, String urlPath, ReadableMap headers, ReadableMap formParams, ReadableMap paramsBean,
                          final Promise promise) {
        // uploadOcrRequest can also be called directly from JS. When reached through the upload
        // methods, its checks run a second time.
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadOcrRequest()---token is null, urlPath = %s", urlPath);
            promise.reject("token is null", "token is null");
        }
        if (paramsBean == null) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadOcrRequest()---paramsBean is null");
            throw new JSApplicationIllegalArgumentException("paramsBean could not null !");
        }

        if (StringUtil.isEmpty(urlPath)) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadOcrRequest()---urlPath is null");
            throw new JSApplicationIllegalArgumentException(" urlPath could not null !");
        }

        if (headers == null) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadOcrRequest()---headers is null");
        }

        if (formParams == null) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadOcrRequest()---formParams is null");
            throw new JSApplicationIllegalArgumentException("formParams could not null !");
        }

        HttpConfigParamsBean httpConfigParamsBean = new HttpConfigParamsBean();
        // Each listed key present in paramsBean sets its own option, read as the type that option
        // takes.
        for (int i = 0; i < cacheKey.length; i++) {
            if (paramsBean.hasKey(cacheKey[i])) {
                setCacheOption(httpConfigParamsBean, paramsBean, cacheKey[i]);
            }
        }
        // source is overwritten with "sgs-exp". HashMap keys are case-sensitive, so the added
        // "Content-Type" sits beside buildPhotoHeader's lowercase "content-type" and both entries
        // stay in the map.
        final HashMap<String, String> headrMap = buildPhotoHeader();
        headrMap.put("source", "sgs-exp");
        headrMap.put("Content-Type", "application/json; charset=utf-8");
        if (headers != null) {
            ReadableMapKeySetIterator readableMapKeySetIterator = headers.keySetIterator();
            while (readableMapKeySetIterator.hasNextKey()) {
                String key = readableMapKeySetIterator.nextKey();
                switch (headers.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("headers could not null !");
                    case Boolean:
                        throw new JSApplicationIllegalArgumentException("headers could not boolean !");
                    case Number:
                        throw new JSApplicationIllegalArgumentException("headers could not number !");
                    case String:
                        headrMap.put(key, headers.getString(key));
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("headers could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                }
            }

            // The stored token is written again only when headers is non-null and lacks a token.
            // Otherwise buildPhotoHeader's token stands.
            boolean isHasToken = headers.hasKey("token");
            if (!isHasToken) {
                headrMap.put("token", TokenManager.getToken());
            }
        }

        // The whole file is read into memory in 4 KiB chunks before sending, so the logged size is
        // the byte count of the request body.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        FileInputStream fis = null;
        // Without an uploadFilePath key, nothing is read and no request is made.
        if (paramsBean.hasKey("uploadFilePath")) {
            try {
                // A missing or unreadable file throws here and lands in the catch below, which
                // rejects the promise.
                fis = new FileInputStream(new File(paramsBean.getString("uploadFilePath")));
                byte[] buf = new byte[1024 * 4];
                int len;
                while ((len = fis.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                }
                try {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadOcrRequest()---fileSize = %d", bos.size());
                } catch (Exception e) {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadOcrRequest()---fileSize---exception = %s", e.getMessage());
                }
                ComRequestConfig config = new ComRequestConfig();
                config.setHost(host);
                config.setUrl(urlPath);
                config.setHeaders(headrMap);
                // The body is the raw file bytes, not a map, and sendPostHttpRequest always uses
                // POST.
                config.setBodyParam(bos.toByteArray());
                config.setJsonConvert(new PDJsonConvertImpl());
                config.setRequestType(0);
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, final String response) {
                        promise.resolve(response);
                    }

                    @Override
                    public void onFailed(int taskId, final String errorCode, final String message) {
                        promise.reject(errorCode, message);
                    }
                });
            } catch (Exception e) {
                // A failure while reading the file or starting the request ends here with a log
                // entry and rejects the promise.
                DigitalplatformLogUtils.e(e, "类图片上传构建内容失败");
                promise.reject(e);
            } finally {
                // Both streams are closed on every path, after success or failure.
                IOUtils.closeSilently(bos);
                IOUtils.closeSilently(fis);
            }
        }
    }

    /**
     * Called only from sendHttpRequest, which is why its message names that method.
     */
    private void logHeaderError(final String typeDesc, final String url, final String key) {
        BusinessLogUtils.d("SFHttpRequestModule.sendHttpRequest()-headers could not %s, url: %s, key: %s", typeDesc, url, key);
    }
}
