/*
 * Builds and starts HTTP tasks for business requests through the shared HttpTaskManager, and
 * registers each started task's id in a static concurrent set. Both entry points check the token
 * twice: once before any work, and again just before the task starts. On a missing token they call
 * onFailed with code -1 and return null, so callers must handle a null task. The host comes from
 * the config, or else from the fallback manager chosen by hostKey or from the default one. Each
 * started task is also put into taskContainer, keyed by task id, so completion callbacks can find
 * it and read its timing.
 */
package com.elmelix.base;

import android.text.TextUtils;

import com.google.common.collect.Sets;
import com.sf.NetLogUtils;
import com.sf.network.http.HttpRequestListener;
import com.sf.network.http.HttpRequestTask;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.fallback.FallbackManager;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.NetworkTimeRecord;
import com.elmelix.unite.business.base.bean.HttpConfigParamsBean;
import com.elmelix.unite.business.base.net.NetLogManager;
import com.elmelix.unite.business.base.net.badnet.BadNetReporter;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.HashMap;
import java.util.Set;

/**
 * @Description: 普感发送请求管理类
 */
public final class PDRequestManager extends ComRequestManager {

    /**
     * Ids of tasks started by either method go in before the task starts; in this class only
     * clearPdRequestTasks empties the set.
     */
    private static Set<Integer> pdRequestTasks = Sets.newConcurrentHashSet();

    /**
     * Returns the live field itself, so callers that modify the result change the shared set.
     */
    public static Set<Integer> getPdRequestTasks() {
        return pdRequestTasks;
    }

    public static void clearPdRequestTasks() {
        pdRequestTasks.clear();
    }

    /**
     * @param hostKey    用于切换多ip请求
     */
    public static HttpRequestTask uploadHttpRequest(
            String hostKey, final HashMap<String, Object> formParams,
            final ICallBack iCallBack,
            HttpConfigParamsBean httpConfigParamsBean,
            ComRequestConfig config) {
        // The early token check avoids building headers and a task that could never be sent.
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            BusinessLogUtils.d("ComRequestManager---uploadHttpRequest()---1---token is null---url = %s", config.getUrl());
            iCallBack.onFailed(-1, "token is null", " token is null ");
            return null;
        }
        // Stays 0 unless the bean gives a positive value, and with 0 builderReadTimeOut is never
        // called.
        int readTimeout = 0;
        if (httpConfigParamsBean != null) {
            if (httpConfigParamsBean.getReadTimeOut() > 0) {
                readTimeout = httpConfigParamsBean.getReadTimeOut();
            }
        }

        // Because this starts at 0, the ternaries below always take the default: 30 for
        // offlineTaskService URLs, 16 for every other URL.
        int connTimeout = 0;
        HttpNet.HttpMethod method = HttpNet.HttpMethod.METHOD_POST;
        // Adapted once here and shared by both listener paths, which pass it to the JSON
        // converter.
        final ICallBack2 callBack2 = callBackAdapter(iCallBack);

        if (!StringUtils.isEmpty(config.getUrl()) && config.getUrl().contains("offlineTaskService")) {
            connTimeout = connTimeout > 0 ? connTimeout : 30;  // 30秒超时
        } else {
            connTimeout = connTimeout > 0 ? connTimeout : 16;
        }

        // An explicit host in the config wins; only an empty one falls back to the fallback
        // manager's base URI.
        String host = config.getHost();
        if (StringUtils.isEmpty(config.getHost())) {
            if (StringUtils.isNotEmpty(hostKey)) {
                host = FallbackManager.getInstance(hostKey).getBaseUri();
            } else {
                host = FallbackManager.getInstance().getBaseUri();
            }
        }
        // Cleared before createHeaders reads the config.
        config.setVersion("");
        HashMap<String, String> headers = createHeaders(config);
        String tempRequestUrl = config.getUrl();
        if (tempRequestUrl.startsWith("http")) {
            BusinessLogUtils.e("sendHttpRequest urlPath 已经包含了host地址 ，urlPath ： %s", tempRequestUrl);
        } else {
            tempRequestUrl = host + tempRequestUrl;
        }
        // The listener's anonymous class can capture only final or effectively final locals, hence
        // these copies.
        final String requestUrl = tempRequestUrl;
        final HashMap<String, String> finalHeaders = headers;
        HttpRequestTask.Builder builder = new HttpRequestTask.Builder();
        builder.builderContext(getAppContext());
        builder.builderHeaders(headers).builderFormParams(formParams)
                .builderMethod(method)
                .builderConnectTimeOut(connTimeout)
                .builderUrl(requestUrl);

        if (readTimeout > 0) {
            builder.builderReadTimeOut(readTimeout);
        }

        // This is called after the default timeout was set, so a positive bean value replaces the
        // 30 or 16.
        if (httpConfigParamsBean != null && httpConfigParamsBean.getConnectTimeOut() > 0) {
            builder.builderConnectTimeOut(httpConfigParamsBean.getConnectTimeOut());
        }


        // The queue size and enqueue time are taken before the task exists, so the logs can set
        // them against the task's start and end times.
        int taskSize = HttpTaskManager.getInstance().getTaskSize();
        final long enqueueTime = System.currentTimeMillis();
        HttpRequestTask task = builder.builderListener(new HttpRequestListener() {
            @Override
            public boolean onSuccess(int id, String response) {
                String msgId = "";
                if (finalHeaders.containsKey("msgid")) {
                    msgId = finalHeaders.get("msgid");
                }
                boolean isGzip = isGzip(finalHeaders);
                // Success is always reported with status 200, whatever the server actually
                // returned.
                BadNetReporter.reporter404Reponse(msgId, 200, requestUrl);
                // If the task is no longer in taskContainer, logging and timing are skipped, but
                // the response is still converted and delivered.
                HttpRequestTask taskTmp = taskContainer.get(id);
                if (taskTmp != null) {
                    NetLogManager.httpSuccessLog(taskSize, enqueueTime, taskTmp.getStartTime(), taskTmp.getEndTime(), id, msgId, response, finalHeaders, requestUrl, formParams);
                    NetworkTimeRecord.setEndTime(isGzip, requestUrl, id, msgId, enqueueTime,
                            taskTmp.getStartTime(), taskTmp.getEndTime(), "success", 200, "");
                    taskContainer.remove(id);
                }
                // The converter's boolean result is handed back to the HTTP engine as this
                // callback's result.
                return getJsonConvert(config).convertSuccResponse(id, response, callBack2);
            }

            @Override
            public void onFailed(int id, int errorCode, String msg) {
                String msgId = "";
                if (finalHeaders.containsKey("msgid")) {
                    msgId = finalHeaders.get("msgid");
                }
                boolean isGzip = isGzip(finalHeaders);
                // The engine's error code is passed on unchanged to the reporter, the logs and the
                // converter.
                BadNetReporter.reporter404Reponse(msgId, errorCode, requestUrl);
                HttpRequestTask taskTmp = taskContainer.get(id);
                if (taskTmp != null) {
                    NetLogManager.httpErrorLog(taskSize, enqueueTime, taskTmp.getStartTime(), taskTmp.getEndTime(), id, msgId, errorCode, msg, finalHeaders, requestUrl, formParams);
                    NetworkTimeRecord.setEndTime(isGzip, requestUrl, id, msgId, enqueueTime, taskTmp.getStartTime(),
                            taskTmp.getEndTime(), "fail", errorCode, msg);
                    taskContainer.remove(id);
                }
                getJsonConvert(config).convertErrorResponse(id, errorCode, msg, callBack2);
            }
        }).build();
        // The id is assigned after build; the listener later looks the task up in taskContainer by
        // this id.
        task.setTaskId(IDUtils.getUUID().hashCode());
        int taskId = task.getTaskId();
        String msgId = "";
        if (finalHeaders.containsKey("msgid")) {
            msgId = finalHeaders.get("msgid");
        }
        NetLogManager.setEnqueueTime(taskId, msgId, requestUrl, System.currentTimeMillis(), taskSize);
        // The token may have been cleared while the task was being built; in that case the task is
        // neither registered nor started.
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            BusinessLogUtils.d("ComRequestManager---HttpRequestTask()---2---token is null---url = %s", tempRequestUrl);
            iCallBack.onFailed(-1, "token is null", " token is null ");
            return null;
        }
        getPdRequestTasks().add(task.getTaskId());
        task.setHandler(null);
        BusinessLogUtils.d("businessRequestId: %s \n  urlPath  %s \n  header: %s\n  params:  %s\n ", task.getTaskId(), requestUrl, headers.toString(), formParams);
        task.setPriority(config.getTaskPriority());
        // The task is registered before startHttpTask so a fast callback can find it by id.
        taskContainer.put(task.getTaskId(), task);
        HttpTaskManager.getInstance().startHttpTask(task);
        return task;
    }

    /**
     * @param config requestParams and requestBody
     */
    public static HttpRequestTask sendHttpRequest(ComRequestConfig config, HttpNet.HttpMethod method, ICallBack2 iCallBack) {
        // Same early token guard as uploadHttpRequest, but the ICallBack2 failure takes a fourth
        // argument, passed as null.
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            BusinessLogUtils.d("PDRequestManager.sendHttpRequest()-1-token is null-url = %s", config.getUrl());
            iCallBack.onFailed(-1, "token is null", " token is null ", null);
            return null;
        }
        // A positive timeout in the config is kept; 0 or less falls back to 30 for
        // offlineTaskService URLs and 16 otherwise.
        int connTime = config.getConnTimeout();
        String urlPath = config.getUrl();

        if (!StringUtils.isEmpty(urlPath) && urlPath.contains("offlineTaskService")) {
            connTime = connTime > 0 ? connTime : 30;  // 30秒超时
        } else {
            connTime = connTime > 0 ? connTime : 16;
        }

        String host = config.getHost();
        String hostKey = config.getHostKey();
        if (StringUtils.isEmpty(host)) {
            if (StringUtils.isNotEmpty(hostKey)) {
                host = FallbackManager.getInstance(hostKey).getBaseUri();
            } else {
                host = FallbackManager.getInstance().getBaseUri();
            }
        } else {
            // Only an explicit host is logged; a fallback host is used without logging.
            NetLogUtils.d("PDRequestManager.sendRequest()-host: " + host + ", url: " + urlPath);
        }

        // An absolute urlPath is used as is; otherwise the resolved host is prefixed.
        final String requestUrl = urlPath.startsWith("http") ? urlPath : (host + urlPath);
        final int taskSize = HttpTaskManager.getInstance().getTaskSize();
        HashMap<String, String> headers = createHeaders(config);
        // The task and its listener come from createHttpRequestTask, which receives the queue
        // size, headers, method, timeout, URL and callback built here.
        HttpRequestTask task = createHttpRequestTask(taskSize, config, headers, method, connTime, requestUrl, iCallBack);
        // Only the image-upload endpoint logs the request body bytes for the method, before the
        // task is enqueued.
        if(requestUrl != null && requestUrl.contains("/sgs-gateway-sync/syncquery/uploadImageToWbep")){
            NetLogManager.deleteImageInfoLog(task.getTaskId(), requestUrl, headers.toString(),
                    config.getBodyParamByte(method),"",0,"", 1);
        }
        // The msgid header is logged when present, otherwise an empty string.
        NetLogManager.setEnqueueTime(task.getTaskId(), headers.containsKey("msgid")?
                headers.get("msgid") : "", requestUrl, System.currentTimeMillis(), taskSize);

        // The second token check comes after building and logging, so a rejected task still has an
        // enqueue-time log entry.
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            BusinessLogUtils.d("PDRequestManager.sendHttpRequest()-2-token is null---url = %s", config.getUrl());
            iCallBack.onFailed(-1, "token is null", "token is null", null);
            return null;
        }
        getPdRequestTasks().add(task.getTaskId());
        task.setPriority(config.getTaskPriority());
        // As in uploadHttpRequest, the task is registered in both collections before it starts.
        taskContainer.put(task.getTaskId(), task);
        HttpTaskManager.getInstance().startHttpTask(task);
        return task;
    }


}
