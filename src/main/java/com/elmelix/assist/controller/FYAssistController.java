/*
 * Decides whether the voice assistant is available and pushes that state to a single listener.
 * Availability combines the user's local switches with a remote ops flag keyed FYAssist and the
 * user's position property, and every check is re-read on each call rather than cached. The
 * singleton registers itself for ops-config changes when it is constructed, so both an ops change
 * and a local switch change re-evaluate isConfigOpen and notify the listener.
 */
package com.elmelix.assist.controller;

import android.text.TextUtils;

import com.sf.asr.logger.ASRLogger;
import com.elmelix.assist.entry.SafetyAssistManager;
import com.elmelix.basestore.opsconfig.OpsChangeListener;
import com.elmelix.basestore.opsconfig.OpsChangeManager;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;

/**
 * FYAssist 开关控制器
 *
 */

public class FYAssistController implements OpsChangeListener {

    @Override
    public void onChanged() {
        notifyStateChange();
    }

    private StateChangeListener mListener;

    private FYAssistController() {
        OpsChangeManager.getInstance().addChangeListener(this);
    }

    private static class FYAssistControllerHolder {
        private static final FYAssistController INSTANCE = new FYAssistController();
    }

    public static FYAssistController getInstance() {
        return FYAssistControllerHolder.INSTANCE;
    }

    public void addStateChangeListener(StateChangeListener listener) {
        // Only one listener is kept: a new registration replaces the previous one and is called at
        // once with the current state, so it need not wait for the next change.
        mListener = listener;
        mListener.onChange(isConfigOpen());
    }

    public void notifyStateChange() {
        // Copied to a local so that the null check and the call see the same listener.
        StateChangeListener listener = mListener;
        if (listener != null) {
            listener.onChange(isConfigOpen());
        }
    }

    /**
     * isOpenWakeUp tells which switch changed: true for wake-up, false for voice announcement.
     * Only a wake-up change starts or stops the dialog, and the trace reports the new value of
     * whichever switch changed.
     */
    public void onSwitchChange(boolean isOpenWakeUp) {
        notifyStateChange();
        if (isOpenWakeUp) {
            handleWakeupSwitchChange();
        }
        SfGatherBiz.VoiceAssistTrace.traceSwitch(isOpenWakeUp, isOpenWakeUp ? SettingSwitchController.isWakeUpOpen() : SettingSwitchController.isVoiceAnnouncementOpen());
    }

    private void handleWakeupSwitchChange() {
        if (SettingSwitchController.isWakeUpOpen()) {
            ASRLogger.d("开启语音唤醒，调用 startDialog.");
            SafetyAssistManager.startDialog();
        } else {
            ASRLogger.d("关闭语音唤醒，调用 stop.");
            SafetyAssistManager.stop();
        }
    }

    /**
     * 根据本地开关与功能可用性综合判断，决定出总对外开放的开关
     */
    public boolean isConfigOpen() {
        return SettingSwitchController.isLocalOn() && isFuncValidate();
    }

    public boolean isWakeUpOpen() {
        return SettingSwitchController.isWakeUpOpen() && isFuncValidate();
    }

    public boolean isVoiceAnnouncementOpen() {
        return SettingSwitchController.isVoiceAnnouncementOpen() && isFuncValidate();
    }

    public boolean isFuncValidate() {
        boolean isTargetUser = isTargetUser();
        ASRLogger.d("是否是一线员工：" + isTargetUser);
        return isOpsOn() && isTargetUser;
    }

    /**
     * 目前仅投放一线员工
     */
    private boolean isTargetUser() {
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        // The user info must be present and its position property must be exactly "0010"; with no
        // user info the feature is reported as unavailable.
        if (courierUserInfo != null)
            return TextUtils.equals(courierUserInfo.getPositionProperty(), "0010");
        else return false;
    }

    private boolean isOpsOn() {
        final DispositionMsgDto msgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("FYAssist");
        boolean onAndOff = msgDto != null && TextUtils.equals(msgDto.dispositionContent, "true");
        ASRLogger.d("OPS 配置是否打开 : " + onAndOff);
        return onAndOff;
    }

    public interface StateChangeListener {
        void onChange(boolean opsValue);
    }
}
