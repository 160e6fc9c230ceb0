/*
 * Fetches login credentials for plugins and web pages and returns each result as a JSON
 * ServiceResponseBody string. Each of the three methods subscribes to an Observable from
 * LoginBizImpl on the io scheduler. An empty value or a stream error produces a body with code
 * "300". A non-empty value produces code "200", with a content field that is itself a JSON string
 * holding the credential and the username. getPluginTGC uses the cached TGC. getPluginTicket reads
 * the target URL from a JSON parameter, while getJsTicket takes it directly and answers through
 * IJsTicketCallBack instead of Callback.
 */
package com.elmelix.unite.updatemodule.microserver.update;

import android.os.RemoteException;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.elmelix.platform.Callback;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.unite.platform.bean.ServiceResponseBody;
import com.elmelix.unite.platform.utils.ResponseUtils;
import com.elmelix.unite.updatemodule.bean.MicroRequestParam;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MicroPluginLogin {

    /**
     * One LoginBizImpl per instance, shared by all three requests.
     */
    private LoginBizImpl mLoginBiz;

    public MicroPluginLogin() {
        mLoginBiz = new LoginBizImpl();
    }

    /**
     * 获取登录TGC
     */
    public void getPluginTGC(final Callback callback) {
        // Read before subscribing, so the reported username is the last login account at call
        // time, even if it changes before the TGC arrives.
        final String userName = UserInfoManager.getInstance().getLastLoginAccount();
        UpdateModuleLogUtils.e("getPluginTGC Ticket");
        // There is no observeOn, so the callback runs on whichever thread the source emits on, not
        // on the caller's thread.
        mLoginBiz.getCasTgcForCache()
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    // The Disposable is not kept, so this request cannot be cancelled from this
                    // class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String tgc) {


                        // An empty TGC is reported the same way as a stream error, with a body
                        // whose only set field is code "300".
                        if (StringUtil.isEmpty(tgc)) {
                            UpdateModuleLogUtils.e("getPluginTGC is empty");
                            try {
                                ServiceResponseBody serviceResponseBody = new ServiceResponseBody();
                                // Callback.onResponse can throw RemoteException, which is caught
                                // and printed, so the caller gets no second attempt.
                                serviceResponseBody.setCode("300");
                                callback.onResponse(GsonUtils.bean2Json(serviceResponseBody));
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        } else {
                            UpdateModuleLogUtils.e("getPluginTGC tgc received");
                            // createSuccessResponse supplies the base body, and the code is then
                            // set explicitly to "200".
                            ServiceResponseBody serviceResponseBody1 = ResponseUtils.createSuccessResponse();
                            Map<Object, Object> maps = new HashMap<>();
                            maps.put("tgc", tgc);
                            maps.put("username", userName);
                            // The maps are serialized twice: once into the content string, then
                            // again with the whole body. As a result, content appears in the outer
                            // JSON as an escaped string, such as
                            // "{\"tgc\":\"…\",\"username\":\"…\"}".
                            serviceResponseBody1.setCode("200");
                            Gson gson = new Gson();
                            serviceResponseBody1.setContent(gson.toJson(maps));
                            String responseBody = gson.toJson(serviceResponseBody1);

                            //test
                            UpdateModuleLogUtils.e("getPluginTGC response built");
                            // Re-parses the body just built with fastjson and reads code and
                            // content back. It logs only whether a tgc value is present, never the
                            // value, and does not change what is sent.
                            com.alibaba.fastjson.JSONObject jsonObject1 = JSON.parseObject(responseBody);
                            String code = jsonObject1.getString("code");
                            if (code.equals("200")) {
                                String cont = jsonObject1.getString("content");
                                JSONObject jsonObject2 = JSON.parseObject(cont);
                                String tgc1 = jsonObject2.getString("tgc");
                                Log.e("tgc1", "tgc1 present:" + (tgc1 != null));
                            }
                            //-----------test end-----------------

                            try {
                                // The same serialized string that was checked above is sent to the
                                // callback.
                                callback.onResponse(responseBody);
                            } catch (RemoteException e) {

                                e.printStackTrace();

                            }



                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are not passed on; the callback only receives the generic code
                        // "300" body.
                        UpdateModuleLogUtils.e("getPluginTGC onError");
                        try {
                            ServiceResponseBody serviceResponseBody = new ServiceResponseBody();
                            serviceResponseBody.setCode("300");
                            callback.onResponse(GsonUtils.bean2Json(serviceResponseBody));
                        } catch (RemoteException e1) {
                            e1.printStackTrace();
                        }
                    }

                    // Only logs; onNext already delivered the response.
                    @Override
                    public void onComplete() {
                        UpdateModuleLogUtils.e("getPluginTGC onCompleted");

                    }
                });

    }


    /**
     * 获取登录ticket
     *
     * @param params 请求参数json，包含url
     */
    public void getPluginTicket(String params, final Callback callback) {
        // The stored password for the last login account is sent with each ticket request.
        final String userName = UserInfoManager.getInstance().getLastLoginAccount();
        final String password = UserInfoManager.getInstance().getPassword(userName);
        UpdateModuleLogUtils.e("getPluginTicket Ticket");
        UpdateModuleLogUtils.d("getTicket Ticket");
        // Expects params to be JSON that GsonUtils can map onto MicroRequestParam; the URL is
        // taken from its url field.
        MicroRequestParam microRequestParam = GsonUtils.json2Bean(params, MicroRequestParam.class);
        final String systemUrl = microRequestParam.getUrl();
        // An empty URL is only logged; the ticket request below is still made with it.
        if (StringUtils.isEmpty(systemUrl)) {
            UpdateModuleLogUtils.d("request url is empty");

        } else {
            UpdateModuleLogUtils.d("systemUrl= " + systemUrl);
        }
        // The same request as in getJsTicket, with the constant 4 passed unchanged.
        mLoginBiz.pluginTicketOther(userName, password, 4, systemUrl)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String ticket) {


                        // An empty ticket gets the same code "300" body as an error, so the caller
                        // cannot tell the two apart.
                        if (StringUtil.isEmpty(ticket)) {
                            UpdateModuleLogUtils.e("getPluginTicket is empty");
                            try {
                                ServiceResponseBody serviceResponseBody = new ServiceResponseBody();
                                serviceResponseBody.setCode("300");
                                callback.onResponse(GsonUtils.bean2Json(serviceResponseBody));
                            } catch (RemoteException e) {
                                e.printStackTrace();

                            }
                        } else {
                            UpdateModuleLogUtils.e("getPluginTGC ticket received");
                            // Built the same way as the TGC response, with the key ticket instead
                            // of tgc next to username.
                            ServiceResponseBody serviceResponseBody1 = ResponseUtils.createSuccessResponse();
                            Map<Object, Object> maps = new HashMap<>();
                            maps.put("ticket", ticket);
                            maps.put("username", userName);
                            serviceResponseBody1.setCode("200");
                            Gson gson = new Gson();
                            serviceResponseBody1.setContent(gson.toJson(maps));
                            // No re-parse check here; the body goes straight to the callback.
                            String responseBody = gson.toJson(serviceResponseBody1);

                            UpdateModuleLogUtils.e("getPluginticket response built");
                            try {
                                callback.onResponse(responseBody);
                            } catch (RemoteException e) {
                                e.printStackTrace();

                            }


                        }

                    }

                    // The Throwable is dropped; only the fixed code "300" body reaches the caller.
                    @Override
                    public void onError(Throwable e) {
                        UpdateModuleLogUtils.e("getPluginTicket onError");
                        try {
                            ServiceResponseBody serviceResponseBody = new ServiceResponseBody();
                            serviceResponseBody.setCode("300");
                            callback.onResponse(GsonUtils.bean2Json(serviceResponseBody));
                        } catch (RemoteException e1) {
                            e1.printStackTrace();

                        }

                    }

                    @Override
                    public void onComplete() {
                        UpdateModuleLogUtils.e("getPluginTicket onCompleted");

                    }
                });


    }

    /**
     * Same ticket flow as getPluginTicket, but the URL is passed in directly and the result goes
     * to IJsTicketCallBack.
     */
    public void getJsTicket(String systemUrl, final IJsTicketCallBack iJsTicketCallBack) {
        final String userName = UserInfoManager.getInstance().getLastLoginAccount();
        final String password = UserInfoManager.getInstance().getPassword(userName);
        UpdateModuleLogUtils.e("getPluginTicket Ticket");
        UpdateModuleLogUtils.d("getTicket Ticket");
       // The source and scheduler are the same as in getPluginTicket, so backJsTicket is called
       // from a background thread.
       mLoginBiz.pluginTicketOther(userName, password, 4, systemUrl)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String ticket) {


                        // The empty case sends code "300", matching the ticket methods above.
                        if (StringUtil.isEmpty(ticket)) {
                            UpdateModuleLogUtils.e("getPluginTicket is empty");
                            try {
                                ServiceResponseBody serviceResponseBody = new ServiceResponseBody();
                                serviceResponseBody.setCode("300");
                                // Catches any Exception, wider than the RemoteException caught for
                                // Callback, so a failing backJsTicket cannot escape into the
                                // stream.
                                iJsTicketCallBack.backJsTicket(GsonUtils.bean2Json(serviceResponseBody));
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        } else {
                            UpdateModuleLogUtils.e("getPluginTGC ticket received");
                            ServiceResponseBody serviceResponseBody1 = ResponseUtils.createSuccessResponse();
                            Map<Object, Object> maps = new HashMap<>();
                            maps.put("ticket", ticket);
                            maps.put("username", userName);
                            serviceResponseBody1.setCode("200");
                            Gson gson = new Gson();
                            serviceResponseBody1.setContent(gson.toJson(maps));
                            // This gives the same nested JSON layout as getPluginTicket, so
                            // callers can parse both the same way.
                            String responseBody = gson.toJson(serviceResponseBody1);

                            UpdateModuleLogUtils.e("getPluginticket response built");
                            try {
                                // The exception is only printed; the response is not sent again.
                                iJsTicketCallBack.backJsTicket(responseBody);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }


                        }

                    }

                    // A stream error sends the same code "300" body as an empty ticket.
                    @Override
                    public void onError(Throwable e) {
                        UpdateModuleLogUtils.e("getPluginTicket onError");
                        try {
                            ServiceResponseBody serviceResponseBody = new ServiceResponseBody();
                            serviceResponseBody.setCode("300");
                            iJsTicketCallBack.backJsTicket(GsonUtils.bean2Json(serviceResponseBody));
                        } catch (Exception e1) {
                            e1.printStackTrace();

                        }

                    }

                    // Nothing to deliver here; only logs.
                    @Override
                    public void onComplete() {
                        UpdateModuleLogUtils.e("getPluginTicket onCompleted");

                    }
                });


    }
}
