/*
 * Shows native toasts for React Native. A message is dropped when IsRepeatUtil reports it as a
 * repeat; otherwise the display is posted onto the main thread.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.unite.artemis.util.IsRepeatUtil;
import com.elmelix.unite.artemis.util.ThreadUtils;
import com.elmelix.util.toast.ToastUtil;

import javax.annotation.Nonnull;

public class ToastAndroidModule extends ReactContextBaseJavaModule {

    public ToastAndroidModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ToastAndroidModule";
    }

    @ReactMethod
    public void show(String msg, int duration) {
        // IsRepeatUtil decides on the message text alone, and a repeat is skipped before any
        // thread switch.
        boolean ist = IsRepeatUtil.isRepeate(msg);
        if (ist) {
            return;
        }
        final String tempMsg = msg;
        ThreadUtils.execFunMain(new Runnable() {
            @Override
            public void run() {
                // Only Toast.LENGTH_SHORT (0) gives a short toast; every other duration value, not
                // only LENGTH_LONG, shows a long one.
                if (duration == Toast.LENGTH_SHORT) {
                    ToastUtil.showShort(tempMsg);
                } else {
                    ToastUtil.showLong(tempMsg);
                }
            }
        }) ;

    }

    @ReactMethod
    public void showBottom(String msg, int duration) {

        boolean ist = IsRepeatUtil.isRepeate(msg);
        if (ist) {
            return;
        }
        final String tempMsg = msg;
        ThreadUtils.execFunMain(new Runnable() {
            @Override
            public void run() {
                if (duration == Toast.LENGTH_SHORT) {
                    ToastUtil.showShort(tempMsg);
                } else {
                    ToastUtil.showLong(tempMsg);
                }
            }
        }) ;
    }
}
