/*
 * Sends the wrong-password verification-code request. apply() serializes the inherited request
 * bean t to JSON and posts it asynchronously to the sendonpwdwrong path. It then forwards the raw
 * reply, or the error, to the bean's listener. It relies on context, jsonType and urlHandler from
 * ServerInterfaceBase.
 */
package com.solrodor.sdk_login.service.serverinterface.wrongpwdsendmessage;

import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.solrodor.sdk_login.constant.LoginUrls;
import com.solrodor.sdk_login.net.OkHttpTask;
import com.solrodor.sdk_login.net.ResultCallBack;
import com.solrodor.sdk_login.service.serverinterface.base.ServerInterfaceBase;
import com.solrodor.sdk_login.utils.JsonUtils;
import com.solrodor.sdk_login.utils.SharedPref;

import okhttp3.Request;
import okhttp3.RequestBody;

public class WrongPwdSendMessageWrapper extends ServerInterfaceBase<WrongPwdSendMessageRequestBean> {

    private static final String TAG = "WrongPwdSendMessageWrap";

    /**
     * The accepted values for the request bean's type field.
     */
    public static final String TYPE_PHONE_MESSAGE = "sms";
    public static final String TYPE_FENGSHENG_MESSAGE = "sfim";

    @Override
    protected void apply() {
        //send message
        final WrongPwdSendMessageRequestBean wrongPwdSendMessageRequestBean = t;
        // The saved "service" preference, or an empty string if none is stored, passed to
        // urlHandler along with the host and path.
        String serviceUrl = SharedPref.getInstance(context).getString("service", "");
        // The whole bean is serialized, so its non-transient fields type, account, device and
        // appId make up the JSON body.
        RequestBody body =
                RequestBody.create(jsonType,
                        JsonUtils.serialize(wrongPwdSendMessageRequestBean));
        // Unlike the SIM login request, this one sends no routing or fgDeviceId headers.
        Request request = new Request.Builder()
                .url(urlHandler(LoginUrls.HOST_URL, "/cas/app/verifycode/sendonpwdwrong", serviceUrl))
                .post(body)
                .build();
        // Returns at once. Later, onError logs the URL and passes the exception on, and onResponse
        // logs the reply and passes it unparsed to the listener.
        OkHttpTask.getInstance(context).getAsynHttp(request, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, e.getMessage() + ": with " + request.url().toString());
                wrongPwdSendMessageRequestBean.getListener().onError(e);
            }

            @Override
            public void onResponse(String response) throws JsonSyntaxException, NullPointerException, IllegalStateException {
                Log.e(TAG, "onResponse: ==========>" + response );
                wrongPwdSendMessageRequestBean.getListener().onSuccess(response);

            }
        });


    }
}
