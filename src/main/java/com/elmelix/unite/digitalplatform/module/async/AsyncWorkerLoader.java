/*
 * Runs one stored offline request (an SFAsyncInfo record) and reports the result through
 * SyncRequestCallback. The constructor can save a new record first. start then dispatches on the
 * record's http type to either a multipart upload or a JSON POST/GET request. On success the
 * record is deleted. On ordinary server failures requestTimes is incremented and the record is
 * saved again, and the save flag turns true once more than 4 attempts have been made.
 * setRequestSuccesslistener must be called before start, because each result path in start, in the
 * form upload and in the JSON request callbacks calls the callback directly.
 */
package com.elmelix.unite.digitalplatform.module.async;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.multipart.HttpTaskFilePart;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.SFAsyncInfo;
import com.elmelix.next.lib.net.monitor.NetworkStatusEmitter;
import com.elmelix.unite.business.base.AsyncLogTest;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.bean.HttpConfigParamsBean;
import com.elmelix.unite.business.base.net.OfflineJsonConvertImpl;
import com.elmelix.unite.business.base.syncModel.dbcontrol.DataKeeper;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.user.UserService;
import com.elmelix.utils.GsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AsyncWorkerLoader {

    /**
     * This is null until setRequestSuccesslistener is called; start relies on it being set.
     */
    private SyncRequestCallback syncRequestCallback;
    private SFAsyncInfo sfAsyncInfo;

    /**
     * @param sfAsyncInfo   异步任务信息
     * @param isNewTask   true 需要保存新的异步任务
     */
    public AsyncWorkerLoader(SFAsyncInfo sfAsyncInfo, boolean isNewTask) {
        this.sfAsyncInfo = sfAsyncInfo;
        if (isNewTask) {
            // Only new tasks get a creation time and are saved. Records reloaded from storage keep
            // their stored time and are not written again.
            saveSFSyncInfo();
        }
    }

    private void saveSFSyncInfo() {
        sfAsyncInfo.setCreateTime(System.currentTimeMillis());
        // The flag is false here for a fresh task; the unrecoverable paths below pass true.
        DataKeeper.getInstance().saveSFSyncInfo(sfAsyncInfo, false);
    }

    public String getMsgId(){
      return  sfAsyncInfo.getMsgId();
    }

    public void start() {
        // The http type codes are 1 for a multipart form upload, 2 for a JSON POST and 3 for a
        // GET; any other value ends the task as failed.
        switch (sfAsyncInfo.getHttptype()) {
            case 1:   //post 的媒体数据上传
                uploadFormData();
                break;
            case 2: //post json 数据传输
            case 3: //get 数据上传
                uploadJsonData();
                break;
            default: //为未配置
                AsyncLogTest.d("[离线任务][start][httpType error][sfAsyncInfo: %s]", sfAsyncInfo.toString());
                // Adding 20 pushes the count far past the limit of 4 used by the failure handlers,
                // so 0 becomes 20. The record is then saved with the flag true.
                sfAsyncInfo.setRequestTimes(sfAsyncInfo.getRequestTimes() + 20);
                DataKeeper.getInstance().saveSFSyncInfo(sfAsyncInfo, true);
                syncRequestCallback.onTaskFinish(sfAsyncInfo.getMsgId(), false);
        }
    }

    /**
     * post 的媒体数据上传
     */
    private void uploadFormData() {
        AsyncLogTest.d("[离线任务,图片上传][uploadFormData][sfAsyncInfo: %s]", sfAsyncInfo.toString());
        // The stored body JSON becomes the plain form fields. paramsMap maps each form field name
        // to a local file path that is attached as a file part.
        HashMap<String, Object> formDataMap = GsonUtils.jsonToObjectHashMap(sfAsyncInfo.getBodyBytes());
        HashMap<String, String> headerMap = GsonUtils.jsonToStringHashMap(sfAsyncInfo.getHeaderMap());
        HashMap<String, String> paramsMap = GsonUtils.jsonToStringHashMap(sfAsyncInfo.getParamsMap());
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String picPath = entry.getValue();
            File file = new File(picPath);
            // A missing or empty file is only logged; the part is still added with that path and
            // the file's name.
            if (!file.exists()) {
                AsyncLogTest.d("[离线,图片不存在][uploadFormData][picPath = %s]", picPath);
            } else if (file.length() <= 0) {
                AsyncLogTest.d("[离线,图片不可读][uploadFormData.1][picPath = %s]", picPath);
            }
            formDataMap.put(entry.getKey(), new HttpTaskFilePart(picPath, file.getName()));
        }
        String hostKeyName = sfAsyncInfo.getHostKey();
        // For tokenFrom, 0 means no token header, 1 adds the native token and 2 fetches the H5
        // token synchronously. Any other value fails the task with the same +20 penalty as an
        // unknown http type.
        if (sfAsyncInfo.getTokenFrom() != 0) {
            if (sfAsyncInfo.getTokenFrom() == 1) {//native token
                headerMap.put("token", TokenManager.getToken());
            } else if (sfAsyncInfo.getTokenFrom() == 2) {//H5 token
                headerMap.put("token", UserService.getInstance().getH5TokenSync());
            } else {
                AsyncLogTest.d("[离线任务][uploadFormData][token error][sfAsyncInfo: %s]", sfAsyncInfo.toString());
                sfAsyncInfo.setRequestTimes(sfAsyncInfo.getRequestTimes() + 20);
                DataKeeper.getInstance().saveSFSyncInfo(sfAsyncInfo, true);
                syncRequestCallback.onTaskFinish(sfAsyncInfo.getMsgId(), false);
                return;
            }
        }
        ComRequestConfig comRequestConfig = new ComRequestConfig();
        comRequestConfig.setRequestType(1);
        comRequestConfig.setJsonConvert(new OfflineJsonConvertImpl());
        comRequestConfig.setHost(sfAsyncInfo.getHost());
        comRequestConfig.setUrl(sfAsyncInfo.getUrl());
        comRequestConfig.setHeaders(headerMap);
        comRequestConfig.setTaskPriority(sfAsyncInfo.getTaskPriority());
        // hostKeyName is passed separately from the config's host to the upload call.
        ComRequestManager.uploadHttpRequest(hostKeyName, formDataMap, new ICallBack() {
            @Override
            public void onSuccess(int taskId, String result) {
                //如果成功，则删除SqlLite中的该条数据
                DataKeeper.getInstance().deleteSyncInfo(sfAsyncInfo.getUsername(), sfAsyncInfo.getMsgId());
                syncRequestCallback.onTaskFinish(sfAsyncInfo.getMsgId(), true);
                sfAsyncInfo.getAsyncType();
            }

            @Override
            public void onFailed(int taskId, String errorCode, String msg) {
                // When the network is down, the task ends as failed without counting an attempt or
                // saving again, so the stored record is unchanged for a later retry.
                if (!NetworkStatusEmitter.getInstance().isAvailable()) {
                    syncRequestCallback.onTaskFinish(sfAsyncInfo.getMsgId(), false);
                    return;
                }
                // A token-invalid failure also leaves the count alone. Any other failure adds one
                // and saves, with the flag true once the count exceeds 4; a stored 4 becomes 5 on
                // the fifth failure.
                if (!SFASyncManager.getInstance().tokenInvalid(errorCode)) {
                    sfAsyncInfo.setRequestTimes(sfAsyncInfo.getRequestTimes() + 1);
                    DataKeeper.getInstance().saveSFSyncInfo(sfAsyncInfo, sfAsyncInfo.getRequestTimes() > 4);
                }
                syncRequestCallback.onTaskFinish(sfAsyncInfo.getMsgId(), false);
            }
        }, new HttpConfigParamsBean(), comRequestConfig);
    }

    private void uploadJsonData() {
        AsyncLogTest.d("[离线任务 上传业务数据][uploadJsonData][sfAsyncInfo: %s]", sfAsyncInfo.toString());
        HashMap<String, Object> bodyMap = GsonUtils.jsonToObjectHashMap(sfAsyncInfo.getBodyBytes());
        HashMap<String, String> headerMap = GsonUtils.jsonToStringHashMap(sfAsyncInfo.getHeaderMap());
        // GET is the default and only type 2 switches to POST, so type 3 stays a GET.
        HttpNet.HttpMethod httpMethod = HttpNet.HttpMethod.METHOD_GET;
        if (sfAsyncInfo.getHttptype() == 2) {
            httpMethod = HttpNet.HttpMethod.METHOD_POST;
        }
        if (sfAsyncInfo.getTokenFrom() != 0) {
            if (sfAsyncInfo.getTokenFrom() == 1) {//native token
                headerMap.put("token", TokenManager.getToken());
            } else if (sfAsyncInfo.getTokenFrom() == 2) {//H5 token
                headerMap.put("token", UserService.getInstance().getH5TokenSync());
            } else {
                AsyncLogTest.d("[离线任务][uploadJsonData][token mustn't be null] [sfAsyncInfo: %s]", sfAsyncInfo.toString());
                return;
            }
        }
        // The parsed body map and the task's own connect timeout and priority go into one config,
        // with the offline JSON converter used for the response.
        ComRequestConfig configParams = new ComRequestConfig().setConnectTimeOut(sfAsyncInfo.getConnTime())
                .setHost(sfAsyncInfo.getHost())
                .setHeaders(headerMap)
                .setBodyParam(bodyMap)
                .setTaskPriority(sfAsyncInfo.getTaskPriority())
                .setJsonConvert(new OfflineJsonConvertImpl())
                .setUrl(sfAsyncInfo.getUrl());
        AsyncLogTest.d("[离线任务 上传业务数据记录url] [url: %s]", configParams.getUrl());
        ComRequestManager.sendHttpRequest(configParams, httpMethod, new ICallBack() {
            @Override
            public void onSuccess(int taskId, String result) {
                //如果成功，则删除SqlLite中的该条数据
                DataKeeper.getInstance().deleteSyncInfo(sfAsyncInfo.getUsername(), sfAsyncInfo.getMsgId());
                syncRequestCallback.onTaskFinish(sfAsyncInfo.getMsgId(), true);
                // For asyncType 1 the JS side is notified after the delete. requestTimes is
                // reported plus one to count this successful attempt, so a stored 2 is reported as
                // 3. The raw response is sent under "failedArray".
                if (sfAsyncInfo.getAsyncType() == 1) {//异步请求成功后通知RN端
                    WritableMap successBody = new WritableNativeMap();
                    successBody.putInt("requestTimes", sfAsyncInfo.getRequestTimes() + 1);
                    successBody.putString("failedArray", result);
                    successBody.putString("bodyMap", sfAsyncInfo.getBodyBytes());
                    successBody.putString("url", sfAsyncInfo.getUrl());
                    // The application context must be a ReactApplication or this cast throws. If
                    // no React context is running yet, the event is dropped.
                    ReactContext mRnReactContext = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                    if (mRnReactContext != null) {
                        mRnReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("EVENT_HTTPASYNC_FOR_BATCHREQUESTS", successBody);
                    }
                }
            }

            @Override
            public void onFailed(int taskId, String errorCode, String msg) {
                //先判断是网络原因还是 非法token原因导致的失败，是则不累加请求次数
                if (!NetworkStatusEmitter.getInstance().isAvailable()) {
                    syncRequestCallback.onTaskFinish(sfAsyncInfo.getMsgId(), false);
                    return;
                }
                // The token and network checks match the form upload; only non-token server
                // failures count toward the limit of 4.
                if (SFASyncManager.getInstance().tokenInvalid(errorCode)) {
                    syncRequestCallback.onTaskFinish(sfAsyncInfo.getMsgId(), false);
                } else {
                    sfAsyncInfo.setRequestTimes(sfAsyncInfo.getRequestTimes() + 1);
                    DataKeeper.getInstance().saveSFSyncInfo(sfAsyncInfo, sfAsyncInfo.getRequestTimes() > 4);
                    syncRequestCallback.onTaskFinish(sfAsyncInfo.getMsgId(), false);
                }
            }
        });
    }

    public void setRequestSuccesslistener(SyncRequestCallback mSyncRequestCallback) {
        syncRequestCallback = mSyncRequestCallback;
    }

    /**
     * 删除该条异步任务记录
     */
    public void destroy() {
        // This deletes by username and msgId, the same key the success handlers use, and does not
        // run or notify anything.
        DataKeeper.getInstance().deleteSyncInfo(sfAsyncInfo.getUsername(), sfAsyncInfo.getMsgId());
    }

    /**
     * msgId identifies the finished task; isSuccess is true only on the success callbacks.
     */
    public interface SyncRequestCallback {
        void onTaskFinish(String msgId, boolean isSuccess);
    }
}
