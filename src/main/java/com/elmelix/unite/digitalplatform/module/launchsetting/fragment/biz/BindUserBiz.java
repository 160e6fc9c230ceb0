/*
 * Wraps three server calls that bind the current courier to an employee number, unbind it, and
 * list bound partners, each returned as an RxJava Observable that does nothing until subscribed.
 * Bind and unbind post through the generated BindUserApi. After a response arrives they update the
 * shared courier record held by UserInfoManager and report a tracking event through
 * SfGatherHelper, and bind also pushes tags through TcpSDKDelegate. The partner list is offered
 * twice: once through the generated API and once by wrapping ComRequestManager's callback in
 * Observable.create. Both turn an empty or "null" body into an empty list.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment.biz;

import android.text.TextUtils;

import com.elmelix.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.net.ApiGenerator;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.api.BindUserApi;
import com.elmelix.unite.digitalplatform.module.mine.model.MyPartnerModel;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.messagemodule.receiver.TcpSDKDelegate;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 绑定一线小哥
 */

public class BindUserBiz {

    /**
     * Succeeds only when the response JSON has a non-empty netCode. For example, the body
     * {"netCode":"X1","deptName":"D"} sets both net code and dept code to X1, the department name
     * to D and the binding employee number to bindUsername. It then tracks an event with three
     * keys, pushes tags and re-emits the raw body unchanged. A body without netCode becomes an
     * AppDataException with an empty code and the raw body in its message.
     */
    public static Observable<String> bindSFer(final String bindUsername){
        return ApiGenerator.create(BindUserApi.class).bindSFer(new ComRequestConfig().
                setBodyParam("bindUsername",bindUsername)).flatMap(new Function<String, Observable<String>>() {
            @Override
            public Observable<String> apply(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String netCode = jsonObject.optString("netCode");
                    String deptName = jsonObject.optString("deptName");

                    if(!TextUtils.isEmpty(netCode)){
                        CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
                        userInfo.setNetCode(netCode);
                        // The same netCode value fills both the net code and the dept code fields.
                        userInfo.setDeptCode(netCode);
                        userInfo.setDeptName(deptName);
                        userInfo.setBindingEmpNum(bindUsername);
                        Map<String, String> map = new HashMap<>();
                        map.put("netCode", netCode);
                        // belongDeptCode comes from the record already stored, not from this
                        // response.
                        map.put("belongDeptCode",  userInfo.getBelongDeptCode());
                        map.put("bindingEmpNum", bindUsername);
                        SfGatherHelper.getInstance().trackEvent(AppContext.getAppContext(), "绑定一线小哥", BindUserBiz.class,map); //上报

                        // Runs after the setters above, so it receives the record with the new
                        // binding.
                        TcpSDKDelegate.pushBindTags(userInfo);
                        return Observable.just(s);
                    }else{
                        return Observable.error(new AppDataException("", "解析数据异常: " + s));
                    }
                } catch (Exception e) {
                    DigitalplatformLogUtils.e(e);
                    return Observable.error(new AppDataException("", "解析数据异常: " + s));
                }
            }
        });
    }

    /**
     * The response body is never inspected. Any successful response tracks the unbind event,
     * clears the stored binding employee number to "" and re-emits the body. Request errors pass
     * through flatMap untouched.
     */
    public static Observable<String> unBindSFer(final String empNum){
        return ApiGenerator.create(BindUserApi.class).unBindSFer(new ComRequestConfig().
                setBodyParam("username",empNum)).flatMap(new Function<String, Observable<String>>() {
            @Override
            public Observable<String> apply(String s) {
                SfGatherHelper.getInstance().trackEvent(AppContext.getAppContext(), "解绑一线小哥", BindUserBiz.class); //上报
                UserInfoManager.getInstance().getCourierUserInfo().setBindingEmpNum("");// 解绑工号处理
                return Observable.just(s);
            }
        });
    }

    /**
     * The URL path is set explicitly, and the type, username and date range go in the body. An
     * empty body, the literal text "null", or a json2Array result of null all yield an empty list
     * rather than an error.
     */
    public static Observable<List<MyPartnerModel>> findBindSFer(String type ,final String empNum, String startDate, String endDate){
        ComRequestConfig config = new ComRequestConfig().setUrl("/resource/digitalUser/findBindSFer")
                .setBodyParam("startDate",startDate).setBodyParam("endDate",endDate).setBodyParam("type",type)
        .setBodyParam("username",empNum);

        return ApiGenerator.create(BindUserApi.class).findBindSFer(config).flatMap(new Function<String, Observable<List<MyPartnerModel>>>() {
            @Override
            public Observable<List<MyPartnerModel>> apply(String data) {
                List<MyPartnerModel> myPartnerModels = new ArrayList<>();
                if(TextUtils.isEmpty(data) || "null".equals(data)){
                    return Observable.just(myPartnerModels);
                }
                List<MyPartnerModel> list = GsonUtils.json2Array(data, MyPartnerModel.class);
                if (null == list) {
                    return Observable.just(myPartnerModels);
                } else {
                    return Observable.just(list);
                }
            }
        });
    }
    /**
     * Same request and body parameters as findBindSFer, but the request is sent through a callback
     * each time the Observable is subscribed. Success emits exactly one list and then completes.
     * Failure logs the path, type and username, then emits an AppDataException carrying the
     * server's error code and message.
     */
    public static Observable<List<MyPartnerModel>> findBindSFerOfObservable(final String type , final String empNum, final String startDate, final String endDate){

        return Observable.create(new ObservableOnSubscribe<List<MyPartnerModel>>() {
            @Override
            public void subscribe(final @NonNull ObservableEmitter<List<MyPartnerModel>> emitter) throws Exception {
                ComRequestConfig config = new ComRequestConfig().setUrl("/resource/digitalUser/findBindSFer")
                        .setBodyParam("type",type).setBodyParam("username",empNum)
                        .setBodyParam("startDate",startDate).setBodyParam("endDate",endDate);
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int id, String data) {

                        List<MyPartnerModel> myPartnerModels = new ArrayList<>();
                        // An empty or "null" body leaves the list empty; otherwise the parsed
                        // items are copied in.
                        if(TextUtils.isEmpty(data) || "null".equals(data)){
                        }else{
                            List<MyPartnerModel> list = GsonUtils.json2Array(data, MyPartnerModel.class);
                            if (null != list) {
                                myPartnerModels.addAll(list);
                            }
                        }
                        emitter.onNext(myPartnerModels);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int id, String errorCode, String errorInfo) {
                        //核心数据报错日志
                        DigitalplatformLogUtils.d("%s",
                                "=====ERROR=====接口:::/resource/digitalUser/findBindSFer" +
                                        "\n=====参数=====type: "+type+", username: " + empNum +
                                        "\n=====错误结果=====errorCode: " + errorCode + ", errorMsg:" + errorInfo
                                        +"\n");
                        emitter.onError(new AppDataException(errorCode, errorInfo));
                    }
                });
            }
        });
    }
}
