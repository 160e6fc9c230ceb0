/*
 * Sends the SMS code login request to the same /cas/app/login3.0 endpoint as the password login
 * and passes the raw reply to the caller's listener. apply() stores the bean from the inherited
 * field t. login() then serializes the bean to JSON, adds headers read from shared preferences and
 * posts the request asynchronously.
 */
package com.solrodor.sdk_login.service.serverinterface.apploginsms;

import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.solrodor.sdk_login.bean.re.AppLoginSMSReBean;
import com.solrodor.sdk_login.constant.LoginUrls;
import com.solrodor.sdk_login.net.OkHttpTask;
import com.solrodor.sdk_login.net.ResultCallBack;
import com.solrodor.sdk_login.service.serverinterface.base.ServerInterfaceBase;
import com.solrodor.sdk_login.utils.JsonUtils;
import com.solrodor.sdk_login.utils.SharedPref;

import okhttp3.Request;
import okhttp3.RequestBody;

public class AppLoginSMSWrapper extends ServerInterfaceBase<AppLoginSMSRequestBean>{
    /**
     * Shares its log tag with the password login wrapper, so log lines from both appear under one
     * name.
     */
    private static final String TAG="AppLoginWrapper";
    private AppLoginSMSRequestBean appLoginRequestBean;

    @Override
    protected void apply() {
        appLoginRequestBean=t;
        login();

    }

    private void login(){

        // The verify code goes into the body and also into the requestId header. The fixed "sms"
        // argument is the only value here not taken from the bean.
        String params = JsonUtils.serialize(new AppLoginSMSReBean(
                appLoginRequestBean.getUserName(),
                appLoginRequestBean.getService(),
                appLoginRequestBean.getAcctype(),
                appLoginRequestBean.getDeviceId(),
                appLoginRequestBean.getVerifyCode(),
                "sms"));
        RequestBody requestBody=RequestBody.create(jsonType,params);
        // Unlike the password login, this always uses the plain URL and sends neither fgDeviceId
        // nor requestIdType, whatever useOlderApi holds.
        Request request = new Request.Builder()
                .url(LoginUrls.HOST_URL + "/cas/app/login3.0")
                .header("keyid", SharedPref.getInstance(context).getString("keyid",""))
                .header("routing", SharedPref.getInstance(context).getString("routing", ""))
                .header("token", SharedPref.getInstance(context).getString("token", ""))
                .header("requestId", appLoginRequestBean.getVerifyCode())
                .post(requestBody)
                .build();
        // Both callbacks run later and forward to the bean's listener, which must be non-null. The
        // response string is passed on unparsed.
        OkHttpTask.getInstance(context).getAsynHttp(request, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG , e.getMessage() + ": with " + request.url().toString());
                appLoginRequestBean.getServerResponseListener().onError(e);
            }

            @Override
            public void onResponse(String response) throws JsonSyntaxException, NullPointerException, IllegalStateException {
                Log.e(TAG,"login onResponse");
                appLoginRequestBean.getServerResponseListener().onSuccess(response);

            }
        });

    }

}
