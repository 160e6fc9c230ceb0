package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.appregistry.AppRegistry;

import java.util.ArrayList;

import javax.annotation.Nonnull;

/**
 * Android调用RN的静默代码段
 */
public class ZhongTaiBundleCall  extends ReactContextBaseJavaModule {

    /**
     * Static, so each new instance overwrites it, and call uses the context of the last one
     * created.
     */
    private static ReactApplicationContext reactContext;

    private ArrayList<String> ids = new ArrayList<>();


    public ZhongTaiBundleCall(ReactApplicationContext context) {
        super(context);
        reactContext = context;
        ids.add("pickUp");
        ids.add("delivery");
    }


    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiBundleCall";
    }


    @ReactMethod
    public void call(ReadableMap param,Promise p){

        // routeName becomes the headless task key. The whole param map, routeName included, is
        // passed as task data. The promise p is settled once the task has been started.
        try {
            String routeName = param.getString("routeName");

            WritableMap workMap = Arguments.createMap();
            workMap.merge(param);

            //以 routeName 为 taskKey 启动 headless 任务
            reactContext.getCatalystInstance()
                    .getJSModule(AppRegistry.class)
                    .startHeadlessTask(349513,routeName,workMap);
            p.resolve(null);
        } catch (Exception e) {
            p.reject(e);
        }
    }





}
