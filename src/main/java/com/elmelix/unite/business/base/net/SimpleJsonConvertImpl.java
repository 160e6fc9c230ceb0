/*
 * Parses plain JSON responses into ICallBack2 calls, with no token or task checks. A success body
 * becomes an HttpResultBean. A successful bean records the server date and delivers its data; an
 * unsuccessful one forwards its error code, message and params. Error responses with a
 * network-layer code get a built message, while others have msg parsed as a result bean. JSON
 * faults map to -100 and empty bodies to -101.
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
 * 功能描述：一般的JSON解析
 */

public class SimpleJsonConvertImpl extends IJsonConvert {

    @Override
    public boolean convertSuccResponse(int taskId, String result, ICallBack2 callBack) {
        boolean isOK = false;
        // Empty also covers whitespace-only bodies and the text null. With a null callback, the
        // else branch only logs and false is returned.
        if (!isEmpty(result) && callBack != null) {
            try {
                HttpResultBean httpResultBean = new HttpResultBean(result);

                // The server date is recorded before the callback runs.
                if (httpResultBean.isSuccess()) {
                    //获取基准时间
                    NetworkTime.recordTimeForString(httpResultBean.getDate());
                    //httpResultBean的code如果为000，直接返回json字符串
                    if (!TextUtils.isEmpty(httpResultBean.code) && "000".equals(httpResultBean.code)) {
                        // Code 000 hands over data unchanged; another success code hands over
                        // getObj().
                        callBack.onSuccess(taskId, httpResultBean.data);
                    } else {
                        callBack.onSuccess(taskId, httpResultBean.getObj());
                    }
                    // Only this path returns true.
                    isOK = true;
                } else {
                    BusinessLogUtils.e(NetConstants.RESPONSE_ERROR_DATA_PARSE, httpResultBean.message);
                    callBack.onFailed(taskId, httpResultBean.getErrCode(), httpResultBean.getMessage(),
                            httpResultBean.getParams());

                }
            } catch (JSONException e) {
                BusinessLogUtils.e(NetConstants.RESPONSE_ERROR_DATA_PARSE, e + "===" + result);
                callBack.onFailed(taskId, "-100", getContext().getString(R.string.error_json_parse),
                        null);
            }
        } else {
            BusinessLogUtils.e("callBack error");
            if (callBack != null) {
                callBack.onFailed(taskId, "-101", getContext().getString(R.string.error_server_return_null),
                        null);
            }
            BusinessLogUtils.e(NetConstants.RESPONSE_ERROR_CODE_S_MSG_S, "-101",
                    getContext().getString(R.string.error_server_return_null));
        }
        return isOK;
    }

    @Override
    public void convertErrorResponse(int taskId, int errorCode, String msg, ICallBack2 callBack) {
        BusinessLogUtils.d("convertErrorResponse errorCode:" + errorCode + ", msg:" + msg);

        // For handleErrorMessage codes such as 12, the code is sent as the string "12" together
        // with a built message.
        boolean isError = NetConstants.handleErrorMessage(errorCode);
        if (isError) {
            String errorMsg = createErrorMsgDebug(errorCode, msg);
            if (callBack != null) {
                callBack.onFailed(taskId, Integer.toString(errorCode), errorMsg, null);
            }
            return;
        }

        try {
            // Other codes expect msg to be a JSON result body, and a parse failure becomes -100.
            HttpResultBean httpResultBean = new HttpResultBean(msg);
            if (callBack != null) {
                callBack.onFailed(taskId, httpResultBean.getErrCode(), httpResultBean.getMessage(),
                        httpResultBean.getParams());
            }
        } catch (JSONException e) {
            BusinessLogUtils.e(NetConstants.RESPONSE_ERROR_CODE_S_MSG_S, e.getMessage(), msg);
            callBack.onFailed(taskId, "-100", getContext().getString(R.string.error_json_parse),
                    null);
        }
    }

    /**
     * For example, null, "", "Null" and "\t\r\n" count as empty, while "a" does not.
     */
    private static boolean isEmpty(String text) {
        if (text == null || "".equals(text) || "null".equalsIgnoreCase(text)) {
            return true;
        }

        for (int i = 0; i < text.length(); i++) {
            char character = text.charAt(i);
            if (character != ' ' && character != '\t' && character != '\r' && character != '\n') {
                return false;
            }
        }
        return true;
    }
}
