/*
 * Runs a timed upload loop. Subclasses schedule WHAT_REPORT on a handler thread created per appId,
 * and handleMessage runs doReportInner and reschedules every 30 seconds while needNextDo allows.
 * failCount is the state subclasses update to stop the loop.
 */
package com.sf.event.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sf.event.db.DBHelper;
import com.sf.event.log.DebugLoger;
import com.sf.event.utils.ThreadHandler;

public abstract class ReportWorker implements Handler.Callback {

    private static final String TAG = "SfEventLog";
    protected static final int WHAT_REPORT = 0x01;
    protected Context context;
    protected String appId;
    protected ThreadHandler threadHandler;
    /**
     * Shared with subclasses, which raise it on failed attempts and reset it on success or
     * restart.
     */
    protected int failCount = 0;
    protected DBHelper dbHelper;
    protected OnReportListener onReportListener;

    public ReportWorker(Context context, String appId, DBHelper dbHelper) {
        this.context = context;
        this.appId = appId;
        this.dbHelper = dbHelper;
        // The worker passes itself as the callback, so messages on this thread reach
        // handleMessage.
        threadHandler = new ThreadHandler("SfEventLog-" + appId, this);
    }

    public void setOnReportListener(OnReportListener onReportListener) {
        this.onReportListener = onReportListener;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == WHAT_REPORT) {
            DebugLoger.d(TAG, "doReportInner needNextDo =" + needNextDo() + ",failCount=" + failCount);
            doReportInner();
            // needNextDo is checked again after the work, because doReportInner may have changed
            // failCount.
            if (needNextDo()) {
                long delayTime = 1000 * 30;
                threadHandler.sendEmptyMessageDelayed(WHAT_REPORT, delayTime);
            }
        }
        return false;
    }

    /**
     * 手动上报
     *
     * @param isRestart 是否清除定时器并重新开始定时上报
     */
    public abstract void tryStartReport(boolean isRestart);

    protected abstract void doReportInner();

    protected abstract boolean needNextDo();

    public void shutdown() {
        threadHandler.shutdown();
    }

    public interface OnReportListener {
        void onEventReportNormal(int count, long lastTime);

        void onEventReportAbnormal(int count, long lastTime);
    }

}
