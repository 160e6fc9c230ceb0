/*
 * Resends one step record that an earlier upload failed to deliver. The payload matches the normal
 * step upload but has no v field. It is posted as args, over HTTPS when Config reports production
 * and over HTTP otherwise. The outcome is stored in a preference flag keyed by TAG.
 * HttpRequestByStep uses the same key when it sets the flag on failure and when it reads the flag
 * before retrying, so the two classes share that flag and the failed-step log file from
 * CommUtil.getFailStepLogFile.
 */
package com.sf.lbs.api.location;

import android.content.Context;

import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.HttpRequest;
import com.sf.lbs.api.util.SharedPreferencesUtil;
import com.sf.lbs.api.util.TaskManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpRequestByFailStep {

    private static final String TAG = "HttpRequestByFailStep";

    private final Context mContext;

    public HttpRequestByFailStep(Context context) {
        mContext = context;
    }

    /**
     * 重传上传失败的步数数据
     *
     * @param steps 步数数据
     * @param tm    时间
     */
    public void submitUploadRequest(String steps, long tm) {
        String upziptype = Config.getInstance(mContext).isProd() ? "https://" : "http://";
        String service = Config.getInstance(mContext).getWifiServerIP();
        String urlPrefix = upziptype + service + "/gis-track/track/col?";
        Map<String, Object> mapData = new HashMap<String, Object>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "step");
            jsonObject.put("tm", tm);
            jsonObject.put("steps", steps);
            jsonObject.put("app", SharedPreferencesUtil.getInstance(mContext).getString("appName"));
            jsonObject.put("un", SharedPreferencesUtil.getInstance(mContext).getString("username"));
            jsonObject.put("bn", SharedPreferencesUtil.getInstance(mContext).getString("branchname"));
            jsonObject.put("id", CommUtil.getImei(mContext));

            mapData.put("args", jsonObject.toString());

            log("步数统计-再重传");

            HttpRequest request = new HttpRequest(urlPrefix, mapData, "post");
            //请求压缩
            request.setCompress(true);
            request.setListener(new HttpRequest.OnHttpRequestedListener() {

                @Override
                public void onRequestSuccessed(String content) {
                    log("步数统计-再重传成功");
                    // On success the flag is cleared and the whole failed-step log file is
                    // deleted. HttpRequestByStep then skips the retry pass until a new failure
                    // sets the flag again.
                    SharedPreferencesUtil.getInstance(mContext).putBoolean(TAG, false);
                    File locLogFile = CommUtil.getFailStepLogFile(mContext);
                    if (locLogFile.exists()) {
                        locLogFile.delete();
                    }
                }

                @Override
                public void onRequestFailed(String content) {
                    log("步数统计-再重传失败：" + content);
                    // Leaving the flag true keeps the log file in place, so the next successful
                    // normal step upload runs another retry pass.
                    SharedPreferencesUtil.getInstance(mContext).putBoolean(TAG, true);
                }
            });

            TaskManager.runTask(request);
        } catch (Exception e) {
            log("异常-步数统计-再重传：" + CommUtil.getStackTrace(e));
            // An exception while building or queuing the request counts as a failure, so the flag
            // stays set for a later retry.
            SharedPreferencesUtil.getInstance(mContext).putBoolean(TAG, true);
        }
    }


    private void log(String log) {
        CommUtil.d(mContext, TAG, log);
    }

}
