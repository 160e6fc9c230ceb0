/*
 * Singleton converter that turns raw HTTP results for video requests into ICallBack2 calls. A body
 * counts as success only when its top-level "success" field reads "true", and then the raw text is
 * passed on unchanged; anything else, including unparsable JSON, ends in onFailed.
 */
package com.elmelix.unite.digitalplatform.module.homepage.workbench.other;

import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.net.IJsonConvert;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 视频播放专用
 */
public class VideoJsonConvert extends IJsonConvert {

    private static volatile VideoJsonConvert instance;

    /**
     * Double-checked locking on a volatile field creates the instance once across threads.
     */
    public static VideoJsonConvert getInstance() {
        if (instance == null) {
            synchronized (VideoJsonConvert.class) {
                if (instance == null) {
                    instance = new VideoJsonConvert();
                }
            }
        }
        return instance;
    }

    private VideoJsonConvert() {
    }


    @Override
    public boolean convertSuccResponse(int taskId, String response, ICallBack2 callBack) {

        try {
            JSONObject object = new JSONObject(response);
            // optString turns a JSON boolean true into "true", so both true and "true" pass; a
            // missing field gives "" and fails with that code.
            String code = object.optString("success");
            if ("true".equals(code)) {
                callBack.onSuccess(taskId, response);
            } else {
                callBack.onFailed(taskId, code, "success = false", null);
            }
        } catch (JSONException e) {
            DigitalplatformLogUtils.e("VideoJsonConvert convertSuccResponse " + e.getLocalizedMessage());
            callBack.onFailed(taskId, "", e.getLocalizedMessage(), null);
        }

        // Returns true on every path, failures included.
        return true;
    }

    @Override
    public void convertErrorResponse(int taskId, int errorCode, String errorMsg, ICallBack2 callBack) {
        // The numeric HTTP error code is passed on as its decimal string, e.g. 404 becomes "404".
        callBack.onFailed(taskId, Integer.toString(errorCode), errorMsg, null);
    }

}
