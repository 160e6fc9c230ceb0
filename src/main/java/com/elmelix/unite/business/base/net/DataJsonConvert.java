/*
 * Lazily created singleton converter for bodies shaped like {"success", "obj", "errorCode",
 * "errorMessage"}. When "success" is true, "obj" is passed on as a string. Otherwise the two error
 * fields go to onFailed. Transport errors are passed on with the numeric code as text.
 */
package com.elmelix.unite.business.base.net;

import com.elmelix.unite.business.base.ICallBack2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * data convert
 */
public class DataJsonConvert extends IJsonConvert {

    private static volatile DataJsonConvert instance;

    public static DataJsonConvert getInstance() {
        if (instance == null) {
            synchronized (DataJsonConvert.class) {
                if (instance == null) {
                    instance = new DataJsonConvert();
                }
            }
        }

        return instance;
    }

    private DataJsonConvert() {

    }

    /**
     * Returns true on every path, whether the body reports success, failure or fails to parse.
     */
    @Override
    public boolean convertSuccResponse(int taskId, String response, ICallBack2 callBack) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            // A missing or non-boolean "success" reads as false and is handled as a failure.
            boolean success = jsonObject.optBoolean("success");
            if (success) {
                // A nested object or array is passed as its JSON text, and a missing "obj" as "".
                callBack.onSuccess(taskId, jsonObject.optString("obj"));
            } else {
                callBack.onFailed(taskId, jsonObject.optString("errorCode"), jsonObject.optString("errorMessage"), null);
            }
        } catch (JSONException e) {
            callBack.onFailed(taskId, "", e.getLocalizedMessage(), null);
        }
        return true;
    }

    @Override
    public void convertErrorResponse(int taskId, int resultCode, String msg, ICallBack2 callBack) {
        callBack.onFailed(taskId, Integer.toString(resultCode), msg, null);
    }
}
