/*
 * Stores the device's Wi-Fi MAC in a private preferences file and wraps the MAC upload request in
 * an RxJava 1 Observable, so callers can compose the upload with other streams.
 */
package com.elmelix.unite.digitalplatform.repo.Login;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmelix.unite.artemis.util.URLUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.exception.BaseException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class SysInfoProcessBizImpl {

    private static final String WIFI_MAC = "wifiMac";

    public void saveWifiMac(Context context, String mac) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("wifiMacRecorder", Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, but readWifiMac sees the new in-memory value at
        // once.
        sharedPreferences.edit().putString(WIFI_MAC, mac).apply();
    }

    public String readWifiMac(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("wifiMacRecorder", Context.MODE_PRIVATE);
        // Returns null until saveWifiMac has stored a value.
        return sharedPreferences.getString(WIFI_MAC, null);
    }

    public Observable<String> uploadWifiMac(String empNum, String imei, String wifiMac) {
        ComRequestConfig comRequestConfig = new ComRequestConfig();
        comRequestConfig.setUrl(URLUtil.getTSUrl("/resource/res/addAppMac"))
                .setBodyParam("username", empNum)
                .setBodyParam("mac", wifiMac)
                .setBodyParam("imei", imei);

        // The request config is built once when uploadWifiMac is called, but the POST is sent only
        // on subscription, and sent again for each new subscriber.
        return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ComRequestManager.sendPostHttpRequest(comRequestConfig, new ICallBack2() {
                    @Override
                    public void onSuccess(int requestId, String result) {
                        // Emits the raw response string once, then completes.
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int requestId, String errorCode, String errorMsg, List<String> replaceParams) {
                        // A failure becomes a BaseException carrying the server's code and
                        // message; the replace parameters are dropped.
                        subscriber.onError(new BaseException(errorCode, errorMsg));
                    }
                });

            }
        });
    }
}
