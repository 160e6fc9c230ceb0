/*
 * Runs an online update for one sysCode in two steps. getUpdateConfig posts a signed SDK config
 * query, and each of its failure paths moves on to update, as does a successful response that
 * carries obj. update rejects overlapping or invalid calls, then posts a signed request for
 * template and resource package info. It hands the configured templates to TemplateManager and the
 * package list to ResManager. Both managers report through mInnerListener, which keeps one busy
 * flag per half and relays results to the optional outside listeners.
 */
package com.elmelix.update;

import android.text.TextUtils;

import com.elmelix.cloudprint.InitConfig;
import com.elmelix.cloudprint.InnerCloudPrintManager;
import com.elmelix.common.data.ClassifyData;
import com.elmelix.log.PrintLogger;
import com.elmelix.model.ApiConfig;
import com.elmelix.model.CloudClientUrl;
import com.elmelix.model.DataFetcher;
import com.elmelix.model.Headers;
import com.elmelix.update.listener.ResUpdateListener;
import com.elmelix.update.listener.TemplateUpdateListener;
import com.elmelix.update.listener.UpdateListener;
import com.elmelix.update.request.APIContentLoader;
import com.elmelix.update.res.ResManager;
import com.elmelix.update.response.ResourcePkgInfos;
import com.elmelix.update.response.TemplateAndResInfoBean;
import com.elmelix.utils.CloudPrintDataUtils;
import com.elmelix.utils.CommonUtil;
import com.elmelix.utils.StringUtils;

import java.security.SecureRandom;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager {

    private static final String TAG = "UpdateManager-";
    /**
     * Receives configuredTemplates in update and answers getTmpContent lookups.
     */
    private final TemplateManager mItemManager;
    /**
     * Receives resourcePkgInfos in update and answers getResFile lookups.
     */
    private final ResManager mResManager;
    /**
     * Stays null until its setter is called; every relay in mInnerListener checks for null, so
     * without a listener results are only tracked internally.
     */
    private TemplateUpdateListener mTemplateUpdateListener;
    private ResUpdateListener mResUpdateListener;

    /**
     * The one callback handed to both managers. It keeps the busy flags and reads the outside
     * listener fields at callback time, so a listener set during an update still gets that
     * update's result.
     */
    UpdateListener mInnerListener = new UpdateListener() {
        // Volatile so a flag cleared in a loader callback is seen by isUpdating when it runs on
        // another thread.
        private volatile boolean isResUpdating;
        private volatile boolean isTepUpdating;

        @Override
        public void onResUpdateSuccess(String resVersion) {
            // The flag is cleared before the outside callback, so a listener that calls update
            // from inside it is not rejected as busy, provided the template half has also
            // finished.
            setResUpdateFinish();
            //在结束后传回成功
            if (mResUpdateListener != null) {
                mResUpdateListener.onResUpdateSuccess(resVersion);
            }
        }

        @Override
        public void onResUpdateFail(int code, String message) {
            setResUpdateFinish();
            //在结束后传回失败
            if (mResUpdateListener != null) {
                mResUpdateListener.onResUpdateFail(code, message);
            }
        }

        @Override
        public void onTemplateUpdate(String templateCode, String templateVersion) {
            // Per-template progress only; no flag changes here, so only onTemplateUpdateFinish
            // ends the template half.
            if (mTemplateUpdateListener != null) {
                mTemplateUpdateListener.onTemplateUpdate(templateCode, templateVersion);
            }
        }

        @Override
        public void onTemplateUpdateFinish(boolean success, String message) {
            setTepUpdateFinish();
            if (mTemplateUpdateListener != null) {
                mTemplateUpdateListener.onTemplateUpdateFinish(success, message);
            }
        }

        @Override
        public void onLoadFail(String message) {
            // Ends both halves at once: the template listener gets success=false and the resource
            // listener gets code -1000, both with the same message. update also calls this before
            // updateBegin when it rejects a call, where clearing flags that are already false
            // changes nothing.
            onTemplateUpdateFinish(false, message);
            onResUpdateFail(-1000, message);
        }

        private void setResUpdateFinish() {
            isResUpdating = false;
        }

        private void setTepUpdateFinish() {
            isTepUpdating = false;
        }


        @Override
        public void updateBegin() {
            // Both flags are set together, so isUpdating stays true until onTemplateUpdateFinish
            // and one of onResUpdateSuccess or onResUpdateFail have both arrived.
            isResUpdating = true;
            isTepUpdating = true;
        }

        // True while either half is still running. A new update() is let through only after both
        // halves finish.
        @Override
        public boolean isUpdating() {
            return isResUpdating || isTepUpdating;
        }
    };

    public UpdateManager() {
        mItemManager = new TemplateManager();
        mResManager = new ResManager();
    }


    /**
     * Signed POST of the SDK type and version. The response only chooses a log line before update
     * runs. If success is true but obj is absent, neither branch runs and update is not started.
     */
    public void getUpdateConfig(final String appVersion, final String sysCode) {

        APIContentLoader mLoader = new APIContentLoader();

        String url = ApiConfig.getUpdateConfigUrl();

        PrintLogger.d(TAG + "SDK配置查询接口：" + url);

        // Millisecond timestamp as a string; the same value is signed and sent as the reqTime
        // header, so both must come from this one variable.
        final String reqTime = String.valueOf(System.currentTimeMillis());

        final String body = makeConfigBody();

        final String signature;
        try {
            signature = StringUtils.signature(body, reqTime, InitConfig.getAppKey(sysCode));
        } catch (Exception e) {
            PrintLogger.d(TAG + "SDK配置查询接口 接口签名异常. " + e.getMessage());
            // A signing failure does not stop the update; control goes straight to update, which
            // signs its own request.
            update(appVersion, sysCode);
            return;
        }

        // sysCode is sent as a header only on this request; update's request carries it in the
        // body instead.
        final Headers headers = new Headers.Builder()
                .setHeader("reqTime", reqTime)
                .setHeader("signature", signature)
                .setHeader("sysCode", sysCode)
                .build();

        PrintLogger.d(TAG + "SDK配置查询接口请求头：" + headers.getHeaders().toString() + "body: " + body);

        CloudClientUrl mUrl = new CloudClientUrl.Builder()
                .method("POST")
                .headers(headers)
                .url(url)
                .body(body)
                .build();

        // Installs a new TLS socket factory as the process-wide HttpsURLConnection default before
        // each request.
        handleSSLHandshake();

        mLoader.buildLoadData(mUrl).loadData(new DataFetcher.DataCallback<String>() {
            @Override
            public void onDataReady(String data) {
                PrintLogger.d(TAG + "SDK配置查询接口响应：" + data);
                if (TextUtils.isEmpty(data)) {
                    PrintLogger.e(TAG + "SDK配置查询接口数据为空." + data);
                    update(appVersion, sysCode);
                    return;
                }
                try {
                    JSONObject dataObj = new JSONObject(data);
                    boolean success = dataObj.optBoolean("success");
                    if (!success) {
                        PrintLogger.d(TAG + " SDK配置查询接口响应：" + false);
                        update(appVersion, sysCode);
                        return;
                    }

                    JSONObject content = dataObj.optJSONObject("obj");
                    if (content != null) {
                        // Both branches call update; the flag only changes which log line is
                        // written.
                        boolean templateConfigUrlForScp = content.optBoolean("templateConfigUrlForScp");
                        if (templateConfigUrlForScp) {
                            PrintLogger.d(TAG + " SDK配置查询接口响应：新");
                            update(appVersion, sysCode);
                        } else {
                            PrintLogger.d(TAG + " SDK配置查询接口响应：旧");
                            update(appVersion, sysCode);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    PrintLogger.e(TAG, e);
                    // Malformed JSON also falls through to update.
                    update(appVersion, sysCode);
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                PrintLogger.e(TAG + "SDK配置查询接口，请求失败", e);
                // A network failure of the config query leads to update as well.
                update(appVersion, sysCode);
            }
        });
    }

    /**
     * The checks run in this order: busy, SDK init, secret key and appVersion. A busy rejection is
     * only logged, so the running update keeps its state; every other rejection goes through
     * onLoadFail, so both listeners hear of it.
     */
    public void update(final String appVersion, final String sysCode) {
        if (mInnerListener.isUpdating()) {
            PrintLogger.e(TAG + "升级正在进行中，请稍后再试");
            return;
        }

        if (!InnerCloudPrintManager.getInstance().isInit()) {
            PrintLogger.e(TAG + "请先初始化SDK");
            mInnerListener.onLoadFail("请先初始化SDK");
            return;
        }
        // Only the secret key's emptiness is checked here; the signature below is computed with
        // the app key.
        if (TextUtils.isEmpty(InitConfig.getSecretKey(sysCode)) || TextUtils.isEmpty(appVersion)) {
            PrintLogger.e(TAG + "设置的 secretKey 或 appVersion 不合法.");
            mInnerListener.onLoadFail("设置的 token 或 appVersion 不合法.");
            return;
        }
        // The flags are set only after every check passes. From here each exit must reach
        // onLoadFail or the managers' callbacks, otherwise isUpdating stays true and later calls
        // are rejected as busy.
        mInnerListener.updateBegin();

        APIContentLoader mLoader = new APIContentLoader();


        String url = ApiConfig.getTemplateListURL2();

        PrintLogger.d(TAG + "获取升级模板、资源包信息接口：" + url);

        final String reqTime = String.valueOf(System.currentTimeMillis());

        // If the JSON build fails this is an empty string, which is still signed and sent.
        final String body = makeRequestBodyNew(appVersion, sysCode);

        final String signature;
        try {
            signature = StringUtils.signature(body, reqTime, InitConfig.getAppKey(sysCode));
        } catch (Exception e) {
            // Clears the flags just set by updateBegin, so a later update is not blocked.
            mInnerListener.onLoadFail(TAG + "接口签名异常. " + e.getMessage());
            return;
        }

        // Only reqTime and signature are sent here, with no sysCode header as the config query
        // has.
        final Headers headers = new Headers.Builder()
                .setHeader("reqTime", reqTime)
                .setHeader("signature", signature)
                .build();

        PrintLogger.d(TAG + "获取升级模板、资源包信息接口请求头：" + headers.getHeaders().toString());

        CloudClientUrl mUrl = new CloudClientUrl.Builder()
                .method("POST")
                .headers(headers)
                .url(url)
                .body(body)
                .build();
        handleSSLHandshake();
        mLoader.buildLoadData(mUrl).loadData(new DataFetcher.DataCallback<String>() {
            @Override
            public void onDataReady(String data) {
                PrintLogger.d(TAG + "资源更新响应：" + data);
                if (TextUtils.isEmpty(data)) {
                    PrintLogger.e(TAG + "设置的 token 或 appVersion 不合法." + data);
                    mInnerListener.onLoadFail("升级接口响应数据为空.");
                    return;
                }
                try {

                    JSONObject dataObj = new JSONObject(data);
                    boolean success = dataObj.optBoolean("success");
                    if (!success) {
                        PrintLogger.d(TAG + " 在线更新响应：" + false);
                        mInnerListener.onLoadFail(" 在线更新响应：success = false.");
                        return;
                    }

                    // optString gives an empty string when obj is absent; the check below rejects
                    // a null bean or an empty configuredTemplates list.
                    String content = dataObj.optString("obj");
                    TemplateAndResInfoBean response = CloudPrintDataUtils.json2Bean(content, TemplateAndResInfoBean.class);
                    // Only configuredTemplates must be non-empty; resourcePkgInfos may be null or
                    // empty and is passed on unchanged.
                    if (response == null || CommonUtil.isEmpty(response.configuredTemplates)) {
                        mInnerListener.onLoadFail("获取升级模板、资源包信息失败");
                        return;
                    }
                    // Templates are started before resources. Both managers share mInnerListener,
                    // so the update counts as finished only when each half has reported.
                    mItemManager.update(response.configuredTemplates, sysCode, mInnerListener);
                    List<ResourcePkgInfos> resourcePkgInfos = response.resourcePkgInfos;
                    mResManager.update(resourcePkgInfos, sysCode, mInnerListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    PrintLogger.e(TAG, e);
                    // Any exception in this block, including one thrown from either manager's
                    // update, ends both halves through onLoadFail.
                    mInnerListener.onLoadFail(e.getMessage());
                }

            }

            @Override
            public void onLoadFailed(Exception e) {
                PrintLogger.e(TAG + "获取升级模板、资源包信息接口，请求失败", e);
                mInnerListener.onLoadFail("获取升级模板、资源包信息接口，请求失败");
            }
        });

    }

    /**
     * Keys are printSysCode, version and osType 1; a JSONException yields an empty string.
     */
    private String makeRequestBody(String appVersion, String sysCode) {

        JSONObject object = new JSONObject();
        try {
            object.put("printSysCode", sysCode);
            object.put("version", appVersion);
            object.put("osType", 1);

            String body = object.toString();

            PrintLogger.d(TAG + "升级接口参数：" + body);
            return body;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 新接口
     */
    private String makeRequestBodyNew(String appVersion, String sysCode) {

        JSONObject object = new JSONObject();
        try {
            object.put("sysCode", sysCode);
            object.put("version", appVersion);
            object.put("resourceType", "all");
            object.put("osType", 1);

            String body = object.toString();

            PrintLogger.d(TAG + "升级接口参数：" + body);
            return body;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Body for getUpdateConfig: the platform name and StringUtils.SDK_VERSION, or an empty string
     * on JSONException.
     */
    private String makeConfigBody() {

        JSONObject object = new JSONObject();
        try {
            object.put("sdkType", "android");
            object.put("sdkVersion", StringUtils.SDK_VERSION);

            String body = object.toString();

            PrintLogger.d(TAG + "配置接口参数：" + body);
            return body;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public LocalTemplateItem getTmpContent(String templateCode, String sysCode) {
        return mItemManager.queryTemplate(templateCode, sysCode);
    }

    public ClassifyData<String> getResFile(String resPath) {
        return mResManager.queryRes(resPath);
    }

    /**
     * Replaces any earlier listener, and null stops forwarding. mInnerListener reads this field at
     * callback time.
     */
    public void setTemplateUpdateListener(TemplateUpdateListener templateUpdateListener) {
        mTemplateUpdateListener = templateUpdateListener;
    }

    public void setResUpdateListener(ResUpdateListener resUpdateListener) {
        mResUpdateListener = resUpdateListener;
    }

    /**
     * 使用系统默认的证书校验设置 HTTPS 默认 SSL 工厂
     */
    public static void handleSSLHandshake() {
        // Any exception is swallowed, leaving the previous default factory unchanged and nothing
        // reported.
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make the SSLContext use the platform defaults.
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }
}
