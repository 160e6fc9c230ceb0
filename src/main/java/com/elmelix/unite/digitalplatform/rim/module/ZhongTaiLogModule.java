/*
 * Forwards log calls from RN plugins to ZhongTaiLogUtils, tagged with the module name that JS
 * passes.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.utils.ZhongTaiLogUtils;

import javax.annotation.Nonnull;

/**
 * RN插件日志模块
 */
public class ZhongTaiLogModule extends ReactContextBaseJavaModule {

    public ZhongTaiLogModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiLogModule";
    }

    @ReactMethod
    public void d(String moudleName, String msg) {
        if (StringUtils.isNotEmpty(msg)) {
            // The module name is both the tag and the start of the format; for example "pay" and
            // "ok" log as pay_Log: ok.
            ZhongTaiLogUtils.d(moudleName, moudleName + "_Log: %s", msg);
        }
    }

    @ReactMethod
    public void e(String moudleName, String eorMsg, String stack) {
        if (StringUtils.isEmpty(eorMsg) || StringUtils.isEmpty(stack)) {
            return;
        }
        // The message and JS stack are wrapped in a single Throwable, so the error logger gets
        // them as one exception. Calls missing either part are dropped before this point.
        Throwable tr = new Throwable("[ " + eorMsg + " \n" + moudleName + " : " + stack + " ]");
        ZhongTaiLogUtils.e(moudleName, tr);
    }
}
