/*
 * Receives the handover-alarm broadcast and, each time it fires, asks SyncManager to send the
 * handover broadcast.
 */
package com.elmelix.unite.digitalplatform.rim.module.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elmelix.unite.digitalplatform.module.sync.SyncManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

/**
 * 交件闹钟接收器，触发交接广播
 */
public class WorkEndReceiver extends BroadcastReceiver {

    /**
     * Public and not final, so any code may reassign this action string.
     */
    public static String ALARM_WORK_END_RECEIVER_ACTION = "AlarmWrapper.WorkEndReceiver.forceOutOfDelivery";

    @Override
    public void onReceive(Context context, Intent intent) {
        DigitalplatformLogUtils.d("alex 交件闹钟触发");
        SyncManager.getInstance().sendHandoverBroardCast();
    }
}
