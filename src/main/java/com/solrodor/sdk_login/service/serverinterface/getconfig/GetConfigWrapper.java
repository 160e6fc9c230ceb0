/*
 * Posts the service id as JSON to the getConfig endpoint and hands the raw response or the error
 * to the listener held in the request bean. On the first failure it calls apply again, which
 * repeats the whole request once before any error is reported.
 */
package com.solrodor.sdk_login.service.serverinterface.getconfig;

import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.solrodor.sdk_login.bean.re.AppGetConfigureReBean;
import com.solrodor.sdk_login.constant.LoginUrls;
import com.solrodor.sdk_login.net.OkHttpTask;
import com.solrodor.sdk_login.net.ResultCallBack;
import com.solrodor.sdk_login.service.serverinterface.base.ServerInterfaceBase;
import com.solrodor.sdk_login.utils.JsonUtils;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 此类是获取服务器配置信息接口的封装类
 */
public class GetConfigWrapper extends ServerInterfaceBase<GetConfigRequestBean> {
    private static final String TAG = "GetConfigWrapper";
    /**
     * Counts failures for this wrapper instance and is only ever incremented. After the one retry,
     * every later failure goes straight to the listener.
     */
    private int count = 0;

    @Override
    protected void apply() {
        //获取封装了网络请求的相关参数的javabean
        final GetConfigRequestBean getConfigRequestBean = t;
        //根据接口格式构建JSON对象
        AppGetConfigureReBean appGetConfigureReBean = new AppGetConfigureReBean(getConfigRequestBean.getServiceId());
        //拼接URL
        String url;
        // The old API posts to the bare path. The newer one goes through urlHandler, which appends
        // "?service=" plus the service id.
        if (useOlderApi)
            url = LoginUrls.HOST_URL + "/cas/app/getConfig";
        else
            url = urlHandler(LoginUrls.HOST_URL, "/cas/app/getConfig", getConfigRequestBean.getServiceId());

        //创建请求体
        RequestBody requestBody = RequestBody.create(jsonType
                , JsonUtils.serialize(appGetConfigureReBean));
        //创建网络请求对象
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        //调用网络请求框架底层执行网络请求
        OkHttpTask.getInstance(context).getAsynHttp(request, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                // Trace: on the first failure count is 0, so apply is called again with the same
                // bean and count becomes 1. If that request also fails, count is 1 and the
                // listener's onError is called.
                Log.e(TAG, e.getMessage() + ": with " + request.url().toString());
                //失败后重试
                if (count == 0)
                    apply();
                else
                    getConfigRequestBean.getListener().onError(e);
                // The increment comes after the branch, so the first failure still sees 0 and
                // triggers the retry.
                count++;
            }

            @Override
            public void onResponse(String responseStr) throws JsonSyntaxException, NullPointerException, IllegalStateException {
                Log.e(TAG, "onResponse: ==========>" + responseStr);
                // The response string is passed on unparsed, and parsing is left to the listener.
                getConfigRequestBean.getListener().onSuccess(responseStr);
            }
        });
    }
}
