/*
 * Wraps a POST query for the courier's payable amount as an RxJava Observable<String>. Nothing is
 * sent until subscription. Each subscription builds a JSON body with empCode from the current
 * user's employee number and sends it to MINEUNPAY_URL through ComRequestManager. The callback
 * emits the parsed payableAmt followed by completion, and a request failure becomes onError.
 */
package com.elmelix.unite.digitalplatform.module.homepage.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineUnpayMoneyBiz {
    public static final String MINEUNPAY_URL = "/sgs-gateway-sync/routeService/ccp/queryPayableAmt";
    /**
     * Compared with the raw response text, so a body that is literally the word null emits nothing
     * and just completes.
     */
    public static final String BACK_NULL = "null";

    public static Observable<String> getMineUnpayService() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Map<String, Object> params = new HashMap<>();
                String  empNum = UserInfoManager.getInstance()
                        .getCourierUserInfo().getEmpNum();
                params.put("empCode",empNum);
                Gson mGson = new GsonBuilder()
                        .disableHtmlEscaping()
                        .create();
                // The relative path is passed unchanged, unlike WXUnpayCountBiz, which resolves
                // its path through URLUtil.getTSUrl.
                String url  = MINEUNPAY_URL;
                String sParams =  mGson.toJson(params);

                ComRequestConfig config = new ComRequestConfig()
                        .setUrl(url)
                        .setBodyParam(sParams.getBytes());
                ComRequestManager.sendPostHttpRequest(config, new ICallBack2() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        if(result != null && !result.equals(BACK_NULL)){
                            UpdateModuleLogUtils.d("getMineUnpayService onSuccess : " + result);
                            try {
                                JSONObject jsonResult = new JSONObject(result);
                                // optString returns "" when payableAmt is missing, so such a
                                // response emits an empty string; a body that is not JSON is
                                // caught, emits nothing and still completes.
                                String money = jsonResult.optString("payableAmt");
                                emitter.onNext(money);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Completion follows both the emit and the skip paths, so a subscriber may
                        // see onComplete with no item.
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg, List<String> list) {
                        UpdateModuleLogUtils.d("getMineUnpayService onFailed:" + errorMsg);
                        // Only errorMsg is carried in a plain Throwable; errorCode and the list
                        // are dropped.
                        emitter.onError(new Throwable(errorMsg));
                    }
                });
            }
        });
    }

}
