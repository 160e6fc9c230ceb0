/*
 * Sends a SIM-card login request to the server and passes the raw reply, or the error, to the
 * request bean's listener. apply() takes the inherited request t, so t must be set before it runs,
 * and then calls login(). login() reads the bean's fields and looks up an fgDeviceId through a
 * content provider named after the host app's package. It then serializes the fields with the
 * fixed login type "sim" into a JSON body and posts it asynchronously with routing and fgDeviceId
 * headers. It relies on context, jsonType and urlHandler from ServerInterfaceBase.
 */
package com.solrodor.sdk_login.service.serverinterface.simcardlogin;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.solrodor.sdk_login.bean.re.SIMCardLoginReBean;
import com.solrodor.sdk_login.constant.LoginUrls;
import com.solrodor.sdk_login.net.OkHttpTask;
import com.solrodor.sdk_login.net.ResultCallBack;
import com.solrodor.sdk_login.service.serverinterface.base.ServerInterfaceBase;
import com.solrodor.sdk_login.utils.JsonUtils;
import com.solrodor.sdk_login.utils.SharedPref;

import okhttp3.Request;
import okhttp3.RequestBody;

public class SIMCardLoginWrapper extends ServerInterfaceBase<SIMCardLoginRequestBean> {
    private static final String TAG = "SIMCardLoginWrapper";

    /**
     * Kept as a field so the asynchronous callbacks can still reach the listener after login() has
     * returned.
     */
    private SIMCardLoginRequestBean appLoginRequestBean;

    @Override
    protected void apply() {
        appLoginRequestBean = t;
        login();
    }

    /**
     * 进行登陆 并且拿到结果
     */
    private void login() {
        String sdkAppid = appLoginRequestBean.getSdkAppid();
        String ticket = appLoginRequestBean.getTicket();
        String service = appLoginRequestBean.getService();
        String deviceId = appLoginRequestBean.getDeviceId();
        String phoneMask = appLoginRequestBean.getPhoneMask();
        // Fixed value sent as the last field of the body; the same JSON shape with this value is
        // what marks the request as a SIM login.
        String loginType = "sim";

        String strUri = "content://" + context.getPackageName() + ".login.provider/fgDeviceId";
        Uri uri = Uri.parse(strUri);
        // Projection is _id, name, fgDeviceId in that order, which the column indexes 0, 1 and 2
        // below rely on. No selection, arguments or sort order are given.
        Cursor cursor = context.getContentResolver().query(
                uri,
                new String[]{"_id", "name", "fgDeviceId"},
                null,
                null,null);

        // Stays empty when the query returns null or no rows, and then an empty fgDeviceId header
        // is sent.
        String fgDeviceId = "";
        if (cursor != null){
            // Each row overwrites fgDeviceId, so the last row wins: with rows A and B, the header
            // carries B's value.
            while (cursor.moveToNext()){
                int id = cursor.getInt(0);
                String name = cursor.getString(1);
                fgDeviceId = cursor.getString(2);

                Log.e(TAG, "login: id: " + id + " name: " + name + " fgDeviceId: " + fgDeviceId);
            }
        }

        // The argument order is service, sdkAppid, deviceId, ticket, phoneMask, loginType and must
        // match the SIMCardLoginReBean constructor.
        String jsonToServer = JsonUtils.serialize(new SIMCardLoginReBean(service, sdkAppid, deviceId, ticket, phoneMask, loginType));
        RequestBody body =
                RequestBody.create(jsonType,
                        jsonToServer);
        // The URL joins the host constant, the SIM login path and the saved "service" preference.
        // The routing header comes from the saved "routing" preference, or is empty if none is
        // stored.
        Request request = new Request.Builder()
                .url(urlHandler(LoginUrls.HOST_URL, "/cas/app/simlogin", SharedPref.getInstance(context).getString("service", "")))
                .header("routing", SharedPref.getInstance(context).getString("routing", ""))
                .header("fgDeviceId", fgDeviceId)
                .post(body).build();
        // Returns at once. Later, onError logs the URL and forwards the exception, and onResponse
        // forwards the response string unparsed, leaving parsing to the listener.
        OkHttpTask.getInstance(context).getAsynHttp(request, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, e.getMessage() + ": with " + request.url().toString());
                appLoginRequestBean.getServerResponseListener().onError(e);
            }

            @Override
            public void onResponse(String response) throws JsonSyntaxException, NullPointerException, IllegalStateException {
                Log.e(TAG, "login onResponse received");
                appLoginRequestBean.getServerResponseListener().onSuccess(response);
            }
        });

    }

}
