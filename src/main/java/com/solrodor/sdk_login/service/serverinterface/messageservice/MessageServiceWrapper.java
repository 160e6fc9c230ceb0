/*
 * Sends a message request to the messageService endpoint. The JSON body depends on the bean's
 * type, the URL and the routing and token headers come from SharedPref, and the raw response or
 * error is passed to the bean's listener. TYPE_PHONE sends the type and phone, and TYPE_FENGSHENG
 * sends the type, name and hire date.
 */
package com.solrodor.sdk_login.service.serverinterface.messageservice;

import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.solrodor.sdk_login.bean.re.SendFengshengMessageReBean;
import com.solrodor.sdk_login.bean.re.SendPhoneMessageReBean;
import com.solrodor.sdk_login.constant.LoginUrls;
import com.solrodor.sdk_login.net.OkHttpTask;
import com.solrodor.sdk_login.net.ResultCallBack;
import com.solrodor.sdk_login.service.serverinterface.base.ServerInterfaceBase;
import com.solrodor.sdk_login.utils.JsonUtils;
import com.solrodor.sdk_login.utils.SharedPref;

import okhttp3.Request;
import okhttp3.RequestBody;

public class MessageServiceWrapper extends ServerInterfaceBase<MessageServiceRequestBean> {

    private static final String TAG = "MessageServiceWrapper";

    /**
     * 发送手机号
     */
    public static final String TYPE_PHONE = "PHONE";

    /**
     * 发送丰声号
     */
    public static final String TYPE_FENGSHENG = "SFIM";

    @Override
    protected void apply() {

        final MessageServiceRequestBean messageServiceRequestBean = t;

        //根据接口格式构建JSON对象
        RequestBody requestBody = null;
        // The type string is also written into the body, so the server receives the same value
        // that selected the branch.
        String sendType = messageServiceRequestBean.getType();

        // The comparison uses exact, case-sensitive equals, so the type must be one of the two
        // constants above.
        if (sendType.equals(TYPE_PHONE)) {       //发送短信 手机号的body和发送丰声号的body不一样
            String phone = messageServiceRequestBean.getPhone();
            SendPhoneMessageReBean sendMessageReBean = new SendPhoneMessageReBean(sendType, phone);
            requestBody = RequestBody.create(jsonType
                    , JsonUtils.serialize(sendMessageReBean));

        } else if (sendType.equals(TYPE_FENGSHENG)) { //发送丰声号
            // Only name and hireDate are read on this branch, and the phone is not sent.
            SendFengshengMessageReBean sendFengshengMessageReBean = new SendFengshengMessageReBean(sendType, messageServiceRequestBean.getName(), messageServiceRequestBean.getHireDate());

            requestBody = RequestBody.create(jsonType
                    , JsonUtils.serialize(sendFengshengMessageReBean));
        }

        // urlHandler adds "?service=" plus the stored service, and "&apiVersion=301" is appended
        // after it. For example, service S gives host +
        // "/cas/app/messageService?service=S&apiVersion=301".
        String url = urlHandler(LoginUrls.HOST_URL, "/cas/app/messageService", SharedPref.getInstance(context).getString("service", ""))
                + "&apiVersion=301";


        // The "ActionType: Send" header is sent along with routing and token, which are empty
        // strings when nothing is stored.
        Request request = new Request.Builder()
                .url(url)
                .header("routing", SharedPref.getInstance(context).getString("routing", ""))
                .header("token", SharedPref.getInstance(context).getString("token", ""))
                .header("ActionType", "Send")
                .post(requestBody)
                .build();
        //调用网络请求框架底层执行网络请求
        OkHttpTask.getInstance(context).getAsynHttp(request, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, e.getMessage() + ": with " + request.url().toString());
                // There is no retry, so errors go straight to the listener after being logged with
                // the URL.
                messageServiceRequestBean.getListener().onError(e);
            }

            @Override
            public void onResponse(String responseStr) throws JsonSyntaxException, NullPointerException, IllegalStateException {
                // The response string is passed on unparsed, and parsing is left to the listener.
                messageServiceRequestBean.getListener().onSuccess(responseStr);
            }
        });
    }
}
