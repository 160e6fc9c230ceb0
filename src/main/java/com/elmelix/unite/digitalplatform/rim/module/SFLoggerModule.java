/*
 * Lets JavaScript write debug lines and errors to the file log through FileLogUtils, tagging each
 * entry with the caller's module name.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.utils.FileLogUtils;

import javax.annotation.Nonnull;

/**
 * 打印 Log 日志
 */
public class SFLoggerModule extends ReactContextBaseJavaModule {

    public SFLoggerModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "SFLoggerModule";
    }

    @ReactMethod
    public void d(String moudleName, String msg) {
        if (StringUtils.isNotEmpty(msg)){
            // Empty messages are skipped. For d("Home", "ready"), the format "Home_Log: %s" is
            // passed with "ready".
            FileLogUtils.d(moudleName + "_Log: %s", msg);
        }
    }

    @ReactMethod
    public void e(String moudleName, String errorMsg, String stack) {
        // errorMsg and stack must both be non-empty or nothing is logged. They are joined into one
        // Throwable message so FileLogUtils.e receives a single error object.
        if (StringUtils.isNotEmpty(errorMsg) && StringUtils.isNotEmpty(stack)){
            final Throwable tr = new Throwable("[ " + errorMsg + " \n" +moudleName + " : " + stack + " ]");
            FileLogUtils.e(tr);
        }
    }
}
