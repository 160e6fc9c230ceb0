/*
 * Turns raw HTTP results into ICallBack2 calls for the request named by taskUid. A successful body
 * is parsed as JSON. Only when its success field reads "true" is the obj field passed to onSuccess
 * as a string. Any other value, or malformed JSON, leads to onFailed. Transport errors pass their
 * numeric code to onFailed as a string. A single shared instance is created lazily.
 */
package com.elmelix.unite.digitalplatform.module.video;

import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.net.IJsonConvert;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoJsonConvert extends IJsonConvert {


    /**
     * volatile makes the double-checked locking in getInstance safe, so no thread sees a
     * half-built instance.
     */
    private volatile static VideoJsonConvert instance;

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
    public boolean convertSuccResponse(int taskUid, String response, ICallBack2 callBack) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            // optString returns "" when the key is missing, and turns a JSON boolean true into
            // "true", so both forms pass the check.
            String success = jsonObject.optString("success");

            if ("true".equals(success)) {
                callBack.onSuccess(taskUid, jsonObject.optString("obj"));
            } else {
                // The raw success value is sent as the failure code, for example "false", or ""
                // when the field is missing.
                callBack.onFailed(taskUid, success, "success = false", null);
            }
        } catch (JSONException e) {
            DigitalplatformLogUtils.e("VideoJsonConvert convertSuccResponse " + e.getLocalizedMessage());
            callBack.onFailed(taskUid, "", e.getLocalizedMessage(), null);

        }
        // Returns true on every path, including parse failures.
        return true;

    }

    @Override
    public void convertErrorResponse(int taskUid, int code, String message, ICallBack2 callBack) {
        callBack.onFailed(taskUid, Integer.toString(code), message, null);

    }


}
