/*
 * Serves two plugin service calls. start_rn_page starts a micro app for the request's serviceId
 * from the top activity. call_rn_plugin emits a named React Native device event into a chosen
 * ReactInstanceManager. Both cases parse the JSON param into a bean for routing but pass the raw
 * JSON string on unchanged. Each outcome is reported once through the Callback as "ok" or a
 * failure message. A RemoteException from the callback is printed and not rethrown.
 */
package com.elmelix.unite.digitalplatform.impl;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.base.AppContext;
import com.elmelix.platform.Callback;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.platform.service.inter.IPluginProviderService;
import com.elmelix.unite.updatemodule.bean.RNCallParam;
import com.elmelix.unite.updatemodule.bean.RNStartParam;
import com.elmelix.util.toast.TopActivityStorage;
import com.elmelix.utils.GsonUtils;

public class RNRouteImpl implements IPluginProviderService {

    /**
     * The name under which this provider is looked up.
     */
    public static final String SERVICE_NAME = "rn_route_service";

    private static final String CALL_RN_PLUGIN = "call_rn_plugin";
    private static final String START_RN_PAGE = "start_rn_page";

    @Override
    public void doFun(@NonNull String serviceFun, @NonNull Callback callback, String param) {
        // A serviceFun that matches neither constant falls through without any callback reply.
        switch (serviceFun) {
            case START_RN_PAGE:

                //交给RN
                RNStartParam startParam = GsonUtils.json2Bean(param, RNStartParam.class);

                Bundle bundle = new Bundle();

                // The unparsed JSON is forwarded under "pluginStartParam". startParam is read only
                // for its serviceId.
                bundle.putString("pluginStartParam", param);

                SfMicroAppStarter.build(
                        startParam.serviceId,
                        TopActivityStorage.getInstance().getTopActivity())
                        .setBundle(bundle)
                        .startApp();

                try {
                    // "ok" is sent once startApp has been called. It carries no result from the
                    // started app.
                    callback.onResponse("ok");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;

            case CALL_RN_PLUGIN:
                RNCallParam rnStartParam = GsonUtils.json2Bean(param, RNCallParam.class);

                String crossAppEvent = rnStartParam.crossAppEvent;

                WritableMap params = Arguments.createMap();
                // The receiving JS side gets the full request JSON under "pluginCallParam", not
                // just the event name.
                params.putString("pluginCallParam", param);

                // The literal is compared first, so a null serviceId takes the else branch instead
                // of throwing. "pd" uses the application's own React Native host. Any other id is
                // looked up in MPReactNativeInstanceManager, which may return null.
                if ("pd".equals(rnStartParam.serviceId)) {

                    // Requires the application context to be a ReactApplication, or the cast
                    // throws.
                    ReactInstanceManager instanceManager = ((ReactApplication)AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager();

                    ifNotExceptSendRNMessage(callback, instanceManager, crossAppEvent, params);

                } else {
                    ReactInstanceManager reactNativeInstance = MPReactNativeInstanceManager.getInstance().get(rnStartParam.serviceId);

                    ifNotExceptSendRNMessage(callback, reactNativeInstance, crossAppEvent, params);
                }
                break;
        }
    }

    /**
     * The null check must come first. callEventByPlugin dereferences instanceManager without
     * checking it.
     */
    private void ifNotExceptSendRNMessage(Callback callback, ReactInstanceManager instanceManager,
                                          String crossAppEvent, WritableMap params) {
        //1.access rn -> success
        if (callFail(callback, instanceManager)) return;

        //2.call existed rn plugin -> success
        callEventByPlugin(callback, instanceManager, crossAppEvent, params);
    }

    private void callEventByPlugin(Callback callback, ReactInstanceManager instanceManager, String crossAppEvent, WritableMap params) {
        // An instance can exist without a live ReactContext. In that case a failure is reported
        // rather than an event being emitted.
        if (instanceManager.getCurrentReactContext() != null) {
            instanceManager.getCurrentReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(crossAppEvent, params);
            try {
                callback.onResponse("ok");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            try {
                callback.onFailure("not exist this plugin ReactContext == null");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true whenever the manager is null, even if onFailure throws. The caller then stops
     * without attempting to emit.
     */
    private boolean callFail(Callback callback, ReactInstanceManager instanceManager) {
        if (instanceManager == null) {
            try {
                callback.onFailure("not exist this plugin");
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
                return true;
            }
        }
        return false;
    }
}
