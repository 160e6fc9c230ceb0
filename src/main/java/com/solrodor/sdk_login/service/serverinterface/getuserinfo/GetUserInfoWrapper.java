/*
 * Requests user info from the getUserInfo endpoint with an empty POST, and the bean's type chooses
 * between token identification and account identification. The raw response or the error goes to
 * the bean's listener. Service, routing and token values are read from SharedPref when the request
 * is built, so they must already be stored there, and a missing key becomes an empty string.
 */
package com.solrodor.sdk_login.service.serverinterface.getuserinfo;

import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.solrodor.sdk_login.constant.LoginUrls;
import com.solrodor.sdk_login.net.OkHttpTask;
import com.solrodor.sdk_login.net.ResultCallBack;
import com.solrodor.sdk_login.service.serverinterface.base.ServerInterfaceBase;
import com.solrodor.sdk_login.utils.SharedPref;

import okhttp3.Request;
import okhttp3.internal.Util;

public class GetUserInfoWrapper extends ServerInterfaceBase<GetUserInfoRequestBean> {

    private static final String TAG = "GetUserInfoWrapper";

    //根据Token获取用户信息
    public static final String TYPE_GET_USER_INFO_BY_TOKEN = "TYPE_GET_USER_INFO_BY_TOKEN";
    //根据账户获取用户信息
    public static final String TYPE_GET_USER_INFO_BY_ACCOUNT = "TYPE_GET_USER_INFO_BY_ACCOUNT";

    @Override
    protected void apply() {
        final GetUserInfoRequestBean getUserInfoRequestBean = t;
        Request request;
        String url;

        // equals is called on the type, which the bean defaults to empty, so the type is null only
        // if the builder was given null.
        if (getUserInfoRequestBean.getType().equals(TYPE_GET_USER_INFO_BY_TOKEN)) {

            // The stored service and "&apiVersion=301" are joined into serviceStr, giving host +
            // "/cas/app/getUserInfo?service=" + service + "&apiVersion=301".
            url = urlHandler(LoginUrls.HOST_URL, "/cas/app/getUserInfo",
                    SharedPref.getInstance(context).getString("service", "") + "&apiVersion=301");
            // The token path sends both the routing and the token headers.
            request = new Request.Builder()
                    .url(url)
                    .header("routing", SharedPref.getInstance(context).getString("routing",""))
                    .header("token", SharedPref.getInstance(context).getString("token",""))
                    .post(Util.EMPTY_REQUEST)
                    .build();

        } else {
            // The account path adds "&account=" plus the account, appended as-is, and sends only
            // the routing header.
            url = urlHandler(LoginUrls.HOST_URL, "/cas/app/getUserInfo",
                    SharedPref.getInstance(context).getString("service", "")+ "&apiVersion=301&account="+ getUserInfoRequestBean.getAccount());
            request = new Request.Builder()
                    .url(url)
                    .header("routing", SharedPref.getInstance(context).getString("routing",""))
                    .post(Util.EMPTY_REQUEST)
                    .build();
        }
        // The full URL is logged at error level, and on the account path it includes the account.
        Log.e(TAG, "apply: url = " +url );

        OkHttpTask.getInstance(context).getAsynHttp(request, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, e.getMessage() + ": with " + request.url().toString());
                // There is no retry here, so the first failure goes straight to the listener.
                getUserInfoRequestBean.getServerResponseListener().onError(e);
            }

            @Override
            public void onResponse(String responseStr) throws JsonSyntaxException, NullPointerException, IllegalStateException {
                getUserInfoRequestBean.getServerResponseListener().onSuccess(responseStr);
            }
        });

    }
}
