/*
 * Sends a phone-plus-verification-code login to the server and hands the raw reply to the caller's
 * listener. The base class supplies the request bean as t, along with context, jsonType and
 * urlHandler. apply() stores the bean and runs login(). login() reads a device id from a content
 * provider under the app's own package, then serializes a login body with the type "sms". It posts
 * that body asynchronously with routing and device-id headers, and the reply or any error goes to
 * the listener held by the bean.
 */
package com.solrodor.sdk_login.service.serverinterface.phonelogin;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.solrodor.sdk_login.bean.re.PhoneLoginReBean;
import com.solrodor.sdk_login.constant.LoginUrls;
import com.solrodor.sdk_login.net.OkHttpTask;
import com.solrodor.sdk_login.net.ResultCallBack;
import com.solrodor.sdk_login.service.serverinterface.base.ServerInterfaceBase;
import com.solrodor.sdk_login.utils.JsonUtils;
import com.solrodor.sdk_login.utils.SharedPref;

import okhttp3.Request;
import okhttp3.RequestBody;

public class PhoneLoginWrapper extends ServerInterfaceBase<PhoneLoginRequestBean> {

    private static final String TAG = "SIMCardLoginWrapper";

    /**
     * Kept as a field so the anonymous callback can still reach the listener after the
     * asynchronous request completes.
     */
    private PhoneLoginRequestBean phoneLoginRequestBean;


    @Override
    protected void apply() {
        phoneLoginRequestBean = t;
        login();
    }

    private void login() {


        String username = phoneLoginRequestBean.getPhone();
        String verifyCode = phoneLoginRequestBean.getVerifyCode();
        String service = phoneLoginRequestBean.getService();
        String device = phoneLoginRequestBean.getDevice();
        String type = "sms";
        // Read the device id published by the host app's content provider
        Uri uri = Uri.parse("content://" + context.getPackageName() + ".login.provider/fgDeviceId");
        Cursor cursor_test = context.getContentResolver().query(uri, new String[]{"_id", "name","fgDeviceId"}, null, null, null);
        // Stays empty when the provider returns no cursor or no rows, and the fgDeviceId header is
        // then sent as an empty string.
        String fg_device_id = "";
        if (cursor_test != null) {
            // Each row overwrites fg_device_id, so when there are several rows the last row's
            // third column is the value used.
            while (cursor_test.moveToNext()) {
                int id = cursor_test.getInt(0);
                String name = cursor_test.getString(1);
                fg_device_id = cursor_test.getString(2);

                Log.e(TAG, "login: id: " + id + " name: " + name + " fgDeviceId: " + fg_device_id);
            }
            cursor_test.close();
        }


        // The body carries the fixed login type "sms" together with the four values taken from the
        // bean.
        String loginStr = JsonUtils.serialize(new PhoneLoginReBean(username, verifyCode, service, device, type));

        RequestBody body = RequestBody.create(jsonType, loginStr);
        // The URL uses the service stored in SharedPref, not the service in the bean. A missing
        // routing or service preference falls back to an empty string.
        Request request = new Request.Builder()
                .url(urlHandler(LoginUrls.HOST_URL, "/cas/app/smslogin", SharedPref.getInstance(context).getString("service", "")))
                .header("routing", SharedPref.getInstance(context).getString("routing", ""))
                .header("fgDeviceId", fg_device_id)
                .post(body)
                .build();


        // Both callbacks forward to the bean's listener. onSuccess receives the response text
        // unparsed, so any JSON decoding is left to the listener.
        OkHttpTask.getInstance(context).getAsynHttp(request, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, e.getMessage() + ": with " + request.url().toString());
                phoneLoginRequestBean.getServerResponseListener().onError(e);
            }

            @Override
            public void onResponse(String response) throws JsonSyntaxException, NullPointerException, IllegalStateException {
                Log.e(TAG, "login onResponse received");
                phoneLoginRequestBean.getServerResponseListener().onSuccess(response);
            }
        });
    }
}
