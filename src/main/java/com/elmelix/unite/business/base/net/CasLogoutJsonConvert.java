/*
 * Lazily created singleton converter for logout responses. A body whose "status" is "SUCCESS" is
 * passed on as that status text. Any other status forwards "errorCode" and "errorMessage".
 * Transport errors are passed on with the numeric code as text.
 */
package com.elmelix.unite.business.base.net;

import com.elmelix.unite.business.base.ICallBack2;

import org.json.JSONException;
import org.json.JSONObject;

public class CasLogoutJsonConvert extends IJsonConvert {

    /**
     * Double-checked locking in getInstance relies on this field being volatile.
     */
    private static volatile CasLogoutJsonConvert instance;

    public static CasLogoutJsonConvert getInstance() {
        if (instance == null) {
            synchronized (CasLogoutJsonConvert.class) {
                if (instance == null) {
                    instance = new CasLogoutJsonConvert();
                }
            }
        }

        return instance;
    }

    private CasLogoutJsonConvert() {

    }

    /**
     * Returns true on every path, including a failure status and malformed JSON.
     */
    @Override
    public boolean convertSuccResponse(int taskId, String response, ICallBack2 callBack) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            // optString returns "" for a missing key, so a body without "status" is treated as a
            // failure.
            String resultStr = jsonObject.optString("status");
            if ("SUCCESS".equals(resultStr)) {
                callBack.onSuccess(taskId, jsonObject.optString("status"));
            } else {
                callBack.onFailed(taskId, jsonObject.optString("errorCode"), jsonObject.optString("errorMessage"), null);
            }
        } catch (JSONException e) {
            // Malformed JSON is reported with an empty error code and the parser's message.
            callBack.onFailed(taskId, "", e.getLocalizedMessage(), null);
        }
        return true;
    }

    /**
     * The callback is called directly, without a null check.
     */
    @Override
    public void convertErrorResponse(int taskId, int resultCode, String msg, ICallBack2 callBack) {
        callBack.onFailed(taskId, Integer.toString(resultCode), msg, null);
    }
}
