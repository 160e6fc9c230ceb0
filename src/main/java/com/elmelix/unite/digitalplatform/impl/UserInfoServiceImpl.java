/*
 * Answers cross-app requests for user data, picking the action by the serviceFun string. Most
 * actions reply through the Callback with a JSON-serialized ServiceResponseBody. A reply has code
 * "200" and the data as content on success, or only code "300" on failure. Ticket and TGC requests
 * are handed to a new MicroPluginLogin, which takes over replying. goto_h5_code looks up a micro
 * service by id and starts it on the main thread. A RemoteException from the callback is logged
 * and not rethrown.
 */
package com.elmelix.unite.digitalplatform.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;

import com.elmelix.base.AppContext;
import com.elmelix.platform.Callback;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.platform.bean.ServiceResponseBody;
import com.elmelix.unite.platform.service.inter.IPluginProviderService;
import com.elmelix.unite.platform.utils.ResponseUtils;
import com.elmelix.unite.updatemodule.bean.MicroRequestServiceParam;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.elmelix.unite.updatemodule.microserver.update.MicroPluginLogin;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.elmelix.user.UserService;
import com.elmelix.utils.GsonUtils;

/**
 * 跨应用获取用户信息ServiceImpl
 */

public class UserInfoServiceImpl implements IPluginProviderService {

    /**
     * The name under which this provider is looked up.
     */
    public static final String SERVICE_NAME = "user_info_service";

    /**
     * The string values, not the constant names, are what callers must send as serviceFun.
     */
    private static final String GET_USER_INFO = "getUserInfo";
    private static final String GET_TICKET_CODE = "get_ticket_code";
    private static final String GET_THIRD_TOKEN_CODE = "get_h5_token_code";
    private static final String GET_TGC_CODE = "get_tgc_code";
    private static final String GOTO_H5 = "goto_h5_code";
    private static final String GET_SGS_TOKEN_CODE = "get_sgs_token_code";
    @Override
    public void doFun(@NonNull String serviceFun, @NonNull Callback callback, String param) {
        // Every request is logged along with its raw param before dispatch.
        Log.e("serviceFun","serviceFun"+serviceFun);
        UserLogUtils.d("[插件获取数据] [UserInfoServiceImpl] [doFun] [serviceFun: %s, param: %s]",
                serviceFun, param);

        // An unmatched serviceFun gets no reply at all.
        switch (serviceFun) {
            case GET_USER_INFO:
                Log.e("GET_USER_INFO","GET_USER_INFO");
                CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
                ServiceResponseBody serviceResponseBody = ResponseUtils.createSuccessResponse();
                // The user bean becomes a JSON string stored as content. That string is then
                // serialized again inside the response body, so clients must parse twice.
                String content = GsonUtils.bean2Json(courierUserInfo);
                serviceResponseBody.setContent(content);
                String response = GsonUtils.bean2Json(serviceResponseBody);
                try {
                    callback.onResponse(response);
                } catch (RemoteException e) {
                    DigitalplatformLogUtils.e(e);
                }
                break;
            case GET_TICKET_CODE:
                UpdateModuleLogUtils.e("GET_TICKET_CODE");
                Log.e("GET_TICKET_CODE","GET_TICKET_CODE");
                MicroPluginLogin microLoginService = new MicroPluginLogin();
                // The param is passed through unparsed. The reply comes from MicroPluginLogin
                // through the same callback, not from here.
                microLoginService.getPluginTicket(param,callback);
                break;
            case GET_TGC_CODE:
                UpdateModuleLogUtils.e("GET_TGC_CODE");
                Log.e("GET_TGC_CODE","GET_TGC_CODE");
                MicroPluginLogin microLoginService3 = new MicroPluginLogin();
                // No param is used for this request.
                microLoginService3.getPluginTGC(callback);
                break;
            case GOTO_H5:
                UpdateModuleLogUtils.e("GET_TGC_CODE");
                Log.e("GET_TGC_CODE","GET_TGC_CODE");
                // Stays false unless both fields are present and a matching micro service is
                // found. Only then is a success reply sent.
                boolean isok = false;
                MicroRequestServiceParam reqParam = GsonUtils.json2Bean(param,MicroRequestServiceParam.class);
                // Both serviceid and title must be non-empty, although only serviceid is used for
                // the lookup.
                if (StringUtils.isEmpty(reqParam.getServiceid()) || StringUtil.isEmpty(reqParam.getTitle())){
                    UpdateModuleLogUtils.d("request url is empty");
                }else{
                    Log.e("serviceid","serviceid");
                    final MicroServiceBean bean = MicroServiceManager.getInstance().getMicroServiceForName(reqParam.getServiceid());
                    if (bean != null){
                        bean.setAddFlag(true);
                        isok = true;
                        // Posting to the main looper runs the app start on the main thread,
                        // whatever thread doFun runs on. The success reply below is sent before
                        // the posted start runs.
                        Handler handler = new Handler(Looper.getMainLooper()) {
                        };
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                SfMicroAppStarter.build(bean, AppContext.getAppContext()).startApp();
                            }
                        });
                    }
                }
                if (isok){
                    ServiceResponseBody res = ResponseUtils.createSuccessResponse();
                    String response3 = GsonUtils.bean2Json(res);
                    try {
                        callback.onResponse(response3);
                    } catch (RemoteException e) {
                        DigitalplatformLogUtils.e(e);
                    }
                }else{
                    try {
                        // Failure replies use a bare body with only code "300" set, unlike the
                        // success path, which starts from createSuccessResponse.
                        ServiceResponseBody serviceResponseBody3 = new ServiceResponseBody();
                        serviceResponseBody3.setCode("300");
                        callback.onResponse(GsonUtils.bean2Json(serviceResponseBody3));
                    } catch (RemoteException e) {
                        DigitalplatformLogUtils.e(e);
                    }
                }
                break;
            case GET_THIRD_TOKEN_CODE:
                UpdateModuleLogUtils.e("GET_H5_TOKEN_CODE");
                Log.e("GET_H5_TOKEN_CODE","GET_H5_TOKEN_CODE");
                String content1="";
                // The token is read once for the empty check and again for the content. The same
                // pattern is used for the SGS token below.
                if (StringUtil.isEmpty(UserService.getInstance().getH5TokenSync())){
                    UpdateModuleLogUtils.e("GET_H5_TOKEN_CODE is empty");
                    try {
                        ServiceResponseBody serviceResponseBody1 = new ServiceResponseBody();
                        serviceResponseBody1.setCode("300");
                        callback.onResponse(GsonUtils.bean2Json(serviceResponseBody1));
                    } catch (RemoteException e) {
                        DigitalplatformLogUtils.e(e);
                    }
                }else{
                    content1 = UserService.getInstance().getH5TokenSync();

                    ServiceResponseBody serviceResponseBody2 = ResponseUtils.createSuccessResponse();
                    UpdateModuleLogUtils.e("GET_H5_TOKEN_CODE is not empty");
                    // The code is set to "200" explicitly after createSuccessResponse, so the
                    // reply's code is "200" whatever that factory sets.
                    serviceResponseBody2.setCode("200");
                    serviceResponseBody2.setContent(content1);
                    String response2 = GsonUtils.bean2Json(serviceResponseBody2);
                    try {
                        callback.onResponse(response2);
                    } catch (RemoteException e) {
                        DigitalplatformLogUtils.e(e);
                    }
                }

                break;
            case GET_SGS_TOKEN_CODE:
                UpdateModuleLogUtils.e("GET_SGS_TOKEN_CODE");
                Log.e("GET_SGS_TOKEN_CODE","GET_SGS_TOKEN_CODE");
                String content2="";
                // Reads the token from TokenManager rather than UserService. The reply has the
                // same "300" and "200" shapes as the H5 token case.
                if (StringUtil.isEmpty(TokenManager.getToken())){
                    UpdateModuleLogUtils.e("GET_SGS_TOKEN_CODE is empty");
                    try {
                        ServiceResponseBody serviceResponseBody1 = new ServiceResponseBody();
                        serviceResponseBody1.setCode("300");
                        callback.onResponse(GsonUtils.bean2Json(serviceResponseBody1));
                    } catch (RemoteException e) {
                        DigitalplatformLogUtils.e(e);
                    }
                }else{
                    content2 = TokenManager.getToken();

                    ServiceResponseBody serviceResponseBody2 = ResponseUtils.createSuccessResponse();
                    UpdateModuleLogUtils.e("GET_SGS_TOKEN_CODE is not empty");
                    serviceResponseBody2.setCode("200");
                    serviceResponseBody2.setContent(content2);
                    String response2 = GsonUtils.bean2Json(serviceResponseBody2);
                    try {
                        callback.onResponse(response2);
                    } catch (RemoteException e) {
                        DigitalplatformLogUtils.e(e);
                    }
                }
                break;
        }
    }
}
