/*
 * Wraps a POST query for the operator's wxBillCount as an RxJava Observable<Integer>. Nothing is
 * sent until subscription. Each subscription sends oprId as the current username, plus a startDate
 * and endDate bounding a time window. The request goes to WXUNPAY_URL resolved through
 * URLUtil.getTSUrl. A usable response emits the count and then completes, while a request failure
 * becomes onError.
 */
package com.elmelix.unite.digitalplatform.module.homepage.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.updatemodule.util.DateUtils;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WXUnpayCountBiz {
    public static final String WXUNPAY_URL = "/sgs-st/queryService/getUnpaidPickupWxBillCountByEmpAndTime";
    public static final String BACK_NULL = "null";

    public static Observable<Integer> getWXUService() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                Map<String, Object> params = new HashMap<>();
                params.put("oprId", UserInfoManager.getInstance().getUsername());
                //startTime 时分秒为固定值
                String startTime = DateUtils.getSectionDate(null, 0, -2, "yyyy-MM-dd 00:00:00");
                params.put("startDate",startTime);
                //endTime 当前时间
                params.put("endDate",DateUtils.formatTime(System.currentTimeMillis()));
                Gson mGson = new GsonBuilder()
                        .disableHtmlEscaping()
                        .create();
                String url  = WXUNPAY_URL;
                String sParams =  mGson.toJson(params);

                ComRequestConfig config = new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl(url))
                        .setBodyParam(sParams.getBytes());
                ComRequestManager.sendPostHttpRequest(config, new ICallBack2() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        // A body that is literally the word null emits nothing and only completes.
                        if(result != null && !result.equals(BACK_NULL)){
                            UpdateModuleLogUtils.d("getWXUService onSuccess : " + result);

                            try {
                                JSONObject jsonResult = new JSONObject(result);
                                // optInt returns 0 when wxBillCount is missing or not numeric, so
                                // such a response emits 0 rather than failing; a body that is not
                                // JSON emits nothing.
                                int wxCount = jsonResult.optInt("wxBillCount");
                                emitter.onNext(wxCount);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs on both the emit and the skip paths, so success always ends in
                        // onComplete, possibly with no item.
                        emitter.onComplete();

                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg, List<String> list) {
                        UpdateModuleLogUtils.d("getWXUService onFailed:" + errorMsg);
                        // Only errorMsg reaches subscribers; errorCode and the list are dropped.
                        emitter.onError(new Throwable(errorMsg));
                    }
                });
            }
        });
    }

}
