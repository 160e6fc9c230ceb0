/*
 * Base for controllers that re-show a dialog after a delay. promptDelay keeps at most one pending
 * task per instance, lazily creates a single-thread scheduler, and runs the callback on the UI
 * thread when the minutes pass. cancelDelayTask drops the pending task, while destroy also shuts
 * the scheduler down. The delay length is static and shared by every subclass.
 */
package com.elmelix.next.verify;

import com.elmelix.identification.util.FaceLogger;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.utils.ThreadUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BaseDialogController {

    /**
     * Minutes, static and mutable: setDelayMinute changes it for all controllers, but only for
     * schedules made afterwards.
     */
    protected static int DELAY_MINUTE = 60;

    private ScheduledFuture<?> scheduledFuture;
    private ScheduledExecutorService scheduledExecutorService;

    public static void setDelayMinute(int delayMinute) {
        BaseDialogController.DELAY_MINUTE = delayMinute;
        FaceLogger.d(",修改延迟时间 " + delayMinute);
    }

    public boolean hasDelayTask() {
        // False when nothing was scheduled, after cancelling, and once the task has run.
        return scheduledFuture != null && !scheduledFuture.isDone();
    }

    protected void promptDelay(Runnable runnable) {
        promptDelay(DELAY_MINUTE, runnable);
    }

    protected void promptDelay(int delayMinute, Runnable runnable) {
        if (scheduledExecutorService == null) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }

        // A second call cancels the earlier task first, so repeated prompts restart the countdown
        // instead of stacking.
        cancelDelayTask();

        FaceLogger.d(",开启定时任务： " + delayMinute);
        scheduledFuture = scheduledExecutorService.schedule(() -> {
            // The scheduler runs on its own thread, so the runnable is handed to the UI thread,
            // where dialogs must be shown.
            ThreadUtils.runOnUiThread(runnable);
        }, delayMinute, TimeUnit.MINUTES);
    }

    public void cancelDelayTask() {
        if (hasDelayTask()) {
            // false leaves a task that is already running uninterrupted.
            scheduledFuture.cancel(false);
            scheduledFuture = null;

            FaceLogger.d("取消倒计时任务");
        }
    }

    // region 公共方法
    protected void destroy() {
        if (scheduledFuture != null) {
            scheduledFuture.cancel(false);
            scheduledFuture = null;
        }
        if (scheduledExecutorService != null) {
            // The field is nulled after shutdown so a later promptDelay builds a new scheduler
            // instead of scheduling on a stopped one.
            scheduledExecutorService.shutdown();
            scheduledExecutorService = null;
        }
    }

    protected boolean hasVehicle() {
        // True only when the courier's user info reports a motorbike.
        return UserInfoManager.getInstance().getCourierUserInfo().isMotorbike();
    }
    // endregion 公共方法
}
