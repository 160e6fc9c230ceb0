/*
 * Lets JS schedule and cancel timed alarms keyed by an id through AlarmProcessManager, and show an
 * immediate notification through NotificationUtils. None of these calls returns anything to JS.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.rim.module.alarm.AlarmProcessManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.NotificationUtils;

import javax.annotation.Nonnull;

public class ZhongTaiTimingNotifyModule extends ReactContextBaseJavaModule {

    public ZhongTaiTimingNotifyModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiTimingNotifyModule";
    }

    @ReactMethod
    public void setTimingAlarm(int minute, String id) {
        // JS passes (minute, id), but the manager takes (id, minute), so the order is swapped
        // here.
        DigitalplatformLogUtils.d("setTimingAlarm : %s %d", id, minute);
        AlarmProcessManager.setAlarmProcess(id, minute);
    }

    @ReactMethod
    public void cancelTimingAlarm(String id) {
        DigitalplatformLogUtils.d("cancelTimingAlarm : %s", id);
        AlarmProcessManager.cancelAlarmProcess(id);
    }

    @ReactMethod
    public void launchNotify(String title, String content, String soundType) {
        DigitalplatformLogUtils.d("launchNotify");
        // Title and content are both required. soundType may be empty and is passed through
        // unchecked.
        if (StringUtil.isEmpty(title) || StringUtil.isEmpty(content)) return;

        DigitalplatformLogUtils.d("setTimingAlarm : %s %s %s", title, content, soundType);
        NotificationUtils.showOnePiecesNotification(title, content, soundType);
    }
}
