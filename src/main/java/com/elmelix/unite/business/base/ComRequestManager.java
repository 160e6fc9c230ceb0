/*
 * Builds, starts and tracks HTTP tasks. A config with request type 0 goes to PDRequestManager; any
 * other becomes an HttpRequestTask with a resolved URL, a connect timeout and a common header set,
 * started through HttpTaskManager. createHeaders builds the headers, using buildHeader for
 * defaults and then addDistCode and addCommData. Each task is stored in taskContainer under its
 * ID. Its listener reads the task back for timing logs, removes it and passes the response to the
 * IJsonConvert from getJsonConvert, which calls the ICallBack2. init sets the fallback converter
 * and app ID.
 */
package com.elmelix.unite.business.base;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.sf.NetLogUtils;
import com.sf.network.http.HttpRequestListener;
import com.sf.network.http.HttpRequestTask;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.fallback.FallbackManager;
import com.elmelix.base.AppContext;
import com.elmelix.base.PDRequestManager;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.base.bean.HttpConfigParamsBean;
import com.elmelix.unite.business.base.bean.HttpResultBean;
import com.elmelix.unite.business.base.bean.LocationParamsBean;
import com.elmelix.unite.business.base.net.IJsonConvert;
import com.elmelix.unite.business.base.net.NetConfig;
import com.elmelix.unite.business.base.net.NetLogManager;
import com.elmelix.unite.business.base.net.badnet.BadNetReporter;
import com.elmelix.unite.business.listener.LoginListener;
import com.elmelix.unite.business.networktime.NetworkTime;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.user.UserCityUtil;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.DataTimeUtil;
import com.elmelix.unite.business.utils.HttpUtils;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络层  入口
 * 统一网络请求模块：对项目中的网络通用配置进行封装，
 * 主要包括：构建json通用headers、header参数公共处理、打印日志等等
 */
public class ComRequestManager {
    /**
     * When a URL contains this path, checkPrintParam returns an empty string instead of the params
     * text.
     */
    private static final String OCR_IMAGE_PATH = "/img/sgs-exp/upload?t=1";
    /**
     * Default connect timeout for URLs without offlineTaskService, used when no positive timeout
     * is given.
     */
    public static final int ONLINE_REQUEST_CONN_TIMEOUT = 16;
    /**
     * Default connect timeout for URLs that contain offlineTaskService.
     */
    public static final int OFFLINE_REQUEST_CONN_TIMEOUT = 30;
    /**
     * Started tasks keyed by task ID. An entry is put just before startHttpTask and removed in the
     * success and failure listeners. When an entry is gone, the listeners log the current time as
     * start and end.
     */
    public static ConcurrentHashMap<Integer,HttpRequestTask> taskContainer = new ConcurrentHashMap<>();
    /**
     * Supplies the IJsonConvert when a request config has none; set only by init.
     */
    private static NetConfig netConfig;
    /**
     * Sent as the appid header by buildHeader.
     */
    private static String mAppId;
    /**
     * Version header used by createHeaders when the config's version is empty.
     */
    private static String mVersion = "1.0";

    /**
     * Clearing taskContainer means tasks still running find no entry and log a zero duration.
     */
    public static void init(NetConfig config, String appId) {
        netConfig = config;
        mAppId = appId;
        taskContainer.clear();
    }

    /**
     * Uses the app ID hmt.
     */
    public static void init(NetConfig config) {
        init(config, "hmt");
    }

    /**
     * Cancels through HttpTaskManager only; this method does not touch taskContainer.
     */
    public static void cancelTask(HttpRequestTask task) {
        HttpTaskManager.getInstance().cancelHttpTask(task);
    }

    /**
     * Only empties taskContainer and makes no call to HttpTaskManager.
     */
    public static void cancelAllTasks(){
        taskContainer.clear();
    }

    /**
     * Sends formParams as a POST form and returns the started task. Returns null without sending
     * when callBack is null. Request type 0 is handed to PDRequestManager instead.
     */
    public static HttpRequestTask uploadHttpRequest(String hostKey, final HashMap<String, Object> formParams,
                                                    final ICallBack callBack, HttpConfigParamsBean configParamsBean, final ComRequestConfig config) {
        if (callBack == null) {
            BusinessLogUtils.d("ComRequestManager---uploadHttpRequest()---callback is null---url = %s", config.getUrl());
            return null;
        }
        if (config.getRequestType() == 0) {
            return PDRequestManager.uploadHttpRequest(hostKey, formParams, callBack, configParamsBean, config);
        }
        // Set on the builder only when configParamsBean gives a positive read timeout.
        int readTimeOut = 0;
        if (configParamsBean != null && configParamsBean.getReadTimeOut() > 0) {
            readTimeOut = configParamsBean.getReadTimeOut();
        }

        // Starts at 0, so the check below always picks a default: 30 for a URL containing
        // offlineTaskService, otherwise 16. A positive connect timeout in configParamsBean
        // overrides it after the builder is set up.
        int connTimeout = 0;
        HttpNet.HttpMethod method = HttpNet.HttpMethod.METHOD_POST;

        final ICallBack2 callBack2 = callBackAdapter(callBack);

        if (!StringUtils.isEmpty(config.getUrl()) && config.getUrl().contains("offlineTaskService")) {
            connTimeout = connTimeout > 0 ? connTimeout : OFFLINE_REQUEST_CONN_TIMEOUT;
        } else {
            connTimeout = connTimeout > 0 ? connTimeout : ONLINE_REQUEST_CONN_TIMEOUT;
        }

        // An explicit host in the config wins. Otherwise FallbackManager supplies the base URI,
        // from hostKey's instance when hostKey is non-empty.
        String host = config.getHost();

        if (StringUtils.isEmpty(config.getHost())) {
            if (StringUtils.isNotEmpty(hostKey)) {
                host = FallbackManager.getInstance(hostKey).getBaseUri();
            } else {
                host = FallbackManager.getInstance().getBaseUri();
            }
        }
        // With an empty version, createHeaders falls back to mVersion when it builds default
        // headers.
        config.setVersion("");
        HashMap<String,String> headers = createHeaders(config);

        // A URL starting with http is kept and logged as an error. Other paths get the host
        // prefix; for example, host H and path /p give H/p.
        String tempRequestUrl = config.getUrl();
        if (tempRequestUrl.startsWith("http")) {
            BusinessLogUtils.e("sendHttpRequest urlPath 已经包含了host地址 ，urlPath ： %s", tempRequestUrl);
        } else {
            tempRequestUrl = host + tempRequestUrl;
        }
        final String requestUrl = tempRequestUrl;

        final HashMap<String, String> finalHeaders = headers;
        HttpRequestTask.Builder builder = new HttpRequestTask.Builder();
        builder.builderContext(getAppContext());
        builder.builderHeaders(headers)
                .builderFormParams(formParams)
                .builderMethod(method)
                .builderConnectTimeOut(connTimeout)
                .builderUrl(requestUrl);
        if (readTimeOut > 0) {
            builder.builderReadTimeOut(readTimeOut);
        }
        if (configParamsBean != null && configParamsBean.getConnectTimeOut() > 0) {
            builder.builderConnectTimeOut(configParamsBean.getConnectTimeOut());
        }

        // Number of tasks HttpTaskManager holds at build time; it goes to the success and error
        // logs with enqueueTime.
        final int taskSize = HttpTaskManager.getInstance().getTaskSize();
        final long enqueueTime = System.currentTimeMillis();
        HttpRequestTask task = builder.builderListener(new HttpRequestListener() {
            @Override
            public boolean onSuccess(int taskId, String result) {
                String msgId;
                // msgid falls back to an empty string when the headers have none.
                if (finalHeaders.containsKey("msgid")) {
                    msgId = finalHeaders.get("msgid");
                } else {
                    msgId = "";
                }
                boolean isGzip = isGzip(finalHeaders);
                // Reports status 200 on success and the error code on failure, together with the
                // msgid and URL.
                BadNetReporter.reporter404Reponse(msgId, 200, requestUrl);

                HttpRequestTask taskTmp = taskContainer.get(taskId);
                // the task may already have been removed from the container
                long now = System.currentTimeMillis();
                // With no entry, start and end both equal now, so the logged duration is zero.
                long startTime = taskTmp != null ? taskTmp.getStartTime() : now;
                long endTime = taskTmp != null ? taskTmp.getEndTime() : now;
                NetLogManager.httpSuccessLog(taskSize, enqueueTime, startTime,
                        endTime, taskId, msgId, result, finalHeaders, requestUrl, formParams);
                NetworkTimeRecord.setEndTime(isGzip, requestUrl, taskId, msgId, enqueueTime,
                        startTime, endTime, "success", 200, "");
                // Removed before conversion, so the container no longer holds the task when the
                // callback runs.
                taskContainer.remove(taskId);
                // The converter's boolean becomes the listener's return value.
                return getJsonConvert(config).convertSuccResponse(taskId, result, callBack2);
            }

            @Override
            public void onFailed(int taskId, int errorCode, String msg) {
                String msgId;
                if (finalHeaders.containsKey("msgid")) {
                    msgId = finalHeaders.get("msgid");
                } else {
                    msgId = "";
                }
                boolean isGzip = isGzip(finalHeaders);
                BadNetReporter.reporter404Reponse(msgId, errorCode, requestUrl);

                // Same fallback as in onSuccess: with no entry, start and end are both the current
                // time.
                HttpRequestTask taskTmp = taskContainer.get(taskId);
                if (taskTmp != null) {
                    NetLogManager.httpErrorLog(taskSize, enqueueTime, taskTmp.getStartTime(),
                            taskTmp.getEndTime(), taskId, msgId, errorCode, msg, finalHeaders, requestUrl, formParams);
                    NetworkTimeRecord.setEndTime(isGzip, requestUrl, taskId, msgId, enqueueTime,
                            taskTmp.getStartTime(), taskTmp.getEndTime(), "fail", errorCode, msg);
                } else {
                    long time = System.currentTimeMillis();
                    NetLogManager.httpErrorLog(taskSize, enqueueTime, time, time, taskId, msgId, errorCode, msg, finalHeaders, requestUrl, formParams);
                    NetworkTimeRecord.setEndTime(isGzip, requestUrl, taskId, msgId, enqueueTime,
                            time, time, "fail", errorCode, msg);
                }
                taskContainer.remove(taskId);
                getJsonConvert(config).convertErrorResponse(taskId, errorCode, msg, callBack2);
            }
        }).build();
        // The ID is the hash of a fresh UUID string. It is the key in taskContainer and appears in
        // the logs.
        task.setTaskId(IDUtils.getUUID().hashCode());
        task.setHandler(null);
        // Logs a copy of the headers with the token value replaced by ***. The headers sent with
        // the request are unchanged.
        HashMap<String, String> logHeaders = new HashMap<>(headers);
        if (logHeaders.containsKey("token")) {
            logHeaders.put("token", "***");
        }
        BusinessLogUtils.e(
                "businessRequestId: %s \n  urlPath  %s \n  header: %s\n  params:  %s\n ",
                task.getTaskId(), requestUrl, logHeaders.toString(), formParams);

        task.setPriority(config.getTaskPriority());
        // Stored before starting so the listener can read the task's start and end times.
        taskContainer.put(task.getTaskId(), task);
        HttpTaskManager.getInstance().startHttpTask(task);
        return task;
    }

    /**
     * True only when Accept-Encoding is exactly gzip; a missing header gives false.
     */
    public static boolean isGzip(HashMap<String, String> finalHeaders) {
        String isGzipHeader = "";
        if (finalHeaders.containsKey("Accept-Encoding")) {
            isGzipHeader = finalHeaders.get("Accept-Encoding");

        }
        return isGzipHeader.equals("gzip");
    }

    /**
     * Returns silently on a null config or callback, and adapts ICallBack to ICallBack2.
     */
    public static void sendGetHttpRequest(ComRequestConfig config, ICallBack callBack) {
        if (config == null) {
            return;
        }

        if (callBack == null) {
            return;
        }
        sendGetHttpRequest(config, callBackAdapter(callBack));
    }

    /**
     * GET variant. The created task is not returned to the caller.
     */
    public static void sendGetHttpRequest(ComRequestConfig config, ICallBack2 callBack) {
        if (config == null) {
            return;
        }

        if (callBack == null) {
            return;
        }
        sendHttpRequest(config, HttpNet.HttpMethod.METHOD_GET, callBack);
    }

    public static void sendPostHttpRequest(ComRequestConfig config, ICallBack callBack) {
        if (config == null) {
            return;
        }

        if (callBack == null) {
            return;
        }
        sendPostHttpRequest(config, callBackAdapter(callBack));
    }

    /**
     * POST variant. Like the GET variant, it does not return the task.
     */
    public static void sendPostHttpRequest(ComRequestConfig config, ICallBack2 callBack) {
        if (config == null) {
            return;
        }

        if (callBack == null) {
            return;
        }
        sendHttpRequest(config, HttpNet.HttpMethod.METHOD_POST, callBack);
    }

    /**
     * Public form that returns the task. For request type 0 it returns whatever PDRequestManager
     * gives.
     */
    public static HttpRequestTask sendHttpRequest(ComRequestConfig config, HttpNet.HttpMethod method, ICallBack callBack) {
        return sendHttpRequest(config, method, callBackAdapter(callBack));
    }

    private static HttpRequestTask sendHttpRequest(ComRequestConfig config, HttpNet.HttpMethod method,
                                                   ICallBack2 callBack2) {
        if (config == null) {
            BusinessLogUtils.d("ComRequestManager---config()---callback is null");
            return null;
        }

        if (callBack2 == null) {
            BusinessLogUtils.d("ComRequestManager---sendHttpRequest()---callback is null---url = %s", config.getUrl());
            return null;
        }

        if (config.getRequestType() == 0) {
            return PDRequestManager.sendHttpRequest(config, method, callBack2);
        }

        // A positive connect timeout from the config is kept. Zero or less falls back by URL: a
        // path with offlineTaskService gets 30, any other gets 16.
        int connTimeout = config.getConnTimeout();
        String urlPath = config.getUrl();
        if (!StringUtils.isEmpty(urlPath) && urlPath.contains("offlineTaskService")) {
            connTimeout = connTimeout > 0 ? connTimeout : OFFLINE_REQUEST_CONN_TIMEOUT;
        } else {
            connTimeout = connTimeout > 0 ? connTimeout : ONLINE_REQUEST_CONN_TIMEOUT;
        }

        final String host = config.getHost();
        String hostKey = config.getHostKey();

        // With an empty host, FallbackManager's base URI is used, chosen by hostKey when it is
        // set. An explicit host is only logged.
        String tempHost = host;
        if (StringUtils.isEmpty(host)) {
            if (StringUtils.isNotEmpty(hostKey)) {
                tempHost = FallbackManager.getInstance(hostKey).getBaseUri();
            } else {
                tempHost = FallbackManager.getInstance().getBaseUri();
            }

        } else {
            NetLogUtils.d("ComRequestManager---sendRequest()---host: " + tempHost + ", url: " + urlPath);
        }

        // A path starting with http is sent as it is; any other gets the resolved host in front.
        String requestUrl = urlPath;
        if (!urlPath.startsWith("http")) {
            requestUrl = tempHost + urlPath;
        }
        final int taskSize = HttpTaskManager.getInstance().getTaskSize();
        HashMap<String, String> headers = createHeaders(config);
        HttpRequestTask task = createHttpRequestTask(taskSize, config, headers, method, connTimeout, requestUrl, callBack2);
        // Uploads to this path get an extra record through NetLogManager.deleteImageInfoLog, with
        // the task ID, headers and body bytes.
        if (requestUrl != null && requestUrl.contains("/sgs-gateway-sync/syncquery/uploadImageToWbep")) {
            NetLogManager.deleteImageInfoLog(task.getTaskId(), requestUrl, headers.toString(),
                    config.getBodyParamByte(method), "", 0, "", 1);
        }
        task.setPriority(config.getTaskPriority());

        taskContainer.put(task.getTaskId(), task);

        HttpTaskManager.getInstance().startHttpTask(task);
        return task;
    }

    /**
     * Builds the params text for logging: empty for the OCR path, otherwise the serialized map.
     * For uploadImageToWbep, the imageStream entry is first removed from the passed map itself.
     */
    private static String checkPrintParam(String url, HashMap<String, Object> map) {
        if (url.contains(OCR_IMAGE_PATH)) {
            return "";
        }
        if (url.contains("/sgs-gateway-sync/syncquery/uploadImageToWbep")) {
            map.remove("imageStream");
            return new String(HttpUtils.map2bytes(map));
        }
        return new String(HttpUtils.map2bytes(map));
    }

    public static Context getAppContext() {
        return AppContext.getAppContext();
    }

    /**
     * True for null, empty, the text null in any case, or text made only of spaces, tabs, CR and
     * LF. For example, "NULL" and " \t" count as empty, but " a " does not.
     */
    static public boolean isEmpty(String input) {
        if (input == null || "".equals(input) || "null".equalsIgnoreCase(input))
            return true;

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * The config's converter wins; otherwise netConfig's, which init sets.
     */
    public static IJsonConvert getJsonConvert(ComRequestConfig config) {
        if (config == null || config.getJsonConvert() == null) {
            return netConfig.getJsonConvert();
        }
        return config.getJsonConvert();
    }

    /**
     * Success is forwarded unchanged. On failure the params list is dropped, and only the ID, code
     * and message reach the ICallBack.
     */
    public static ICallBack2 callBackAdapter(final ICallBack callBack) {
        return new ICallBack2() {
            @Override
            public void onSuccess(int taskId, String result) {
                callBack.onSuccess(taskId, result);
            }

            @Override
            public void onFailed(int taskId, String errorCode, String msg, List<String> params) {
                callBack.onFailed(taskId, errorCode, msg);
            }
        };
    }

    /**
     * On logout it clears PDRequestManager's tasks; login does nothing.
     */
    public static LoginListener loginListener = new LoginListener() {
        @Override
        public void logout() {
            PDRequestManager.clearPdRequestTasks();
        }

        @Override
        public void login() {

        }
    };

    /**
     * 创建 header
     */
    public static HashMap<String,String> createHeaders(ComRequestConfig config) {
        // The token is read from the config headers before they may be replaced. It is put back
        // last, so it overrides any token added in between.
        String token = "";
        HashMap<String,String> headers = config.getHeaders();
        if (headers != null && !StringUtil.isEmpty(headers.get("token"))) {
            token = headers.get("token");
        }

        // Defaults are built only when the config gives no headers. The token then comes from
        // TokenManager via buildHeader, because token above stays empty. Otherwise entries are
        // added to the map the config returned.
        if (headers == null || headers.isEmpty()) {
            if (TextUtils.isEmpty(config.getVersion())) {
                headers = buildHeader(mVersion);
            } else {
                headers = buildHeader(config.getVersion());
            }
        }
        //添加头部distcode
        addDistCode(headers);
        //添加公共header数据
        addCommData(headers);
        // A msgid set by the caller is kept; the listeners read it for logging and reporting.
        if (!headers.containsKey("msgid")) {
            headers.put("msgid", IDUtils.getUUID());
        }

        if (!StringUtil.isEmpty(token)) {
            Log.e("token", "token:***");
            headers.put("token", token);
        }
        return headers;
    }

    /**
     * 构建 header
     */
    public static HashMap<String,String> buildHeader(String requestVersion) {
        // Each call makes a new map with a new msgid and the current location, token, city and
        // device values.
        HashMap<String,String> map = new HashMap<>();
        CourierLocationBean locationBean = CourierLocationManager.getInstance().getLocationBean();
        map.put("ehead", LocationParamsBean.getDefaultLocationBean(locationBean));
        map.put("msgid", IDUtils.getUUID());
        map.put("version", requestVersion);
        map.put("token", TokenManager.getToken());
        // citycode is added only when UserCityUtil returns a non-null city.
        if (StringUtils.isNotNull(UserCityUtil.getUserCity())) {
            map.put("citycode", UserCityUtil.getUserCity());
        }
        map.put("appid", mAppId);
        map.put("sgs-lat", locationBean.getLatitude());
        map.put("sgs-lng", locationBean.getLongitude());
        map.put("Accept", "application/json");
        map.put("content-type", "application/json");

        map.put("app_v", AppUtils.getVersionName(AppContext.getAppContext()));
        map.put("manu", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("os", "android");
        return map;
    }

    /**
     * 创建 Http 请求任务
     */
    public static HttpRequestTask createHttpRequestTask(final int taskSize,
                                                        final ComRequestConfig config,
                                                        final HashMap<String,String> headers,
                                                        HttpNet.HttpMethod method,
                                                        int connTimeout,
                                                        final String requestUrl, final ICallBack2 callBack2) {
        // Serialized once for the logs; the request body below calls getBodyParamByte again.
        final byte[] body = config.getBodyParamByte(method);
        HttpRequestTask.Builder builder = new HttpRequestTask.Builder();
        builder.builderContext(getAppContext());
        builder.builderHeaders(headers)
                .builderMethod(method)
                .builderConnectTimeOut(connTimeout)
                .builderUrl(requestUrl);
        // A multipart/form-data config sends getBodyParam as form fields; any other content type
        // sends the byte body.
        if ("multipart/form-data".equals(config.getContentType())) {
            builder.builderFormParams(config.getBodyParam());
        } else {
            builder.builderContent(config.getBodyParamByte(method));
        }
        if (config.getReadTimeOut() > 0) {
            builder.builderReadTimeOut(config.getReadTimeOut());
        }
        // Taken at build time and passed to the logs beside the task's start and end times.
        final long enqueueTime = System.currentTimeMillis();
        HttpRequestTask task = builder.builderListener(new HttpRequestListener() {
            @Override
            public boolean onSuccess(int taskId, String result) {
                String msgId;
                if (headers.containsKey("msgid")) {
                    msgId = headers.get("msgid");
                } else {
                    msgId = "";
                }
                boolean isGzip = isGzip(headers);
                BadNetReporter.reporter404Reponse(msgId, 200, requestUrl);

                HttpRequestTask taskTmp = taskContainer.get(taskId);
                // the task may already have been removed from the container
                long now = System.currentTimeMillis();
                long startTime = taskTmp != null ? taskTmp.getStartTime() : now;
                long endTime = taskTmp != null ? taskTmp.getEndTime() : now;
                NetLogManager.httpSuccessLog(taskSize, enqueueTime, startTime,
                        endTime, taskId, msgId, result, headers, requestUrl, body);
                // Timing is recorded only when isTraceRequest is set, unlike uploadHttpRequest,
                // which always records it.
                if (config.isTraceRequest()) {
                    NetworkTimeRecord.setEndTime(isGzip, requestUrl, taskId, msgId, enqueueTime,
                            startTime, endTime, "success", 200, "");

                }
                // For check-in responses, the date field is parsed to a time value and given to
                // NetworkTime. Any exception is logged, and the response is still converted.
                if (requestUrl.contains("/user/unite/checkin")) {
                    try {
                        HttpResultBean httpResultBean = new HttpResultBean(result);
                        String datahttp = httpResultBean.date;
                        long timelong = DataTimeUtil.getTimeLong(datahttp);
                        BusinessLogUtils.d("ComRequestManager /user/unite/checkin---timelong: %s", timelong);
                        NetworkTime.recordTime(String.valueOf(timelong));
                    } catch (Exception e) {
                        BusinessLogUtils.d("ComRequestManager /user/unite/checkin: " + e.getLocalizedMessage());
                    }
                }
                taskContainer.remove(taskId);
                return getJsonConvert(config).convertSuccResponse(taskId, result, callBack2);
            }

            @Override
            public void onFailed(int taskId, int errorCode, String msg) {
                String msgId;
                if (headers.containsKey("msgid")) {
                    msgId = headers.get("msgid");
                } else {
                    msgId = "";
                }
                boolean isGzip = isGzip(headers);
                BadNetReporter.reporter404Reponse(msgId, errorCode, requestUrl);

                HttpRequestTask taskTmp = taskContainer.get(taskId);
                if (taskTmp != null) {
                    NetLogManager.httpErrorLog(taskSize, enqueueTime, taskTmp.getStartTime(),
                            taskTmp.getEndTime(), taskId, msgId, errorCode, msg, headers, requestUrl, body);
                    if (config.isTraceRequest()) {
                        NetworkTimeRecord.setEndTime(isGzip, requestUrl, taskId, msgId, enqueueTime,
                                taskTmp.getStartTime(), taskTmp.getEndTime(), "fail", errorCode, msg);
                    }
                } else {
                    long time = System.currentTimeMillis();
                    NetLogManager.httpErrorLog(taskSize, enqueueTime, time, time, taskId, msgId, errorCode, msg, headers, requestUrl, body);
                    if (config.isTraceRequest()) {
                        NetworkTimeRecord.setEndTime(isGzip, requestUrl, taskId, msgId, enqueueTime,
                                time, time, "fail", errorCode, msg);
                    }
                }
                taskContainer.remove(taskId);
                getJsonConvert(config).convertErrorResponse(taskId, errorCode, msg, callBack2);
            }
        }).build();
        // A cache TTL is set only for a positive cache time.
        if (config.getCacheTime() > 0) {
            task.setCacheTtl(config.getCacheTime());
        }
        task.setTaskId(IDUtils.getUUID().hashCode());
        task.setHandler(null);
        return task;
    }

    public static NetConfig getNetConfig() {
        return netConfig;
    }

    public static String sgsDistCode;
    public static final String SGS_DISTCODE = "sgs-distcode";

    /**
     * Adds sgs-distcode only when setSgsDistCode has given a non-empty code. Returns the same map.
     */
    public static HashMap<String,String> addDistCode(HashMap<String,String> headers) {
        if (!TextUtils.isEmpty(sgsDistCode)) {
            headers.put(SGS_DISTCODE, sgsDistCode);
        }
        return headers;
    }

    /**
     * Fills app_v, manu, model and os only where they are absent, so values from buildHeader or
     * the caller stay.
     */
    private static HashMap<String,String> addCommData(HashMap<String,String> headers) {
        if (!headers.containsKey("app_v")) {
            headers.put("app_v", AppUtils.getVersionName(AppContext.getAppContext()));
        }
        if (!headers.containsKey("manu")) {
            headers.put("manu", Build.MANUFACTURER);
        }
        if (!headers.containsKey("model")) {
            headers.put("model", Build.MODEL);
        }
        if (!headers.containsKey("os")) {
            headers.put("os", "android");
        }
        return headers;
    }

    /**
     * Later requests pick up the new code in createHeaders.
     */
    public static void setSgsDistCode(String distCode) {
        sgsDistCode = distCode;
    }
}
