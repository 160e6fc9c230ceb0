package com.elmelix.unite.digitalplatform.rim.module.alarm.process;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.elmelix.base.AppContext;
import com.elmelix.unite.digitalplatform.rim.module.alarm.AlarmManagerUtil;
import com.elmelix.unite.digitalplatform.rim.module.alarm.AlarmReceiver;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

/**
 * One repeating alarm job: every interval minutes the AlarmManager wakes the rim AlarmReceiver with this
 * process's alarmId, AlarmProcessManager.process runs execute() and arms the next round.
 */
public abstract class AlarmProcess {
    /** The key the process is kept under and that the alarm broadcast carries. */
    protected String alarmId;
    /** The request code of the alarm's PendingIntent. */
    protected int id;
    private int intervalMinutes = 1;

    public String getAlarmId() {
        return alarmId;
    }

    public void setInterval(int minute) {
        intervalMinutes = Math.max(1, minute);
    }

    public int getInterval() {
        return intervalMinutes;
    }

    private Intent alarmIntent() {
        Intent intent = new Intent(AppContext.getAppContext(), AlarmReceiver.class);
        intent.setAction(AlarmReceiver.class.getName() + "." + alarmId);
        intent.putExtra("alarmId", alarmId);
        return intent;
    }

    /** Arms the alarm one interval from now. */
    public void startAlarm() {
        AlarmManagerUtil.startAlarm(System.currentTimeMillis() + intervalMinutes * 60_000L, alarmIntent(), id,
                AlarmManager.RTC_WAKEUP);
    }

    public void cancelAlarm() {
        AlarmManagerUtil.cancelAlarm(id, alarmIntent());
    }

    /** Whether the alarm is armed (its PendingIntent exists). */
    public boolean isClockIn() {
        int flags = PendingIntent.FLAG_NO_CREATE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(AppContext.getAppContext(), id, alarmIntent(), flags) != null;
    }

    /** Runs the job; with rearm the next round is armed as well. */
    public void executeFun(boolean rearm) {
        try {
            execute();
        } catch (RuntimeException e) {
            DigitalplatformLogUtils.e(e, "alarm %s failed", alarmId);
        }
        if (rearm) {
            startAlarm();
        }
    }

    public abstract void execute();
}
