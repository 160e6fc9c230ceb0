/*
 * Sends the password login request to the server's /cas/app/login3.0 endpoint and hands the raw
 * reply to the caller's listener. apply() takes the bean from the inherited field t. login() then
 * reads a device id from the app's own content provider, encrypts the password with the RSA public
 * key stored in shared preferences, serializes the body as JSON and posts it asynchronously
 * through OkHttpTask. The inherited useOlderApi flag chooses between two URL and header layouts.
 */
package com.solrodor.sdk_login.service.serverinterface.applogin;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.solrodor.sdk_login.bean.re.AppLoginReBean;
import com.solrodor.sdk_login.constant.LoginUrls;
import com.solrodor.sdk_login.net.OkHttpTask;
import com.solrodor.sdk_login.net.ResultCallBack;
import com.solrodor.sdk_login.service.serverinterface.base.ServerInterfaceBase;
import com.solrodor.sdk_login.utils.JsonUtils;
import com.solrodor.sdk_login.utils.RSAEncryptUtil;
import com.solrodor.sdk_login.utils.SharedPref;

import okhttp3.Request;
import okhttp3.RequestBody;

public class AppLoginWrapper extends ServerInterfaceBase<AppLoginRequestBean>{
    private static final String TAG="AppLoginWrapper";
    /**
     * Kept as a field because the asynchronous callbacks below read it only when they fire. A
     * later apply() on the same wrapper replaces it, including for any call still pending.
     */
    private AppLoginRequestBean appLoginRequestBean;

    @Override
    protected void apply() {
        appLoginRequestBean=t;
        login();

    }

    private void login(){
        // The public key is read from shared preferences under PUBLIC_KEY, fresh on every login.
        String publicKey= SharedPref.getInstance(context).getString("PUBLIC_KEY", "");
        // The authority is built from the app's own package name, so the host app must register
        // the provider as <package>.login.provider.
        Uri uri = Uri.parse("content://" + context.getPackageName() + ".login.provider/fgDeviceId");
        Cursor testDeviceIdCursor = context.getContentResolver().query(uri,
                new String[]{"_id", "name", "fgDeviceId" }, null, null, null);

        // Stays empty when the query returns null or no rows. With several rows the loop keeps
        // overwriting it, so the last row wins: for example, rows holding A and then B send B.
        String fgDeviceId = "";
        if (testDeviceIdCursor != null) {
            while (testDeviceIdCursor.moveToNext()) {
                int id = testDeviceIdCursor.getInt(0); //获取第一列的值,第一列的索引从0开始
                String name = testDeviceIdCursor.getString(1);//获取第二列的值
                fgDeviceId = testDeviceIdCursor.getString(2);
                Log.e(TAG, "login: "+"id: "+id+" name: "+name+" fgDeviceId: "+fgDeviceId);
            }
            // Closed only inside the null check, since a null cursor has nothing to release.
            testDeviceIdCursor.close();
        }
        // Only the password is RSA-encrypted; the other fields go into the JSON body as plain
        // values.
        String decodedPwd = RSAEncryptUtil.encryptRSAData(publicKey, appLoginRequestBean.getPassword());
        String params = JsonUtils.serialize(new AppLoginReBean(
                appLoginRequestBean.getUserName(),decodedPwd,
                appLoginRequestBean.getService(),
                appLoginRequestBean.getAcctype(),
                appLoginRequestBean.getDeviceId()));
        RequestBody requestBody=RequestBody.create(jsonType,params);
        Request request;

        // The older layout posts to the bare path and sends no requestIdType header. The newer
        // layout builds the URL through urlHandler with the stored service value and appends
        // apiVersion=301 as an extra query parameter joined with '&'.
        if (useOlderApi) {
             request = new Request.Builder()
                    .url(LoginUrls.HOST_URL + "/cas/app/login3.0")
                    .header("keyid", SharedPref.getInstance(context).getString("keyid",""))
                    .header("routing", SharedPref.getInstance(context).getString("routing", ""))
                    .header("token", SharedPref.getInstance(context).getString("token", ""))
                    .header("requestId", appLoginRequestBean.getVerifyCode())
                    .header("fgDeviceId", fgDeviceId)
                    .post(requestBody)
                    .build();
        }else {
             request = new Request.Builder()
                    .url(urlHandler(LoginUrls.HOST_URL,"/cas/app/login3.0",
                            SharedPref.getInstance(context).getString("service", "")
                    ) + "&apiVersion=301")
                    .header("keyid", SharedPref.getInstance(context).getString("keyid",""))
                    .header("routing", SharedPref.getInstance(context).getString("routing", ""))
                    .header("token", SharedPref.getInstance(context).getString("token", ""))
                    .header("requestId", appLoginRequestBean.getVerifyCode())
                    .header("requestIdType",appLoginRequestBean.getVerifyCodeType())
                    .header("fgDeviceId", fgDeviceId)
                    .post(requestBody)
                    .build();
        }

        // Returns at once, and the callbacks run later. Both callbacks forward to the bean's
        // listener, so the builder must have been given one, or these calls throw a
        // NullPointerException.
        OkHttpTask.getInstance(context).getAsynHttp(request, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG , e.getMessage() + ": with " + request.url().toString());
                appLoginRequestBean.getServerResponseListener().onError(e);
            }

            @Override
            public void onResponse(String response) throws JsonSyntaxException, NullPointerException, IllegalStateException {
                Log.e(TAG,"login onResponse");
                // The response is passed on as an unparsed string, and parsing is left to the
                // listener.
                appLoginRequestBean.getServerResponseListener().onSuccess(response);

            }
        });

    }

}
