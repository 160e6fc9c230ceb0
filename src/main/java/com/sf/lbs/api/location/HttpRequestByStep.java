/*
 * Uploads the current step data and starts the retry of earlier failures. submitUploadRequest
 * posts a step payload with v set to 1 as the args field, over HTTPS in production and HTTP
 * otherwise. When a post fails or throws, uploadStepFail sets the shared HttpRequestByFailStep
 * preference flag and logs the steps and time as a marked JSON line through
 * CommUtil.uploadStepFail. After the next successful post, upLoadFailSteps reads the failed-step
 * log file line by line and passes each recovered record to HttpRequestByFailStep. That class
 * clears the flag and the file when a resend succeeds.
 */
package com.sf.lbs.api.location;

import android.content.Context;
import android.text.TextUtils;

import com.sf.lbs.api.bean.StepFailListBean;
import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.HttpRequest;
import com.sf.lbs.api.util.SharedPreferencesUtil;
import com.sf.lbs.api.util.TaskManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpRequestByStep {

    private static final String TAG = "HttpRequestByStep";
    private final Context mContext;

    public HttpRequestByStep(Context con) {
        mContext = con;
    }

    /**
     * 上传步数数据请求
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
            jsonObject.put("v", 1);
            jsonObject.put("steps", steps);
            jsonObject.put("app", SharedPreferencesUtil.getInstance(mContext).getString("appName"));
            jsonObject.put("un", SharedPreferencesUtil.getInstance(mContext).getString("username"));
            jsonObject.put("bn", SharedPreferencesUtil.getInstance(mContext).getString("branchname"));
            jsonObject.put("id", CommUtil.getImei(mContext));

            mapData.put("args", jsonObject.toString());

            log("步数统计-上传");

            HttpRequest request = new HttpRequest(urlPrefix, mapData, "post");
            //请求压缩
            request.setCompress(true);
            request.setListener(new HttpRequest.OnHttpRequestedListener() {

                @Override
                public void onRequestSuccessed(String content) {
                    // Stored failures are retried on every successful upload, before the caller is
                    // notified.
                    upLoadFailSteps();
                    log("步数统计-上传成功");
                    if (mHttpCallback == null) {
                        return;
                    }
                    mHttpCallback.onSuccess();
                }

                @Override
                public void onRequestFailed(String content) {
                    log("步数统计-上传失败：" + content);
                    // steps and tm are captured from the enclosing call, so the exact data that
                    // failed is what gets logged for retry.
                    uploadStepFail(steps, tm);
                }
            });

            TaskManager.runTask(request);
        } catch (Exception e) {
            log("异常-步数统计-上传：" + CommUtil.getStackTrace(e));
            uploadStepFail(steps, tm);
        }
    }

    /**
     * Runs on both failure paths. It also calls onSuccess, so a registered callback fires once per
     * submit whether the upload went through or its data was saved for retry. The literal key must
     * match HttpRequestByFailStep's TAG.
     */
    private void uploadStepFail(String steps, long tm) {
        SharedPreferencesUtil.getInstance(mContext).putBoolean("HttpRequestByFailStep", true);
        writeFailStepLog(steps, tm);
        if (mHttpCallback == null) {
            return;
        }
        mHttpCallback.onSuccess();
    }

    public interface HttpCallback {
        void onSuccess();
    }

    private HttpCallback mHttpCallback;

    private void log(String log) {
        CommUtil.d(mContext, TAG, log);
    }

    public void setHttpCallback(HttpCallback httpCallback) {
        this.mHttpCallback = httpCallback;
    }


    /**
     * The marker text prefixed here is what extractLocationFromLogLine searches for when reading
     * the log back, and the key time is what parseLocationFailLogLine reads with getLong. Changing
     * either side alone stops retries from finding records. A JSON error is only logged, and that
     * record is not written.
     */
    private void writeFailStepLog(String steps, long tm) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("steps", steps);
            jsonObject.put("time", tm);
            CommUtil.uploadStepFail(mContext, TAG, "upload fail stepMessage:" + jsonObject);
        } catch (Exception e) {
            log("异常-writeFailStepLog：" + CommUtil.getStackTrace(e));
        }
    }

    /**
     * Returns null for empty lines and for lines without the marker, so the retry loop skips
     * unrelated log output.
     */
    private StepFailListBean extractLocationFromLogLine(String line) {
        if (TextUtils.isEmpty(line)) {
            return null;
        }
        if (line.contains("upload fail stepMessage")) {
            return parseLocationFailLogLine(line);
        }
        return null;
    }

    private StepFailListBean parseLocationFailLogLine(String line) {
        try {
            // The JSON starts at the first brace. For a line ending in
            // stepMessage:{"steps":"120","time":1000}, the bean gets steps "120" and time 1000.
            // With no brace, indexOf gives -1, substring throws, and the catch returns null.
            String jsonString = line.substring(line.indexOf("{"));
            JSONObject obj = new JSONObject(jsonString);

            StepFailListBean bean = new StepFailListBean();

            bean.setSteps(obj.optString("steps"));
            // A missing steps key gives an empty string, but a missing or non-numeric time throws,
            // and that line is skipped.
            bean.setTime(obj.getLong("time"));
            return bean;

        } catch (Exception e) {
            log("异常-parseLocationFailLogLine：" + CommUtil.getStackTrace(e));
            return null;
        }
    }

    private void upLoadFailSteps() {
        // Returns early when getBooleanFalse gives false, so the log file is read only after a
        // failure has set the flag.
        if (!SharedPreferencesUtil.getInstance(mContext).getBooleanFalse("HttpRequestByFailStep")) {
            return;
        }
        HttpRequestByFailStep uploadByStep = new HttpRequestByFailStep(mContext);
        File locLogFile = CommUtil.getFailStepLogFile(mContext);
        if (locLogFile.exists()) {
            try (FileReader fr = new FileReader(locLogFile)) {
                BufferedReader br = new BufferedReader(fr);
                String line = null;

                // Each valid line starts its own resend, one request per record. A read error
                // stops the loop at that point and is logged.
                while ((line = br.readLine()) != null) {
                    StepFailListBean bean = extractLocationFromLogLine(line);
                    if (bean != null) {
                        uploadByStep.submitUploadRequest(bean.steps, bean.time);
                    }
                }
            } catch (Throwable e) {
                log("异常-upLoadFailSteps：" + CommUtil.getStackTrace(e));
            }
        }

    }

}
