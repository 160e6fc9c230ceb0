/*
 * Turns raw HTTP responses into ICallBack2 calls. A success body is parsed as an HttpResultBean.
 * When the bean reports success, the server date is recorded in NetworkTime and the data is
 * delivered; otherwise the bean's error code, message and params go to onFailed. Error responses
 * with a network-layer code get a built message, while other error responses have msg parsed as a
 * result bean. JSON faults become -100 and empty bodies become -101.
 */
package com.elmelix.unite.business.base.net;

import android.text.TextUtils;

import com.elmelix.unite.business.R;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.bean.HttpResultBean;
import com.elmelix.unite.business.networktime.NetworkTime;
import com.elmelix.unite.business.utils.BusinessLogUtils;

import org.json.JSONException;

public class OfflineJsonConvertImpl extends IJsonConvert {

    @Override
    public boolean convertSuccResponse(int taskId, String result, ICallBack2 callBack) {
        boolean isOK = false;
        // A null callback also takes the empty-body branch: nothing is called back, but the -101
        // error is still logged and false is returned.
        if (!isEmpty(result) && callBack != null) {
            try {
                HttpResultBean httpResultBean = new HttpResultBean(result);
                //后台返回正确数据
                if (httpResultBean.isSuccess()) {
                    // Only successful responses update the network time reference.
                    NetworkTime.recordTimeForString(httpResultBean.getDate());
                    //httpResultBean的code如果为000，直接返回json字符串
                    if (!TextUtils.isEmpty(httpResultBean.code) && "000".equals(httpResultBean.code)) {
                        // Code 000 passes the raw data field; any other success code passes
                        // getObj() instead.
                        callBack.onSuccess(taskId, httpResultBean.data);
                    }else {
                        callBack.onSuccess(taskId, httpResultBean.getObj());
                    }
                    // Only this path returns true; every failure returns false.
                    isOK = true;
                } else {
                    //后台返回错误json
                    BusinessLogUtils.e(NetConstants.RESPONSE_ERROR_DATA_PARSE, httpResultBean.message);
                    callBack.onFailed(taskId, httpResultBean.getErrCode(), httpResultBean.getMessage(),
                            httpResultBean.getParams());
                }
            } catch (JSONException e) {
                //json解析异常
                BusinessLogUtils.e(NetConstants.RESPONSE_ERROR_DATA_PARSE, e + "===" + result);
                callBack.onFailed(taskId, "-100", getContext().getString(R.string.error_json_parse),
                        null);
            }
        } else {
            //返回内容为空或回调为空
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
        // Codes accepted by handleErrorMessage are answered directly, and msg is not treated as
        // JSON for them.
        boolean isError = NetConstants.handleErrorMessage(errorCode);
        if (isError) {
            String errorMsg = createErrorMsgDebug(errorCode, msg);
            if (callBack != null) {
                callBack.onFailed(taskId, Integer.toString(errorCode), errorMsg, null);
            }
            return;
        }

        try {
            // For other codes, msg is expected to be a JSON result body, and the bean's error code
            // replaces the numeric one.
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
     * Treats as empty: null, the empty string, "null" in any case (such as NULL), and strings made
     * only of spaces, tabs, CR and LF. For example, " \n" is empty and " x" is not.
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
