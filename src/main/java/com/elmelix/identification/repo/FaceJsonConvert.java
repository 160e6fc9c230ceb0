/*
 * Turns raw network results into calls on an ICallBack2. A response body whose JSON code is "0"
 * goes to onSuccess with the unparsed text. Any other code, unparsable JSON or a transport error
 * goes to onFailed. It is a lazily created singleton built with double-checked locking.
 */
package com.elmelix.identification.repo;

import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.net.IJsonConvert;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceJsonConvert extends IJsonConvert {

    /**
     * Volatile so a thread that skips the lock never sees a partly built instance.
     */
    private volatile static FaceJsonConvert INSTANCE;

    private FaceJsonConvert() {
    }

    public static FaceJsonConvert getInstance() {
        if (INSTANCE == null) {
            synchronized (FaceJsonConvert.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FaceJsonConvert();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public boolean convertSuccResponse(int transactionId, String respData, ICallBack2 callBack2) {
        try {
            JSONObject dataEntity = new JSONObject(respData);
            String code = dataEntity.optString("code");
            // Only the string "0" counts as success; a missing code reads as "" and becomes a
            // failure.
            if ("0".equals(code)) {
                callBack2.onSuccess(transactionId, respData);
            } else {
                callBack2.onFailed(transactionId, code, dataEntity.optString("msg"), null);
            }
        } catch (JSONException e) {
            // A parse failure reports an empty code and the parser's message.
            callBack2.onFailed(transactionId, "", e.getLocalizedMessage(), null);
        }
        // Returns true in every branch, including failures.
        return true;
    }

    @Override
    public void convertErrorResponse(int transactionId, int errorCode, String errorMsg,
        ICallBack2 callBack2) {
        // The numeric transport error code is passed on as its decimal string, so 404 becomes
        // "404".
        callBack2.onFailed(transactionId, Integer.toString(errorCode), errorMsg, null);
    }

}
