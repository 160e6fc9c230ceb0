/*
 * Bridges JS to an external payment app through the shared YedPayHelper singleton and settles each
 * call's Promise from that helper's callbacks. Both bridge methods start the payment app first.
 * The trade call then creates a transaction and, on either outcome, settles the Promise and brings
 * this app's activity back to the front. The connection check waits a second before asking the
 * helper whether it is connected.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.digitalplatform.rim.module.utils.YedPayHelper;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.List;

import javax.annotation.Nonnull;

public class YedPayModule extends ReactContextBaseJavaModule {
    private Promise mResultPromise;

    public YedPayModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "YedPayModule";
    }

    @ReactMethod
    public void yedPayTrade(String destination, String amount, ReadableMap param, Promise promise) {
        // The logged value is the destination argument.
        DigitalplatformLogUtils.d("YedPayHelper yedPayTrade with transId : " + destination);
        YedPayHelper.INSTANCE.startYedPayApp();
        YedPayHelper.INSTANCE.createTransaction(amount, destination, new ICallBack2() {
            @Override
            public void onSuccess(int taskId, String result) {
                promise.resolve(result);
                // The promise is settled before the activity is brought back, so JS gets the
                // result even if raising the activity fails.
                YedPayHelper.INSTANCE.bringActivityToForeground();
            }

            @Override
            public void onFailed(int taskId, String errorCode, String errorMsg, List<String> params) {
                // errorCode and errorMsg are passed straight through as the rejection's code and
                // message.
                promise.reject(errorCode, errorMsg);
                YedPayHelper.INSTANCE.bringActivityToForeground();
            }
        });
    }


    @ReactMethod
    public void checkConnected(ReadableMap param, Promise promise) {
        YedPayHelper.INSTANCE.startYedPayApp();
        try {
            // give the payment app time to start before checking the connection
            Thread.sleep(1000);

        } catch (InterruptedException e) {
        }
        YedPayHelper.INSTANCE.checkConnect(new ICallBack2() {
            @Override
            public void onSuccess(int taskId, String result) {
                promise.resolve("success");
            }

            @Override
            public void onFailed(int taskId, String errorCode, String errorMsg, List<String> params) {
                // The rejection carries only "fail", so the helper's error code and message don't
                // reach JS.
                promise.reject("fail");
            }
        }, true);
    }

    public static boolean isIntegerForDouble(double obj) {
        double eps = 1e-10;

        // 3.0 gives 0 < 1e-10, true; 3.5 gives 0.5, false. A value just below a whole number, such
        // as 2.99999999999, leaves a fraction near 1 and returns false.
        return obj - Math.floor(obj) < eps;
    }
}
