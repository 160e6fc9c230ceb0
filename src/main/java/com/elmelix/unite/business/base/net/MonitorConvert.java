/*
 * Converter for monitor responses. The callback receives getMsg() only when the "succ" value is
 * exactly "ok" and isResultByMonitor() holds, and only then is true returned. In every other case
 * it returns false without notifying the callback. Error responses are forwarded with the numeric
 * code as text.
 */
package com.elmelix.unite.business.base.net;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.bean.HttpResultBean;

public class MonitorConvert extends IJsonConvert {

    @Override
    public boolean convertSuccResponse(int taskId, String response, ICallBack2 callBack) {
        // An empty body or a null callback returns false immediately, and nothing is reported.
        if (StringUtil.isEmpty(response) || callBack == null) {
            return false;
        }
        try {
            HttpResultBean resultBean = new HttpResultBean(response);
            // The comparison is exact and case-sensitive, so "OK" counts as a failure.
            if (StringUtil.isEmpty(resultBean.getSucc()) || !resultBean.getSucc().equals("ok")){
                return false;
            }
            if (resultBean.isResultByMonitor()) {
                callBack.onSuccess(taskId, resultBean.getMsg());
                return true;
            }

        } catch (Exception ex) {
            // Any exception, including one thrown from onSuccess, is swallowed and reported only
            // as a false return.
            return false;
        }
        return false;
    }

    /**
     * The callback is called directly, without a null check, and msg is forwarded unparsed.
     */
    @Override
    public void convertErrorResponse(int taskId, int resultCode, String msg, ICallBack2 callBack) {
        callBack.onFailed(taskId, Integer.toString(resultCode), msg, null);
    }
}
