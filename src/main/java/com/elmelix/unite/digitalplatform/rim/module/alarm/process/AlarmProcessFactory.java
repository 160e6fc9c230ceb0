package com.elmelix.unite.digitalplatform.rim.module.alarm.process;

import android.text.TextUtils;

/**
 * Makes the process an alarm id names: the native phone-confirmation and daemon jobs, otherwise a timing
 * alarm that JavaScript handles.
 */
public class AlarmProcessFactory {

    public static AlarmProcess createAlarmProcess(String alarmId) {
        if (TextUtils.isEmpty(alarmId)) {
            return null;
        }
        switch (alarmId) {
            case "UsualMobile":
                return new UsualMobileProcess();
            case "WorkMobile":
                return new WorkMobileProcess();
            case "Daemon":
                return new DaemonProcess();
            case "Step":
                return new StepProcess();
            default:
                return new JsTimingProcess(alarmId);
        }
    }
}
