/*
 * When the alarm fires, broadcasts a request to show the usual mobile number dialog, choosing the
 * extra by the time of day. Before 12:00 nothing is sent. From 12:00 to 16:00
 * isShowUsualMobileLater is true, and after 16:00 it is false. Each broadcast goes out both as a
 * system broadcast and through LocalBroadcastManager.
 */
package com.elmelix.unite.digitalplatform.rim.module.alarm.process;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elmelix.base.AppContext;
import com.elmelix.unite.digitalplatform.module.phone.PhoneBiz;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.Calendar;

/**
 * 定时广播弹窗-常用手机号
 */
public class UsualMobileProcess extends AlarmProcess {

    /**
     * Registers the alarm under id 41 and an interval of 1, both read by the AlarmProcess base.
     */
    public UsualMobileProcess() {
        alarmId = "UsualMobile";
        id = 41;
        setInterval(1);
    }

    @Override
    public void execute() {
        DigitalplatformLogUtils.d("[PhoneConfirm]UsualMobileProcess");
        executeTask();
    }

    private void executeTask() {
        // 12:00 之后开始弹窗
        Calendar calendar_120000 = Calendar.getInstance();
        calendar_120000.set(Calendar.HOUR_OF_DAY, 12);
        calendar_120000.set(Calendar.MINUTE, 0);
        // Milliseconds are not cleared, so each cutoff keeps the current millisecond and is exact
        // only to the second.
        calendar_120000.set(Calendar.SECOND, 0);
        // 16:00 之后弹窗不再显示稍后再说
        Calendar calendar_160000 = Calendar.getInstance();
        calendar_160000.set(Calendar.HOUR_OF_DAY, 16);
        calendar_160000.set(Calendar.MINUTE, 0);
        calendar_160000.set(Calendar.SECOND, 0);
        // The 16:00 test must come first, because any time after 16:00 is also after 12:00 and
        // would otherwise get the true extra.
        if (Calendar.getInstance().after(calendar_160000)) {
            DigitalplatformLogUtils.d("[PhoneConfirm]发送闹钟广播弹窗," + PhoneBiz.getDate(Calendar.getInstance()));
            Intent paramsBuilder = new Intent();
            paramsBuilder.putExtra("isShowUsualMobileLater", false);
            paramsBuilder.setAction("com.elmelix.unite.digitalplatform.module.phone.show_usualMobile_dialog");
            AppContext.getAppContext().sendBroadcast(paramsBuilder);
            // Sending on both channels reaches receivers registered globally and those registered
            // with LocalBroadcastManager.
            LocalBroadcastManager.getInstance(AppContext.getAppContext()).sendBroadcast(paramsBuilder);
        } else if (Calendar.getInstance().after(calendar_120000)) {
            DigitalplatformLogUtils.d("[PhoneConfirm]发送闹钟广播弹窗," + PhoneBiz.getDate(Calendar.getInstance()));
            Intent paramsBuilder = new Intent();
            paramsBuilder.putExtra("isShowUsualMobileLater", true);
            paramsBuilder.setAction("com.elmelix.unite.digitalplatform.module.phone.show_usualMobile_dialog");
            AppContext.getAppContext().sendBroadcast(paramsBuilder);
            LocalBroadcastManager.getInstance(AppContext.getAppContext()).sendBroadcast(paramsBuilder);
        }
    }
}
