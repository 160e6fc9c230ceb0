/*
 * Requests an SMS code by posting a phone number, app name and slide code, encrypted with an RSA
 * public key kept in SharedPref. apply() stores the bean from the base class and runs sendSms().
 * sendSms() serializes the three values to JSON, encrypts the UTF-8 bytes and posts them to the
 * sendSmsV2 path with a keyid header. Unlike the other wrappers, it joins the path directly to the
 * host without urlHandler, so no service value or routing header goes with the request. The
 * listener in the bean receives the reply or the error.
 */
package com.solrodor.sdk_login.service.serverinterface.sendsms;

import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.solrodor.sdk_login.bean.re.SendSmsReBean;
import com.solrodor.sdk_login.constant.LoginUrls;
import com.solrodor.sdk_login.net.OkHttpTask;
import com.solrodor.sdk_login.net.ResultCallBack;
import com.solrodor.sdk_login.service.serverinterface.base.ServerInterfaceBase;
import com.solrodor.sdk_login.utils.JsonUtils;
import com.solrodor.sdk_login.utils.RSAEncryptUtil;
import com.solrodor.sdk_login.utils.SharedPref;

import java.io.UnsupportedEncodingException;

import okhttp3.Request;
import okhttp3.RequestBody;

public class SendSMSWrapper extends ServerInterfaceBase<SendSmsRequestBean> {

    private static final String TAG = "SendSMSWrapper";

    private SendSmsRequestBean  appLoginRequestBean;

    @Override
    protected void apply() {
        appLoginRequestBean = t;
        sendSms();
    }

    private void sendSms() {

        String phoneNum = appLoginRequestBean.getPhoneNum();
        String appName = appLoginRequestBean.getAppName();
        String slideCode = appLoginRequestBean.getSlideCode();



        // Falls back to an empty string when the preference is absent. The keyid header below is
        // read from the same preference store.
        String publicKey = SharedPref.getInstance(context).getString("PUBLIC_KEY", "");
        SendSmsReBean appLoginReBean = new SendSmsReBean(phoneNum, appName, slideCode);
        String loginStr = JsonUtils.serialize(appLoginReBean);

        byte[] loginStrEnc = null;
        try {
            // The JSON is encrypted as UTF-8 bytes, so the body holds ciphertext rather than
            // readable JSON, even though it is created with jsonType.
            loginStrEnc = RSAEncryptUtil.encryptRSAData(publicKey, loginStr.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(jsonType, loginStrEnc);
        Request request = new Request.Builder()
                .header("keyid", SharedPref.getInstance(context).getString("keyid", ""))
                .url(LoginUrls.HOST_URL + "/cas/app/sendSmsV2")
                .post(body)
                .build();


        // The listener gets the response string unchanged, so any decryption or parsing is up to
        // it.
        OkHttpTask.getInstance(context).getAsynHttp(request, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, e.getMessage() + ": with " + request.url().toString());
                appLoginRequestBean.getServerResponseListener().onError(e);
            }

            @Override
            public void onResponse(String response) throws JsonSyntaxException, NullPointerException, IllegalStateException {
                Log.e(TAG, "login onResponse: " + response);
                appLoginRequestBean.getServerResponseListener().onSuccess(response);
            }
        });
    }
}
