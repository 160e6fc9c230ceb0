/*
 * Converts address responses. A successful body is passed to the callback untouched. A blank body
 * is reported as "-101", and an exception thrown by onSuccess is reported as "-100". For error
 * responses, codes that NetConstants.handleErrorMessage accepts get a message from
 * createErrorMsgDebug. Any other error body is parsed as an HttpResultBean, offered to the
 * token-error callback first, and forwarded to the callback only if that callback did not handle
 * it.
 */
package com.elmelix.unite.business.base.net;

import com.elmelix.unite.business.R;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.bean.HttpResultBean;
import com.elmelix.unite.business.utils.BusinessLogUtils;

import org.json.JSONException;

public class AddressJsonConvertImpl extends IJsonConvert {

    /**
     * Blank means null, "", "null" in any letter case, or only spaces, tabs, CR and LF. A null
     * callback takes the same branch but is only logged. Every path returns false.
     */
    @Override
    public boolean convertSuccResponse(int taskId, String response, ICallBack2 callBack) {
        if (isEmpty(response) || callBack == null) {
            BusinessLogUtils.e("callBack error");
            if (callBack != null) {
                callBack.onFailed(taskId, "-101", getContext().getString(R.string.error_server_return_null), null);
            }
            BusinessLogUtils.e("Response Error code %s, msg %s",
                    "-101", getContext().getString(R.string.error_server_return_null));
            return false;
        }
        // Any exception thrown inside onSuccess is turned into a "-100" failure, so onFailed can
        // follow an onSuccess that already partly ran.
        try {
            callBack.onSuccess(taskId, response);
            return false;
        } catch (Exception ex) {
            BusinessLogUtils.e("DataParseError: %s", ex + "===" + response);
            callBack.onFailed(taskId, "-100", getContext().getString(R.string.error_json_parse), null);
            return false;
        }
    }

    /**
     * handleErrorMessage decides whether the code is reported with a locally built message or
     * whether msg is parsed as a server JSON body.
     */
    @Override
    public void convertErrorResponse(int taskId, int resultCode, String msg, ICallBack2 callBack) {
        BusinessLogUtils.d("convertErrorResponse errorCode:" + resultCode + ", msg:" + msg);
        if (NetConstants.handleErrorMessage(resultCode)) {
            String errorMsgDebug = createErrorMsgDebug(resultCode, msg);
            if (callBack != null) {
                callBack.onFailed(taskId, Integer.toString(resultCode), errorMsgDebug, null);
            }
        } else {
            try {
                HttpResultBean resultBean = new HttpResultBean(msg);
                boolean tokenError = false;

                // netConfig must have been set through setNetConfig before this branch runs,
                // because it is dereferenced here.
                if (getNetConfig().getTokenErrorCallback() != null) {
                    tokenError = getNetConfig().getTokenErrorCallback().dealTokenError(resultBean.getErrCode(), resultBean.getMessage());
                }

                // A true result from dealTokenError means the token error was consumed, and the
                // request callback is not told.
                if (!tokenError && callBack != null) {
                    callBack.onFailed(taskId, resultBean.getErrCode(), resultBean.getMessage(), resultBean.getParams());
                }
            } catch (JSONException e) {
                BusinessLogUtils.e("Response Error code %s, msg %s",
                        e.getMessage(), msg);
                callBack.onFailed(taskId, "-100", getContext().getString(R.string.error_json_parse), null);
            }
        }
    }

    /**
     * Examples: " \n" and "NULL" are blank, " a" is not. Other whitespace, such as a form feed,
     * counts as content.
     */
    private static boolean isEmpty(String s) {
        if (s == null || "".equals(s) || "null".equalsIgnoreCase(s)) {
            return true;
        }

        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != ' ' &&
                    c != '\t' &&
                    c != '\r' &&
                    c != '\n') {
                return false;
            }
        }
        return true;
    }
}
