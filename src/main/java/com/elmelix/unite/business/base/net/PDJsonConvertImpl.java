/*
 * Converts the responses of PD requests into ICallBack2 calls, but only for task ids registered in
 * PDRequestManager's task set. Both methods run the same checks in order: a callback exists,
 * TokenManager holds a token, and the task set is non-empty and contains the id. A failed check
 * reports a fixed text as both code and message. An id that passes is removed from the set, and
 * the body is then parsed as in the other converters. The difference is that server errors are
 * first offered to the configured token error callback.
 */
package com.elmelix.unite.business.base.net;

import android.text.TextUtils;

import com.elmelix.base.PDRequestManager;
import com.elmelix.unite.business.R;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.bean.HttpResultBean;
import com.elmelix.unite.business.networktime.NetworkTime;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.utils.BusinessLogUtils;

import java.util.Set;

import org.json.JSONException;

/**
 * 功能描述：PD网络请求解析
 */

public class PDJsonConvertImpl extends IJsonConvert {

    @Override
    public boolean convertSuccResponse(int taskId, String result, ICallBack2 callBack) {
        // Returns true here and at the other failed checks below. False therefore comes only from
        // a registered task whose body failed, was empty or was not JSON.
        if (callBack == null) {
            BusinessLogUtils.d("PDJsonConvertImpl---convertSuccResponse---callback is null");
            return true;
        }

        //如果token ==null
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            // An empty token rejects every response, even for a registered task, and the task id
            // stays in the set.
            BusinessLogUtils.d("PDJsonConvertImpl---convertSuccResponse---token is null");
            callBack.onFailed(taskId, "token is null", "token is null", null);
            return true;
        }

        //如果taskIds 存在
        Set<Integer> tasks = PDRequestManager.getPdRequestTasks();
        // A null or empty set rejects the response in the else branch below.
        if (tasks != null && !tasks.isEmpty()) {
            if (!tasks.contains(taskId)) {
                BusinessLogUtils
                        .d("PDJsonConvertImpl---convertSuccResponse---taskId不存在任务列表中---taskId = %d", taskId);
                callBack.onFailed(taskId, "taskId不存在任务列表中", "taskId不存在任务列表中", null);
                return true;
            }
            // The id is removed before parsing, so each registration allows one response; a second
            // response with the same id fails as not in the list. The int is boxed, so the element
            // is removed by value.
            tasks.remove(taskId);

            boolean isOK = false;
            // Uses the local isEmpty, so a whitespace-only body or the text null counts as empty
            // and gives -101.
            if (!isEmpty(result)) {
                try {
                    HttpResultBean httpResultBean = new HttpResultBean(result);
                    if (httpResultBean.isSuccess()) {
                        NetworkTime.recordTimeForString(httpResultBean.getDate());
                        //httpResultBean的code如果为000，直接返回json字符串
                        if (!TextUtils.isEmpty(httpResultBean.code) && "000".equals(httpResultBean.code)) {
                            // Code 000 hands over the raw data field; any other success code hands
                            // over getObj().
                            callBack.onSuccess(taskId, httpResultBean.data);
                        } else {
                            callBack.onSuccess(taskId, httpResultBean.getObj());
                        }
                        isOK = true;
                    } else {
                        BusinessLogUtils.e(NetConstants.RESPONSE_ERROR_DATA_PARSE, httpResultBean.message);

                        //处理token 错误
                        boolean hasDeal = false;
                        // When a token error callback is set and its dealTokenError returns true,
                        // onFailed is not called for this task.
                        if (getNetConfig().getTokenErrorCallback() != null) {
                            BusinessLogUtils.e("tokenerrorcallback isn't null");
                            hasDeal = getNetConfig().getTokenErrorCallback()
                                    .dealTokenError(httpResultBean.getErrCode(),
                                            httpResultBean.getMessage());
                        }
                        BusinessLogUtils.e("tokenerrorcallback flag %s", String.valueOf(hasDeal));
                        if (!hasDeal) {
                            BusinessLogUtils.e("tokenerrorcallback goto callback");
                            callBack.onFailed(taskId, httpResultBean.getErrCode(),
                                    httpResultBean.getMessage(), httpResultBean.getParams());
                        }
                    }
                } catch (JSONException e) {
                    BusinessLogUtils.e(NetConstants.RESPONSE_ERROR_DATA_PARSE, e + "===" + result);
                    callBack.onFailed(taskId, "-100",
                            getContext().getString(R.string.error_json_parse), null);
                }
            } else {
                callBack.onFailed(taskId, "-101",
                        getContext().getString(R.string.error_server_return_null), null);
                BusinessLogUtils.e(NetConstants.RESPONSE_ERROR_CODE_S_MSG_S, "-101",
                        getContext().getString(R.string.error_server_return_null));
            }
            // False for any failure on this path; true only after onSuccess.
            return isOK;
        } else {
            BusinessLogUtils.d("PDJsonConvertImpl---convertSuccResponse---tasks is empty");
            callBack.onFailed(taskId, "tasks is empty", "tasks is empty", null);
            return true;
        }
    }

    @Override
    public void convertErrorResponse(int taskId, int errorCode, String msg, ICallBack2 callBack) {
        BusinessLogUtils.d("convertErrorResponse errorCode:" + errorCode + ", msg:" + msg);

        // Same check order as convertSuccResponse, but nothing is returned.
        if (callBack == null) {
            BusinessLogUtils.d("PDJsonConvertImpl---convertErrorResponse()---callback is null");
            return;
        }

        //如果token ==null
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            BusinessLogUtils.d("PDJsonConvertImpl---convertErrorResponse()---token is null");
            callBack.onFailed(taskId, "token is null", "token is null", null);
            return;
        }

        //如果taskIds 存在
        Set<Integer> tasks = PDRequestManager.getPdRequestTasks();
        if (tasks != null && !tasks.isEmpty()) {
            if (!tasks.contains(taskId)) {
                BusinessLogUtils.d(
                        "PDJsonConvertImpl---convertErrorResponse()---taskId不存在任务列表中---taskId = %d",
                        taskId);
                callBack.onFailed(taskId, "taskId不存在任务列表中", "taskId不存在任务列表中", null);
                return;
            }
            tasks.remove(taskId);

            // Network-layer codes skip the token error callback and get a built message.
            if (NetConstants.handleErrorMessage(errorCode)) {
                String errorMsg = createErrorMsgDebug(errorCode, msg);
                callBack.onFailed(taskId, Integer.toString(errorCode), errorMsg, null);
                return;
            }

            try {
                // Other codes have msg parsed as a JSON result body, whose error code and message
                // go to the token error callback first.
                HttpResultBean httpResultBean = new HttpResultBean(msg);
                boolean hasDeal = false;
                if (getNetConfig().getTokenErrorCallback() != null) {
                    hasDeal = getNetConfig().getTokenErrorCallback()
                            .dealTokenError(httpResultBean.getErrCode(), httpResultBean.getMessage());
                }
                if (!hasDeal) {
                    callBack.onFailed(taskId, httpResultBean.getErrCode(), httpResultBean.getMessage(),
                            httpResultBean.getParams());
                }
            } catch (JSONException e) {
                BusinessLogUtils.e(NetConstants.RESPONSE_ERROR_CODE_S_MSG_S, e.getMessage(), msg);
                callBack.onFailed(taskId, "-100",
                        getContext().getString(R.string.error_json_parse), null);
            }
        } else {
            BusinessLogUtils.d("PDJsonConvertImpl---convertErrorResponse()---tasks is empty");
            callBack.onFailed(taskId, "tasks is empty", "tasks is empty", null);
        }
    }

    /**
     * Treats null, the empty string, "null" in any case, and text made only of spaces, tabs, CR
     * and LF as empty.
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
