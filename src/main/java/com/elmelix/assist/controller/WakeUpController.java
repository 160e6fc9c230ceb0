/*
 * Starts and stops the voice assistant dialog in response to phone calls and scene changes. The
 * singleton subscribes, through tryRegister, to scene-state changes, phone ring events and the ASR
 * lifecycle; the lifecycle feeds the wake-up flag inherited from WakeUpStateAdapter. A ringing or
 * answered call stops the dialog, and a return to idle restarts it after seven seconds. A scene
 * that is not normal stops the dialog only when it was not started by wake-up.
 */
package com.elmelix.assist.controller;

import android.content.Context;

import com.sf.asr.logger.ASRLogger;
import com.sf.asr.proxy.AsrLifecycleObserverDispatcher;
import com.elmelix.assist.asr.WakeUpStateAdapter;
import com.elmelix.assist.entry.FYAssistManager;
import com.elmelix.scene.SceneState;
import com.elmelix.scene.WakeUpStateListener;
import com.elmelix.utils.NollSysPhoneStateListener;
import com.elmelix.utils.PhoneStateManager;
import com.elmelix.utils.PhoneStateUtil;
import com.elmelix.utils.ThreadUtils;

/**
 * WakeUp controller; collect WakeUp state,and do some biz opts
 *
 */

public class WakeUpController extends WakeUpStateAdapter
        implements NollSysPhoneStateListener, WakeUpStateListener {

    /**
     * Volatile so that a registration done on one thread is seen by later tryRegister calls on
     * other threads; it keeps the same listeners from being added twice.
     */
    private volatile boolean mIsRegister = false;

    @Override
    public void onRing() {
        ASRLogger.d("来电");
        FYAssistManager.getInstance().stop();
    }

    @Override
    public void onIdle() {
        ASRLogger.d("电话空闲,延迟7s开启录音机");
        ThreadUtils.postDelayed(() -> {
            FYAssistManager.getInstance().startDialog();
        }, 7_000);
    }

    @Override
    public void onOffHook() {
        ASRLogger.d("接听");
        FYAssistManager.getInstance().stop();
    }

    @Override
    public void onSceneStateChanged(int sceneState) {
        ASRLogger.d("当前状态发生变化：" + sceneState);
        if (SceneState.getInstance().isNormalState()) {
            ASRLogger.d("当前状态可用，开启语音唤醒");
            FYAssistManager.getInstance().startDialog();
        } else {
            // A dialog started by wake-up is left running; only dialogs started in other ways are
            // stopped when the scene leaves the normal state.
            if (!isTriggerByWakeUp()) {
                ASRLogger.e("关闭主动唤醒");
                FYAssistManager.getInstance().stop();
            }
        }
    }


    private static class AssistanceControllerHolder {
        private static final WakeUpController INSTANCE = new WakeUpController();
    }

    public static WakeUpController getInstance() {
        return AssistanceControllerHolder.INSTANCE;
    }

    private WakeUpController() {
        super();
    }

    public void tryRegister() {
        if (mIsRegister) return;
        SceneState.getInstance().addWakeupStateListener(this);
        PhoneStateManager.getInstance().addRingListener(this);
        AsrLifecycleObserverDispatcher.getInstance().addAsrLifecycleObserver(this);
        mIsRegister = true;
    }

    public boolean isMatchCondition(Context context) {
        // 状态 1：应用在后台；状态 2：输入法显示
        boolean isInForeground = !SceneState.getInstance().isMatchTheState(1);
        boolean isNoSoftInputMethod = !SceneState.getInstance().isMatchTheState(2);
        boolean isIdle = PhoneStateUtil.isIdleState(context);
        ASRLogger.d(String.format("应用是否在前台 %b; 输入法是否隐藏 %b; 是否无来电 %b", isInForeground, isNoSoftInputMethod, isIdle));
        // True only when the app is in the foreground, no soft keyboard is shown and the phone is
        // idle; all three values are read and logged before they are combined.
        return isInForeground & isIdle & isNoSoftInputMethod;
    }

    public void destroy() {
        SceneState.getInstance().removeWakeupStateListener(this);
        PhoneStateManager.getInstance().removeRingListener(this);
        mIsRegister = false;
    }
}
