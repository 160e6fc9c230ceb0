package com.elmelix.unite.digitalplatform.rim.module.alarm.process;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

/**
 * A timing alarm that JavaScript set by id (ZhongTaiTimingNotifyModule.setTimingAlarm, and the pd bundle's
 * OrderPull/OfflineTask rounds): each round emits an event named by the id to the main ("pd") instance.
 */
public class JsTimingProcess extends AlarmProcess {
    private static int sNextId = 1000;

    JsTimingProcess(String alarmId) {
        this.alarmId = alarmId;
        synchronized (JsTimingProcess.class) {
            this.id = sNextId++;
        }
    }

    @Override
    public void execute() {
        ReactInstanceManager manager = MPReactNativeInstanceManager.getInstance().get("pd");
        ReactContext context = manager == null ? null : manager.getCurrentReactContext();
        if (context == null || !context.hasActiveCatalystInstance()) {
            DigitalplatformLogUtils.d("timing alarm %s: no RN context", alarmId);
            return;
        }
        WritableMap params = new WritableNativeMap();
        params.putString("alarmId", alarmId);
        params.putDouble("time", System.currentTimeMillis());
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(alarmId, params);
    }
}
