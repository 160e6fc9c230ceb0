/*
 * Base scheduler for periodic uploads: a ThreadHandler delivers WHAT_REPORT messages, and each one
 * runs doReportInner and, if needNextDo agrees, queues the next turn after reportInterval plus the
 * subclass-managed reportIntervalUp. Subclasses decide when to start the loop and what a turn
 * does; this class supplies the on/off switch, the allowed-hours check and the listener that
 * receives report outcomes.
 */
package com.sf.gather.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sf.gather.db.DBHelper;
import com.sf.event.log.DebugLoger;
import com.sf.gather.utils.ThreadHandler;

import java.util.Calendar;

public abstract class ReportWorker implements Handler.Callback {

    private static final String TAG = "ReportWorker";
    private static final long REPORT_INTERVAL = 30000L;
    private static final long MAX_REPORT_INTERVAL = 1800000L;

    protected static final int WHAT_REPORT = 1;
    protected long reportInterval = REPORT_INTERVAL;
    protected long reportIntervalUp = 0L;
    /**
     * Upper bound on the extra backoff delay; the HTTP subclass stops the loop once it is reached.
     */
    protected long maxReportIntervalUp = MAX_REPORT_INTERVAL;

    protected Context context;
    protected DBHelper dbHelper;
    protected String appId;

    private int startHour;
    private int endHour;

    /**
     * 上报总开关
     */
    private boolean reportAble;

    protected ThreadHandler threadHandler;

    /**
     * Set by the subclass once the first turn is queued; nothing in this class clears it.
     */
    protected boolean isStart;

    protected OnReportListener onReportListener;

    public ReportWorker(Context context, String appId, DBHelper dbHelper, boolean reportAble) {
        this.context = context;
        this.appId = appId;
        this.dbHelper = dbHelper;
        this.reportAble = reportAble;
        this.threadHandler = new ThreadHandler("ReportWorker-" + appId, this);
    }

    public void setWorkHour(int startHour, int endHour) {
        this.startHour = startHour;
        this.endHour = endHour;
    }

    public void setOnReportListener(OnReportListener onReportListener) {
        this.onReportListener = onReportListener;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setReportAble(boolean reportAble) {
        this.reportAble = reportAble;
    }

    public boolean isReportAble() {
        return reportAble;
    }

    /**
     * The new base delay applies only to turns queued after the change.
     */
    public void setReportInterval(long reportInterval) {
        this.reportInterval = reportInterval;
    }

    public long getReportInterval() {
        return reportInterval;
    }

    public void setMaxReportIntervalUp(long maxReportIntervalUp) {
        this.maxReportIntervalUp = maxReportIntervalUp;
    }

    public abstract void tryStartReport();

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case WHAT_REPORT:
                DebugLoger.d(TAG, "doReportInner=" + reportAble + "; appId=" + appId);
                // With reporting switched off the turn is skipped and nothing is requeued, so the
                // loop stays idle until something queues another message.
                if (reportAble) {
                    doReportInner();
                    if (needNextDo()) {
                        threadHandler.sendEmptyMessageDelayed(WHAT_REPORT, reportInterval + reportIntervalUp);
                    }
                }
                break;
        }
        return false;
    }

    protected abstract void doReportInner();

    protected boolean isIdleTime() {
        // 是否处于正常上报时间;
        boolean isIdle = true;
        int now = 0;
        // Hours apply only when both are in 0..23 and differ, so the default 0 and 0 allow
        // reporting at any hour.
        if (this.isHour(startHour) && this.isHour(endHour) && startHour != endHour) {
            Calendar calendar = Calendar.getInstance();
            now = calendar.get(Calendar.HOUR_OF_DAY);
            // Both ends are inclusive: 8 to 20 allows 8:00 through 20:59, and a wrapped range such
            // as 22 to 6 allows 22:00 through 6:59.
            if (startHour < endHour) {
                isIdle = in(startHour, endHour, now);
            } else {
                // 跨零点时，拆成 startHour~23 与 0~endHour 两段
                isIdle = in(startHour, 23, now) || in(0, endHour, now);
            }
        }

        if (!isIdle) {
            DebugLoger.d(TAG, "http forbid report: startHour=" + startHour + ", endHour=" + endHour + ", now=" + now);
        }
        return isIdle;
    }

    private boolean isHour(int time) {
        return in(0, 23, time);
    }

    private boolean in(int start, int end, int what) {
        return start <= what && what <= end;
    }

    public void shutdown() {
        threadHandler.shutdown();
    }

    protected abstract boolean needNextDo();


    public interface OnReportListener {
        void onEventReportNormal(int reportEventCount, long toTime);

        void onEventReportAbnormal(int reportEventCount, long toTime);
    }
}
