/*
 * When the alarm fires, broadcasts a request to show the work mobile number dialog. The check is
 * against an operation time read from MobilePhoneVM. execute uses the one-month rule in
 * executeTask2, which returns early without a broadcast when no operation time is available.
 * executeTask1 holds a simpler rule that only checks whether it is past noon today.
 */
package com.elmelix.unite.digitalplatform.rim.module.alarm.process;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elmelix.base.AppContext;
import com.elmelix.unite.digitalplatform.module.homepage.utils.MobilePhoneVM;
import com.elmelix.unite.digitalplatform.module.phone.PhoneBiz;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.Calendar;

/**
 * 定时广播弹窗-工作手机号
 */
public class WorkMobileProcess extends AlarmProcess {

    /**
     * Registers the alarm under id 40 and an interval of 1, both read by the AlarmProcess base.
     */
    public WorkMobileProcess() {
        alarmId = "WorkMobile";
        id = 40;
        setInterval(1);
    }

    @Override
    public void execute() {
        DigitalplatformLogUtils.d("[PhoneConfirm]WorkMobileProcess");
        executeTask2();
    }

    private void executeTask2() {
        Calendar opsTime = MobilePhoneVM.getOpsTime();
        if (opsTime == null) {
            DigitalplatformLogUtils.d("[PhoneConfirm]opsTime == null");
            return;
        }
        // 当前时间加一个月后晚于操作时间则弹窗
        Calendar currentTime = Calendar.getInstance();
        // Setting MONTH to month plus one relies on the lenient Calendar to roll over, so December
        // 15 becomes January 15 of the next year and January 31 becomes early March.
        currentTime.set(Calendar.MONTH, currentTime.get(Calendar.MONTH) + 1);
        // The dialog is requested once the operation time is less than a month away or already
        // past. Example: with now February 20 and opsTime March 10, the shifted time is March 20,
        // which is after opsTime, so the broadcast is sent.
        if (currentTime.after(opsTime)) {
            DigitalplatformLogUtils.d("[PhoneConfirm]发送闹钟广播弹窗," + PhoneBiz.getDate(Calendar.getInstance()));
            Intent paramsBuilder = new Intent();
            paramsBuilder.setAction("com.elmelix.unite.digitalplatform.module.phone.show_workMobile_dialog");
            AppContext.getAppContext().sendBroadcast(paramsBuilder);
            LocalBroadcastManager.getInstance(AppContext.getAppContext()).sendBroadcast(paramsBuilder);
        }
    }

    private void executeTask1() {
        // 12:00 之后弹窗
        Calendar calendar_120000 = Calendar.getInstance();
        calendar_120000.set(Calendar.HOUR_OF_DAY, 12);
        calendar_120000.set(Calendar.MINUTE, 0);
        calendar_120000.set(Calendar.SECOND, 0);
        // Same noon cutoff as the usual-number alarm, with no upper limit and no extra.
        if (Calendar.getInstance().after(calendar_120000)) {
            DigitalplatformLogUtils.d("[PhoneConfirm]发送闹钟广播弹窗," + PhoneBiz.getDate(Calendar.getInstance()));
            Intent paramsBuilder = new Intent();
            paramsBuilder.setAction("com.elmelix.unite.digitalplatform.module.phone.show_workMobile_dialog");
            AppContext.getAppContext().sendBroadcast(paramsBuilder);
            LocalBroadcastManager.getInstance(AppContext.getAppContext()).sendBroadcast(paramsBuilder);
        }
    }
}
