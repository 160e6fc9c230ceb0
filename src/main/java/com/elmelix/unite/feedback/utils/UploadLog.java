/*
 * Starts uploads of on-device log files to the log host. The two string entry points parse JSON
 * payloads that use different time key names, then pass start, end and tag to a private method.
 * That method checks both times against "yyyy-MM-dd HH:mm:ss" and requires a non-empty tag,
 * converts the times to timestamps and subscribes to uploadLog on the io scheduler. The uploadLog
 * overloads return Observables that do nothing until subscribed. On subscription they resolve the
 * upload URL and app secret, pass module names, username, time range and tag to the upload
 * helpers, then emit "success" and complete.
 */
package com.elmelix.unite.feedback.utils;

import android.text.TextUtils;

import com.sf.andlib.log.upload.LogFileUploadHelper;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.sflog.log.upload.FYLogFileUploadHelper;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.utils.FYUploadLogUtil;
import com.elmelix.unite.business.utils.UploadLogUtil;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadLog {

    /**
     * 日志上传 异步上传
     * @param content
     * JSONObject({"reportStartTime":"开始时间","reportEndTime":"结束时间"})
     */
    public static void uploadLogAsyncNew(String content) {
        ComCourierLogUtils.d("uploadLogAsyncNew : %s", content);
        // Null or empty content returns quietly, before any JSON parsing.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            // optString yields "" for a missing key, and "" then fails the date check in the
            // private method, so nothing is uploaded.
            String startTime = jsonObject.optString("reportStartTime");
            String endTime = jsonObject.optString("reportEndTime");
            // This payload carries no tag, so a fixed one is supplied, which always satisfies the
            // non-empty tag check.
            String tag = "uploadLogAsyncNew";

            uploadLogAsync(startTime, endTime, tag);
        } catch (JSONException e) {
            e.printStackTrace();
            ComCourierLogUtils.e(e);
        }
    }

    /**
     * JSONObject({"startTime":"开始时间","endTime":"结束时间","tag":"附加标签"})
     * 日志上传 异步上传
     */
    @Deprecated
    public static void uploadLogAsync(String content) {
        ComCourierLogUtils.d("uploadLogAsync : %s", content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            String startTime = jsonObject.optString("startTime");
            String endTime = jsonObject.optString("endTime");
            String tag = jsonObject.optString("tag");

            uploadLogAsync(startTime, endTime, tag);
        } catch (Exception e) {
            e.printStackTrace();
            ComCourierLogUtils.e(e);
        }
    }

    private static void uploadLogAsync(String startTime, String endTime, String tag) {
        ComCourierLogUtils.d("startTime : %s, endTime : %s, tag : %s", startTime, endTime, tag);
        // All three conditions must hold. For example, an endTime without seconds fails the
        // pattern, and only the debug line in the else branch runs.
        if (DateUtils.isDate(startTime, "yyyy-MM-dd HH:mm:ss") &&
                DateUtils.isDate(endTime, "yyyy-MM-dd HH:mm:ss") &&
                !StringUtils.isEmpty(tag)) {
            long startTimeLong = DateUtils.date2TimeStamp(startTime, "yyyy-MM-dd HH:mm:ss");
            long endTimeLong = DateUtils.date2TimeStamp(endTime, "yyyy-MM-dd HH:mm:ss");

            ComCourierLogUtils.d("startTimeLong : %s, endTimeLong : %s, tag : %s",
                    startTimeLong, endTimeLong, tag);
            // subscribeOn(io) runs the Observable body off the calling thread, so this method
            // returns at once; the outcome is seen only in the log lines of the two subscribe
            // callbacks.
            uploadLog(startTimeLong, endTimeLong, tag)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(s -> ComCourierLogUtils.d("upload log : %s", s),
                            throwable -> ComCourierLogUtils.e(throwable));

        } else {
            ComCourierLogUtils.d("uploadLogAsync data is error");
        }

    }

    /**
     * 上传所有模块的日志
     */
    public static Observable<String> uploadLog(long startTime, long endTime, String tag) {
        // The body runs on each subscription, so subscribing twice repeats the whole upload.
        return Observable.create(emitter -> {

            String[] list = UploadLogUtil.getAllModuleName();

            // 上传服务器的地址
            String hostNew = HostManagerUtil.getHostLogUploadHost();
            // Both helpers below receive the same URL, made of the configured log host plus a
            // fixed path.
            String host = hostNew + "/text/unite/log";
            String appSecret = ManifestUtils.getInstance().getAppSecret(AppContext.getAppContext());
            // The general helper gets every module name from UploadLogUtil plus the current token.
            LogFileUploadHelper.getHelper(AppContext.getAppContext())
                    .handRequest(list,
                            UserInfoManager.getInstance().getCourierUserInfo().getUsername(),
                            host,
                            appSecret,
                            startTime,
                            endTime,
                            tag,
                            TokenManager.getToken());

            // The second helper gets its own module list from FYUploadLogUtil, with the same user,
            // URL, secret, range and tag but no token argument.
            FYLogFileUploadHelper.getHelper(AppContext.getAppContext())
                    .handRequest(FYUploadLogUtil.getAllModuleName(),
                            UserInfoManager.getInstance().getCourierUserInfo().getUsername(),
                            host,
                            appSecret,
                            startTime,
                            endTime,
                            tag);
            // "success" is emitted once both handRequest calls have returned. If either throws
            // inside this lambda, Observable.create routes the error to onError instead.
            emitter.onNext("success");
            emitter.onComplete();
        });
    }

    /**
     * 上传指定模块的日志
     */
    public static Observable<String> uploadLog(long startTime, long endTime, String tag, String moduleName) {
        return Observable.create(emitter -> {
            // 模块名
            String[] list = new String[0];
            if (!StringUtil.isEmpty(moduleName)) {
                list = new String[]{moduleName};
            }

            // 上传服务器的地址
            String hostNew = HostManagerUtil.getHostLogUploadHost();
            String host = hostNew + "/text/unite/log";
            String appSecret = ManifestUtils.getInstance().getAppSecret(AppContext.getAppContext());
            // Only the general helper is called here, and this call passes no token.
            LogFileUploadHelper.getHelper(AppContext.getAppContext())
                    .handRequest(list,
                            UserInfoManager.getInstance().getCourierUserInfo().getUsername(),
                            host,
                            appSecret,
                            startTime,
                            endTime,
                            tag);
            emitter.onNext("success");
            emitter.onComplete();
        });
    }

}
