/*
 * Receives the CAS result of the plugin-ticket request started by PluginTicketSubscriber and
 * passes it to the Rx emitter. On success it emits the "ST" ticket and completes. A blank ticket
 * or a failure response becomes a BaseException, with error text from the login model or chosen by
 * whether a courier is logged in.
 */
package com.elmelix.unite.comuser.model.impl;

import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.R;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.CasLoginUtils;
import com.elmelix.unite.comuser.utils.UserLogUtils;

import io.reactivex.ObservableEmitter;

import org.json.JSONException;
import org.json.JSONObject;

class PluginTicketCallBack implements CasLoginUtils.CasLoginCallBack {
    final PluginTicketSubscriber owner;
    final ObservableEmitter emitter;
    PluginTicketCallBack(PluginTicketSubscriber owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }
    @Override
    public void onSuccessResponse(JSONObject jsonObject) {
        // optString returns an empty string when "ST" is missing, so that case takes the -204
        // branch below.
        String Ticket = jsonObject.optString("ST");
        if (!StringUtils.isEmpty(Ticket)) {
            emitter.onNext(Ticket);
            emitter.onComplete();
        } else {
            //-204当前登录人员信息无法获取业务凭证Ticket
            BaseException exception = new BaseException("-204", ResUtil.getString(R.string.text_login_error_default));
            // Courier logins get a different message text under the same -204 code.
            if (UserInfoManager.getInstance().isCourierLogin()) {
                exception = new BaseException("-204", ResUtil.getString(R.string.text_login_error_emp));
            }
            emitter.onError(exception);
        }
    }
    @Override
    public void onFailResponse(JSONObject jsonObject) {
        // Stays -204 when the failure response has no integer errorCode, and errorMsg then falls
        // back to the generic account-failure text.
        String errorCode="-204";
        try {
            errorCode=jsonObject.getInt("errorCode")+"";
        } catch (JSONException e) {
            UserLogUtils.e(e, e.getMessage());
        }
        emitter.onError(new BaseException(errorCode,owner.loginModel.errorMsg(jsonObject)));
    }
}
