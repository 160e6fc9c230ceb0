/*
 * Turns raw HTTP response bodies into callback results for the network layer. convertSuccResponse
 * parses a body into HttpResultBean, records the server date through NetworkTime, and passes
 * either the data field or a service object to onSuccess. Failed results go first to the
 * configured token-error callback, and onFailed runs only when that callback is absent or returns
 * false. convertErrorResponse works the same way for error bodies, except that codes accepted by
 * NetConstants.handleErrorMessage get a generated message with no parsing. Parse failures report
 * code "-100" and blank bodies report "-101".
 */
package com.elmelix.unite.business.base.net;

import android.text.TextUtils;

import com.elmelix.unite.business.R;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.bean.HttpResultBean;
import com.elmelix.unite.business.networktime.NetworkTime;
import com.elmelix.unite.business.utils.BusinessLogUtils;

import org.json.JSONException;

public class XiaoGeServiceJsonConvertImpl extends IJsonConvert {
    /**
     * Returns true only when the body parses and the bean reports success; every other path
     * returns false. A null callback skips parsing even for a nonblank body, and the call only
     * logs.
     */
    @Override
    public boolean convertSuccResponse(int taskID, String response, ICallBack2 callBack) {
        if (!isEmpty(response) && callBack != null) {
            try {
                HttpResultBean httpResultBean = new HttpResultBean(response);
                if (httpResultBean.isSuccess()) {
                    NetworkTime.recordTimeForString(httpResultBean.getDate());
                    // Code "000" selects the raw data field; any other code, including an empty
                    // one, passes getXiaoGeServiceObject instead.
                    if (!TextUtils.isEmpty(httpResultBean.code) && "000".equals(httpResultBean.code)) {
                        callBack.onSuccess(taskID, httpResultBean.data);
                    } else {
                        callBack.onSuccess(taskID, httpResultBean.getXiaoGeServiceObject());
                    }
                    return true;
                } else {
                    BusinessLogUtils.e("DataParseError: %s", httpResultBean.message);
                    boolean flag = false;
                    // If dealTokenError returns true, the failure counts as handled there and the
                    // caller's onFailed is skipped.
                    if (null != getNetConfig().getTokenErrorCallback()) {
                        BusinessLogUtils.e("tokenerrorcallback isn't null");
                        flag = getNetConfig().getTokenErrorCallback().dealTokenError(httpResultBean.getCode(), httpResultBean.getErrorMessage());
                    }
                    BusinessLogUtils.e("tokenerrorcallback flag %s", String.valueOf(flag));
                    if (flag == false) {
                        BusinessLogUtils.e("tokenerrorcallback goto callback");
                        callBack.onFailed(taskID, httpResultBean.getCode(), httpResultBean.getErrorMessage(), httpResultBean.getParams());
                    }
                }
            } catch (JSONException e) {
                BusinessLogUtils.e("DataParseError: %s", e + "===" + response);
                callBack.onFailed(taskID, "-100", getContext().getString(R.string.error_json_parse), null);
            }
        } else {
            // This branch is reached for a null, "null" or whitespace-only body, or for a null
            // callback. The -101 failure goes to onFailed only when a callback exists, but the log
            // line below runs either way.
            BusinessLogUtils.e("callBack error");
            if (null != callBack) {
                callBack.onFailed(taskID, "-101", getContext().getString(R.string.error_server_return_null), null);
            }
            BusinessLogUtils.e("Response Error code %s, msg %s", "-101", getContext().getString(R.string.error_server_return_null));
        }
        return false;
    }


    /**
     * Codes accepted by NetConstants.handleErrorMessage return early with a message from
     * createErrorMsgDebug. Otherwise msg is parsed as a JSON body, and this path reads getErrCode
     * and getMessage rather than the getCode and getErrorMessage used for success responses.
     */
    @Override
    public void convertErrorResponse(int taskID, int errorCode, String msg, ICallBack2 callBack) {
        BusinessLogUtils.d("convertErrorResponse errorCode:" + errorCode + ", msg:" + msg);
        if (NetConstants.handleErrorMessage(errorCode)) {
            String errorMsg = createErrorMsgDebug(errorCode, msg);
            if (callBack != null) {
                callBack.onFailed(taskID, Integer.toString(errorCode), errorMsg, null);
            }
            return;
        }
        try {
            HttpResultBean netResultBean = new HttpResultBean(msg);
            boolean flag = false;
            if (null != getNetConfig().getTokenErrorCallback()) {
                flag = getNetConfig().getTokenErrorCallback().dealTokenError(netResultBean.getErrCode(), netResultBean.getMessage());
            }
            if (flag == false && callBack != null) {
                callBack.onFailed(taskID, netResultBean.getErrCode(), netResultBean.getMessage(), netResultBean.getParams());
            }
        } catch (JSONException e) {
            BusinessLogUtils.e("Response Error code %s, msg %s", e.getMessage(), msg);
            callBack.onFailed(taskID, "-100", getContext().getString(R.string.error_json_parse), null);
        }
    }

    /**
     * Check whether the string is null, "null" or only whitespace
     */
    private static boolean isEmpty(String value) {
        if (value == null || "".equals(value) ||
                "null".equalsIgnoreCase(value)) {
            return true;
        } else {
            // Only space, tab, carriage return and line feed count as blank. For example, " \t\n"
            // returns true, while " a" returns false when it reaches index 1.
            for (int i = 0; i < value.length(); i++) {
                char[] ch = value.toCharArray();
                if (ch[i] != 0x20 && ch[i] != 0x9 &&
                        ch[i] != 0xD && ch[i] != 0xA) {
                    return false;
                }
            }
            return true;
        }
    }
}
