/*
 * Lets JavaScript call a method on a content provider inside a RePlugin plugin and get the reply
 * back as a JS object. The call runs synchronously on the JS thread: it checks that the plugin is
 * installed and parses the URI. It then calls PluginProviderClient with the JSON string as the
 * argument and converts the returned Bundle into a WritableMap. The time taken is logged.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.component.provider.PluginProviderClient;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import javax.annotation.Nonnull;

public class AndroidProviderModule extends ReactContextBaseJavaModule {


    public AndroidProviderModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "AndroidProviderModule";
    }

    /**
     *
     * @param pluginName         插件名称
     * @param uriStr                 插件处理对应业务具体逻辑的uri
     * @param methodName         uri对应的插件中的方法名
     * @param paramsJson        JS给原生传递的json string参数，再由原生进行处理，传给插件
     * @return 插件返回数据
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap toPluginProviderCallMethod(String pluginName, String uriStr, String methodName, String paramsJson) {
        long startTime = SystemClock.uptimeMillis();
        Bundle bundle;
        // The map starts empty and stays empty when the plugin is not installed or any exception
        // is thrown, so JS gets {} instead of an error.
        WritableMap resultMap = Arguments.createMap();
        try {
            boolean isInstalled = RePlugin.isPluginInstalled(pluginName);

            if (isInstalled) {
                Uri uri = Uri.parse(uriStr);

                // The context comes from the current activity; with no current activity the
                // dereference throws and the catch returns the empty map.
                bundle = PluginProviderClient.call(getCurrentActivity().getApplication().getApplicationContext(),
                        pluginName,
                        uri,
                        methodName,
                        paramsJson,
                        new Bundle());
                bundle.toString();
                bundle.toString();
                // Arguments.fromBundle turns the provider's Bundle keys and values into JS
                // properties.
                resultMap = Arguments.fromBundle(bundle);
            } else {
                DigitalplatformLogUtils.e("plugin uninstall");
            }
        } catch (Exception e) {
            DigitalplatformLogUtils.e("plugin Exception e = %s", e);
        }
        // Elapsed time is measured with uptimeMillis, which does not jump when the wall clock
        // changes.
        DigitalplatformLogUtils.d("toPluginProviderCallMethod cost time:  %s ms", (SystemClock.uptimeMillis() - startTime));
        return resultMap;
    }



}
