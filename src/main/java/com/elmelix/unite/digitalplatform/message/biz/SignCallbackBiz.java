/*
 * Reports a sign operation to the server. signCallback subscribes on the IO scheduler to the
 * Observable that signRequest builds. Only on subscription does that Observable build a JSON body
 * from the courier's employee number, the operation type and the current time, and POST it to the
 * sign host. The HTTP callback drives the stream: a parsable reply other than "null" emits
 * "success" and then completes, any other success reply just completes, and a failure ends it with
 * an error. The subscriber ignores every event, so the outcome shows only in the push log.
 */
package com.elmelix.unite.digitalplatform.message.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.model.FeedbackDetailBean;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;
import com.elmelix.unite.updatemodule.util.DateUtils;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignCallbackBiz {

    public static final String SIGN_CALLBACK_URL = "/ccpservices/signNotice/operation";
    /**
     * A reply body equal to this text is treated like a null result in onSuccess, so nothing is
     * parsed and no "success" is emitted.
     */
    public static final String BACK_NULL = "null";


    /**
     * Cold Observable: nothing is sent until subscription, and each subscription sends its own
     * POST with a new timestamp.
     */
    private Observable<String> signRequest(String signStatus){
       return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, Object> params = new HashMap();
                params.put("empCode", UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
                params.put("operationType", signStatus);
                params.put("operationTime", DateUtils.getDateTime());

                Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
                String url = SIGN_CALLBACK_URL;
                String sParams = mGson.toJson(params);
                PushLogUtils.d("####SignPay: signCallback sParams" + sParams);
                // The body is the JSON string's bytes in the platform default charset, and the
                // path goes through URLUtil.getTSUrl first.
                ComRequestConfig config = new ComRequestConfig()
                        .setHost(HostManagerUtil.getCCPSignHost())
                        .setUrl(URLUtil.getTSUrl(url))
                        .setBodyParam(sParams.getBytes());
                ComRequestManager.sendPostHttpRequest(config, new ICallBack2() {
                    public void onSuccess(int taskId, String result) {
                        // Example: a result of null or "null" goes straight to onComplete with no
                        // onNext, while a body that json2Bean maps to a non-null bean emits
                        // "success" and then completes.
                        if(result != null && !result.equals(BACK_NULL)){
                            PushLogUtils.d("####SignPay: signCallback onSuccess : " + result);
                            FeedbackDetailBean response = GsonUtils.json2Bean(result, FeedbackDetailBean.class);
                            if(response != null){
                                emitter.onNext("success");
                            }
                        }
                        emitter.onComplete();
                    }

                    public void onFailed(int taskId, String errorCode, String errorMsg, List<String> params) {
                        PushLogUtils.d("####SignPay: signCallback onFailed errorCode:" + errorCode +
                                "  errorMsg:" + errorMsg);
                        // Only errorMsg is carried in the Throwable; errorCode is logged but
                        // dropped.
                        emitter.onError(new Throwable(errorMsg));
                    }
                });
            }
        });

    }



    /**
     * Subscription and observation both run on the IO scheduler, and the Disposable is not kept,
     * so the request cannot be cancelled from here.
     */
    public void signCallback(String operationType){
        signRequest(operationType).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
