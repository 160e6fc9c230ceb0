/*
 * Exposes user-account HTTP calls as RxJava 1 Observables. Each method builds a ComRequestConfig
 * with a URL and body parameters, posts it through ComRequestManager.sendPostHttpRequest, and
 * turns the ICallBack success or failure into subscriber.onNext or onError. Nothing is sent until
 * something subscribes, and each subscription sends its own request. Successful bodies are either
 * parsed into UserInfoBean with GsonUtils or passed on as raw strings. authorizeO2O also writes
 * its result into the shared UserInfoManager singleton, and only sumitUserRules calls onCompleted
 * after emitting.
 */
package com.elmelix.unite.comuser.model.impl;

import com.google.gson.JsonParseException;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comui.utils.LogUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.IUserModel;
import com.elmelix.unite.comuser.model.bean.UserInfoBean;
import com.elmelix.utils.GsonUtils;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

public class UserModelImpl implements IUserModel {

    /**
     * Prefixes the HostManagerUtil HTTP host to the path mapped by URLUtil.getTSUrl, giving an
     * absolute URL. Only sumitUserRules uses it; the other methods pass the getTSUrl or getO2OUrl
     * result to setUrl directly.
     */
    private String getHostUrl(String url) {
        return HostManagerUtil.getHostHttpHost() + URLUtil.getTSUrl(url);
    }

    /**
     * Posts buid to the mixed-resource endpoint and emits the parsed UserInfoBean. A failed
     * request becomes a BaseException carrying the server's error code and message.
     */
    @Override
    public Observable<UserInfoBean> getUserInfoAsync(final String buid) {
        return Observable.create(new Observable.OnSubscribe<UserInfoBean>() {
            @Override
            public void call(final Subscriber<? super UserInfoBean> subscriber) {
                HashMap<String, Object> paramMap = new HashMap<String, Object>();
                paramMap.put("buid", buid);

                ComRequestConfig config = new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl("/resource/mixRes/getMixResource"))
                        .setBodyParam("buid", buid);
                // The subscriber is reached only from inside these callbacks, so every value or
                // error this Observable produces comes from the request's outcome.
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        LogUtils.d("LoginModelImpl getUserInfo onResponseDataSuccess resp=" + result);
                        UserInfoBean apiModelResp = GsonUtils.json2Bean(result, UserInfoBean.class);
                        // A null parse result is sent as a JsonParseException instead of being
                        // emitted, so onNext here never receives null.
                        if (null != apiModelResp) {
                            subscriber.onNext(apiModelResp);
                        } else {
                            subscriber.onError(new JsonParseException("getUserInfo is null"));
                        }
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errMsg) {
                        LogUtils.d("LoginModelImpl getUserInfo DataFail errCode=" + errorCode + ",errMsg=" + errMsg);
                        // This method reports failures as BaseException, while the other methods
                        // use AppDataException, so an error handler shared between them must
                        // accept both types.
                        subscriber.onError(new BaseException(errorCode, errMsg));
                    }
                });
            }
        });
    }

    /**
     * Posts the caller's map as the whole request body to the O2O updateUserAttribute endpoint. It
     * emits the json2Bean result directly, without the null check that getUserInfoAsync performs.
     */
    @Override
    public Observable<UserInfoBean> updateUserInfoAsync(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<UserInfoBean>() {
            @Override
            public void call(final Subscriber subscriber) {
                ComRequestConfig config = new ComRequestConfig()
                        .setUrl(URLUtil.getO2OUrl("/o2o-user/manager/updateUserAttribute"))
                        .setBodyParam(params);
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        UserInfoBean userInfo = GsonUtils.json2Bean(result, UserInfoBean.class);
                        subscriber.onNext(userInfo);
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errMsg) {
                        subscriber.onError(new AppDataException(errorCode, errMsg));
                    }
                });
            }
        });
    }

    /**
     * Posts mobile, SMS code and employee number to the authorize endpoint. On success it stores
     * the result in UserInfoManager before emitting it, so subscribers that read UserInfoManager
     * already see the new O2O data.
     */
    @Override
    public Observable<UserInfoBean> authorizeO2O(final String mobile, String smsCode, String empNo){
        return Observable.create(new Observable.OnSubscribe<UserInfoBean>() {
            @Override
            public void call(final Subscriber<? super UserInfoBean> subscriber) {
                ComRequestConfig config = new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl("/resource/mixRes/authorize"))
                        .setBodyParam("mobile", mobile)
                        .setBodyParam("smsCode", smsCode)
                        .setBodyParam("empNo", empNo);
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        UserInfoBean userInfo = GsonUtils.json2Bean(result, UserInfoBean.class);
                        // Precondition: UserInfoManager must already hold a bean for this mobile,
                        // because the value returned by getUserBean(mobile) is dereferenced
                        // directly.
                        UserInfoManager.getInstance().getUserBean(mobile).setO2oRes(userInfo);
                        // After the bean is mutated, it is stored again as the current user bean
                        // so the manager's record includes the O2O resource.
                        UserInfoManager.getInstance().setUserBean(UserInfoManager.getInstance().getUserBean(mobile));
                        subscriber.onNext(userInfo);
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errMsg) {
                        subscriber.onError(new AppDataException(errorCode, errMsg));
                    }
                });

            }
        });
    }

    /**
     * Posts userId to the O2O isNeedSupplier endpoint and emits the response body as an unparsed
     * string. The caller must interpret it.
     */
    @Override
    public Observable<String> isO2OUserNeedSupplier(String userId){
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("userId", userId);
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber subscriber) {
                ComRequestConfig config = new ComRequestConfig()
                        .setUrl(URLUtil.getO2OUrl("/o2o-user/manager/isNeedSupplier"))
                        .setBodyParam("userId", userId);
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        subscriber.onNext(result);
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errMsg) {
                        subscriber.onError(new AppDataException(errorCode, errMsg));
                    }
                });
            }
        });
    }

    /**
     * Same request shape as isO2OUserNeedSupplier, but aimed at the getSupplierStatus endpoint.
     * The raw body string is emitted.
     */
    @Override
    public Observable<String> getSupplierStatus(String userId){
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("userId", userId);
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber subscriber) {
                ComRequestConfig config = new ComRequestConfig()
                        .setUrl(URLUtil.getO2OUrl("/o2o-user/manager/getSupplierStatus"))
                        .setBodyParam("userId", userId);
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        subscriber.onNext(result);
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errMsg) {
                        subscriber.onError(new AppDataException(errorCode, errMsg));
                    }
                });
            }
        });
    }
    /**
     * Posts fullName under the key "username", with the caller's headers, to the absolute URL that
     * getHostUrl builds. On success it emits the body and then completes, so this stream ends
     * after one value.
     */
    @Override
    public Observable<String> sumitUserRules(final String userId, final String fullName, final HashMap<String, String> headers) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ComRequestConfig config = new ComRequestConfig()
                        .setUrl(getHostUrl("/rmds/resUser/uploadSignInfo"))
                        .setHeaders(headers)
                        .setBodyParam("username", fullName);
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String body) {
                        subscriber.onNext(body);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        subscriber.onError(new AppDataException(errorCode, msg));

                    }
                });
            }
        });
    }
}
