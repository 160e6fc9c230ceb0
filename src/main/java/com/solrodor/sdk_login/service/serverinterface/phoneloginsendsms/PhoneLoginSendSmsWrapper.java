/*
 * Asks the server to send a login verification code by SMS to a phone number, and passes the reply
 * text or the failure to the listener in the request bean. apply() takes the bean supplied by the
 * base class as t and calls login(). login() serializes only the phone into JSON and posts it to
 * the sendSmsCode path, which urlHandler builds from the saved service preference. The request
 * carries the saved routing preference as a header and runs asynchronously.
 */
package com.solrodor.sdk_login.service.serverinterface.phoneloginsendsms;

import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.solrodor.sdk_login.bean.re.PhoneLoginSendSmsReBean;
import com.solrodor.sdk_login.constant.LoginUrls;
import com.solrodor.sdk_login.net.OkHttpTask;
import com.solrodor.sdk_login.net.ResultCallBack;
import com.solrodor.sdk_login.service.serverinterface.base.ServerInterfaceBase;
import com.solrodor.sdk_login.utils.JsonUtils;
import com.solrodor.sdk_login.utils.SharedPref;

import okhttp3.Request;
import okhttp3.RequestBody;

public class PhoneLoginSendSmsWrapper extends ServerInterfaceBase<PhoneLoginSendSmsRequestBean> {

    private static final String TAG = "SIMCardLoginWrapper";

    /**
     * Held in a field so the callbacks, which run after login() has returned, can still reach the
     * listener.
     */
    private PhoneLoginSendSmsRequestBean phoneLoginSendSmsRequestBean;

    @Override
    protected void apply() {
        phoneLoginSendSmsRequestBean = t;
        login();
    }

    private void login() {

        String phone = phoneLoginSendSmsRequestBean.getPhone();
        PhoneLoginSendSmsReBean phoneLoginSendSmsReBean = new PhoneLoginSendSmsReBean(phone);

        String loginStr = JsonUtils.serialize(phoneLoginSendSmsReBean);

        RequestBody body = RequestBody.create(jsonType, loginStr);
        // Unlike the phone login call, this request sends no fgDeviceId header. The routing header
        // is an empty string when the preference is absent.
        Request request = new Request.Builder()
                .url(urlHandler(LoginUrls.HOST_URL, "/cas/app/sendSmsCode", SharedPref.getInstance(context).getString("service", "")))
                .header("routing", SharedPref.getInstance(context).getString("routing", ""))
                .post(body)
                .build();


        // The reply is handed over as a raw string, so judging whether the code was actually sent
        // is left to the listener.
        OkHttpTask.getInstance(context).getAsynHttp(request, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, e.getMessage() + ": with " + request.url().toString());
                phoneLoginSendSmsRequestBean.getServerResponseListener().onError(e);
            }

            @Override
            public void onResponse(String response) throws JsonSyntaxException, NullPointerException, IllegalStateException {
                Log.e(TAG, "login onResponse: " + response);
                phoneLoginSendSmsRequestBean.getServerResponseListener().onSuccess(response);
            }
        });
    }
}
