/*
 * Default converter for HttpResultBean bodies. On success it records the server date through
 * NetworkTime and passes the callback either data, when the code is "000", or obj. That success
 * path is the only place convertSuccResponse returns true. Failed bodies are offered to the
 * token-error callback before onFailed. Error responses follow the same rules: codes that
 * handleErrorMessage accepts get a debug-aware message, and other bodies are parsed as JSON.
 */
package com.elmelix.unite.business.base.net;

import android.text.TextUtils;

import com.elmelix.unite.business.R;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.bean.HttpResultBean;
import com.elmelix.unite.business.networktime.NetworkTime;
import com.elmelix.unite.business.utils.BusinessLogUtils;

import org.json.JSONException;

/**
 * Default DefaultJsonConvertImpl
 *
 */
public class DefaultJsonConvertImpl extends IJsonConvert {
    /**
     * Returns false for blank bodies, a null callback, failed results and parse errors.
     */
    @Override
    public boolean convertSuccResponse(int taskId, String response, ICallBack2 callBack) {
        // Blank means null, "", "null" in any case, or only spaces, tabs, CR and LF. A null
        // callback is logged without being notified.
        if (isEmpty(response) || callBack == null) {
            BusinessLogUtils.e("callBack error");
            if (callBack != null) {
                callBack.onFailed(taskId, "-101", getContext().getString(R.string.error_server_return_null), null);
            }
            BusinessLogUtils.e("Response Error code %s, msg %s",
                    "-101", getContext().getString(R.string.error_server_return_null));
            return false;
        }
        try {
            HttpResultBean resultBean = new HttpResultBean(response);
            if (resultBean.isSuccess()) {
                // The server date is recorded before the callback runs.
                NetworkTime.recordTimeForString(resultBean.getDate());
                // Example: code "000" passes data, while an empty code or "200" passes obj.
                if (!TextUtils.isEmpty(resultBean.code) && "000".equals(resultBean.code)) {
                    callBack.onSuccess(taskId, resultBean.data);
                } else {
                    callBack.onSuccess(taskId, resultBean.getObj());
                }
                return true;
            } else {
                BusinessLogUtils.e("DataParseError: %s", resultBean.message);
                boolean tokenError = false;
                // netConfig must have been set through setNetConfig, because it is dereferenced
                // whenever a result reports failure.
                if (getNetConfig().getTokenErrorCallback() != null) {
                    BusinessLogUtils.e("tokenerrorcallback isn't null");
                    tokenError = getNetConfig().getTokenErrorCallback().dealTokenError(resultBean.getErrCode(), resultBean.getMessage());
                }
                BusinessLogUtils.e("tokenerrorcallback flag %s", String.valueOf(tokenError));
                // The request callback only sees the failure, with the server's params, when the
                // token-error callback did not consume it.
                if (!tokenError) {
                    BusinessLogUtils.e("tokenerrorcallback goto callback");
                    callBack.onFailed(taskId, resultBean.getErrCode(), resultBean.getMessage(), resultBean.getParams());
                }
            }
        } catch (JSONException ex) {
            // Only JSONException is caught here, so any other exception type thrown from this
            // block reaches the caller.
            BusinessLogUtils.e("DataParseError: %s", ex + "===" + response);
            callBack.onFailed(taskId, "-100", getContext().getString(R.string.error_json_parse), null);
        }
        return false;
    }

    /**
     * Same rules as convertSuccResponse's failure branch, with locally built messages for codes
     * that NetConstants.handleErrorMessage accepts.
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
                // msg is expected to be a server JSON body here. If parsing fails, the error is
                // reported as "-100" with the parse-error string.
                HttpResultBean resultBean = new HttpResultBean(msg);
                boolean tokenError = false;

                if (getNetConfig().getTokenErrorCallback() != null) {
                    tokenError = getNetConfig().getTokenErrorCallback().dealTokenError(resultBean.getErrCode(), resultBean.getMessage());
                }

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
     * Examples: "\t\r\n" and "Null" are blank, " x" is not.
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
