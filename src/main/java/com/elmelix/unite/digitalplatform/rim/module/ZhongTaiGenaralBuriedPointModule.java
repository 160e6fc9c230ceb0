/*
 * Takes tracking events from JS as a JSON string, turns them into a String-to-String map and hands
 * the map to SfGatherBiz.traceMicroAppEvent. Empty input is ignored, and nothing is returned to
 * JS.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.utils.GsonUtils;

import java.util.HashMap;

import javax.annotation.Nonnull;

public class ZhongTaiGenaralBuriedPointModule extends ReactContextBaseJavaModule {

    public ZhongTaiGenaralBuriedPointModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiGenaralBuriedPointModule";
    }

    @ReactMethod
    public void buriedPoint(String data) {
        DigitalplatformLogUtils.d("buriedPoint data = " + data);

        if (StringUtil.isEmpty(data)) return;

        // Any exception from parsing or tracing is caught and only logged, so a bad payload cannot
        // reach the JS caller.
        try {
            HashMap<String, String> map = GsonUtils.jsonToStringHashMap(data);
            SfGatherBiz.traceMicroAppEvent(map);
        } catch (Exception e) {
            DigitalplatformLogUtils.d("buriedPoint error = " + e.getMessage());
        }
    }
}
