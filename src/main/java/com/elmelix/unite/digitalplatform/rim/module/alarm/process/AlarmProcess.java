package com.elmelix.unite.digitalplatform.rim.module.alarm.process;

import android.app.AlarmManager;
import android.content.Intent;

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
    /** When the alarm was last armed (each round re-arms it); 0 while cancelled. */
    private volatile long lastClockIn;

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
        lastClockIn = System.currentTimeMillis();
        AlarmManagerUtil.startAlarm(lastClockIn + intervalMinutes * 60_000L, alarmIntent(), id,
                AlarmManager.RTC_WAKEUP);
    }

    public void cancelAlarm() {
        lastClockIn = 0;
        AlarmManagerUtil.cancelAlarm(id, alarmIntent());
    }

    /**
     * Whether the process has clocked in: its alarm was armed or went off within the last interval (a minute of
     * grace for late delivery). A cancelled process, or one whose alarm has died, has not.
     */
    public boolean isClockIn() {
        long since = System.currentTimeMillis() - lastClockIn;
        return lastClockIn > 0 && since <= (intervalMinutes + 1) * 60_000L;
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
