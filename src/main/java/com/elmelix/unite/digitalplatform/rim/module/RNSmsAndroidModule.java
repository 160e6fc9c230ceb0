package com.elmelix.unite.digitalplatform.rim.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;

/**
 * Text messages for JS: "sendDirect" sends through the SMS manager, any other send type opens the
 * messaging app with the number and text filled in. The callback gets "success" or "error".
 */
public class RNSmsAndroidModule extends ReactContextBaseJavaModule {

    public RNSmsAndroidModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "SendSMS";
    }

    @ReactMethod
    public void sms(String phoneNumber, String body, String sendType, Callback callback) {
        try {
            if ("sendDirect".equals(sendType)) {
                SmsManager.getDefault().sendTextMessage(phoneNumber, null, body, null, null);
            } else {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
                intent.putExtra("sms_body", body);
                Activity activity = getCurrentActivity();
                if (activity != null) {
                    activity.startActivity(intent);
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getReactApplicationContext().startActivity(intent);
                }
            }
            callback.invoke("success");
        } catch (RuntimeException e) {
            callback.invoke("error");
        }
    }
}
