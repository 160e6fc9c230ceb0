/*
 * Tracks whether the current dialog was started by a wake-up event: onWakeUp marks it, onFinish
 * resets it to idle, and subclasses query it through isTriggerByWakeUp.
 */
package com.elmelix.assist.asr;

import com.sf.asr.proxy.AsrLifecycleAdapter;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 自定义管理 wakeup 事件类
 */

public class WakeUpStateAdapter extends AsrLifecycleAdapter {

    public static final int DUI_DIALOG_IDLE = -1;
    public static final int DUI_DIALOG_BY_WAKEUP = 1;

    /**
     * Atomic so that writes from the lifecycle callbacks are visible to readers on other threads;
     * it only ever holds DUI_DIALOG_IDLE or DUI_DIALOG_BY_WAKEUP, since those are the only values
     * this class writes.
     */
    private final AtomicInteger mDialogStatus = new AtomicInteger(DUI_DIALOG_IDLE);//用于标记会话启动的方式

    public WakeUpStateAdapter(long scheduleConfirmType) {
        super(scheduleConfirmType);
    }

    public WakeUpStateAdapter() {
        super();
    }

    protected boolean isTriggerByWakeUp() {
        return mDialogStatus.get() == DUI_DIALOG_BY_WAKEUP;
    }

    /**
     * onWakeUp
     *
     * @param wakeUp 唤醒消息
     */
    @Override
    public void onWakeUp(String wakeUp) {
        mDialogStatus.set(DUI_DIALOG_BY_WAKEUP);
    }

    @Override
    public boolean shouldDisableWakeupOnFinish() {
        return false;
    }

    @Override
    public boolean onFinish(int errCode, String errText) {
        mDialogStatus.set(DUI_DIALOG_IDLE);
        return false;
    }
}
