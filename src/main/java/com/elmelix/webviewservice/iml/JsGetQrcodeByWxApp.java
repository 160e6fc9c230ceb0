/*
 * Handles getQrcodeByWxApp. It posts the employee number and timestamp from the request to the
 * scan-pickup host and returns the response body to the page as Base64. Parsing, request building
 * and the call all run inside an Observable on the IO scheduler, and the HTTP outcome arrives
 * through an OkHttp Callback. Both callbacks post a GetQrCodeByWxEntity on RxBus. It holds result
 * true and the Base64 data, or result false and the exception message in the base64 field. The
 * outer Observable never emits, so its observer only logs.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;

import com.google.gson.Gson;
import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.next.dyncomfun.WxQrcodeBizImpl;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.h5platform.utils.H5LogUtil;
import com.elmelix.utils.GsonUtils;
import com.elmelix.webviewservice.entity.GetQrCodeByWxEntity;
import com.elmelix.webviewservice.entity.JsMsgGetQrcodeByWxEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Base64;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class JsGetQrcodeByWxApp extends JsAction {
    public static final String ACTION = "getQrcodeByWxApp";
    /**
     * Path appended to the host from HostManagerUtil to form the request URL.
     */
    private static final String GET_QRCODE_BY_WXAPP = "/wxopen/weixin/getQrcodeByWxApp";
    /**
     * Created once in the constructor and reused for every request this instance handles.
     */
    private final WxQrcodeBizImpl wxQrcodeBiz;

    public JsGetQrcodeByWxApp () {
        this.wxQrcodeBiz = new WxQrcodeBizImpl();
    }

    @Override
    protected void handleAction(Activity context, String jsonStr) {
        // The emitter is never used; the Observable only moves this work off the calling thread.
        // An exception thrown here, such as one from a request without a data object, goes to
        // onError below, and nothing is posted to the page.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                JsMsgGetQrcodeByWxEntity getQrcodeByWxEntity = new Gson().fromJson(jsonStr, JsMsgGetQrcodeByWxEntity.class);
                HashMap<String, Object> requestMap = new HashMap<>();
                // The keys empNo and timeStamp form the JSON body, for example
                // {"empNo":"E1","timeStamp":42}; key order follows HashMap iteration.
                requestMap.put("empNo", getQrcodeByWxEntity.getData().getEmpNo());
                requestMap.put("timeStamp", getQrcodeByWxEntity.getData().getTimeStamp());
                String requestUrl = HostManagerUtil.getHostScanMePickupHost() + GET_QRCODE_BY_WXAPP;
                String body = GsonUtils.objectMap2Json(requestMap);
                wxQrcodeBiz.sendPostHttpRequest(requestUrl
                        , body, new Callback() {

                            @Override
                            public void onFailure(Call call, IOException e) {
                                HandleResult handleResult = new HandleResult();
                                GetQrCodeByWxEntity getQrCodeByWxEntity = new GetQrCodeByWxEntity();
                                getQrCodeByWxEntity.setResult(false);
                                getQrCodeByWxEntity.setBase64(e.getMessage());
                                handleResult.setData(getQrCodeByWxEntity);
                                RxBus.getInstance().post(handleResult);
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                HandleResult handleResult = new HandleResult();
                                GetQrCodeByWxEntity getQrCodeByWxEntity = new GetQrCodeByWxEntity();
                                try {
                                    byte[] data = response.body().bytes();
                                    String base64 = Base64.encode(data);
                                    getQrCodeByWxEntity.setResult(true);
                                    getQrCodeByWxEntity.setBase64(base64);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    getQrCodeByWxEntity.setResult(false);
                                    getQrCodeByWxEntity.setBase64(e.getMessage());
                                }
                                handleResult.setData(getQrCodeByWxEntity);
                                RxBus.getInstance().post(handleResult);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                H5LogUtil.d("JsGetQrcodeByWxApp,d:" + d);
            }

            @Override
            public void onNext(Integer o) {
                H5LogUtil.d("JsGetQrcodeByWxApp,onNext:" + o);
            }

            @Override
            public void onError(Throwable e) {
                H5LogUtil.d("JsGetQrcodeByWxApp,e:" + e);
            }

            @Override
            public void onComplete() {
                H5LogUtil.d("JsGetQrcodeByWxApp,onComplete:");
            }
        });
    }
}
