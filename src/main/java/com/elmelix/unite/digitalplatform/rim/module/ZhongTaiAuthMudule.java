/*
 * Lets JavaScript ask for a ticket for a given system URL. `getRnTick` hands the URL to a new
 * `MicroPluginLogin` and resolves the promise with the string its callback returns.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.elmelix.unite.updatemodule.microserver.update.IJsTicketCallBack;
import com.elmelix.unite.updatemodule.microserver.update.MicroPluginLogin;

import javax.annotation.Nonnull;

public class ZhongTaiAuthMudule extends ReactContextBaseJavaModule {

    public ZhongTaiAuthMudule(@Nonnull  ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiAuthMudule";
    }

    @ReactMethod
    public void getRnTick(String systemUrl,final Promise promise){

        UserLogUtils.d("[ZhongTaiAuthMudule] [getRnTick] [systemUrl: %s]",systemUrl);

        // A new login helper is created for each call. This method never rejects the promise
        // itself; it is settled only when `backJsTicket` is called.
        MicroPluginLogin  microServiceLogin = new MicroPluginLogin();
        microServiceLogin.getJsTicket(systemUrl, new IJsTicketCallBack() {
            @Override
            public void backJsTicket(final String userIdAndTicket) {
                promise.resolve(userIdAndTicket);
            }
        });


    }

}
