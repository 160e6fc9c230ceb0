/*
 * Decides, from an intent's JSON, whether a voice announcement should be suppressed. filterIntent
 * extracts skill.taskName and routes three known task names to checks. These combine a per-user
 * switch, an idle phone line and, for timeouts, a five-minute cooldown stored in shared
 * preferences. Unknown task names pass through unfiltered, while a missing or unparsable task name
 * is filtered.
 */
package com.elmelix.assist.controller;

import android.text.TextUtils;

import com.sf.asr.logger.ASRLogger;
import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.utils.PhoneStateUtil;
import com.elmelix.utils.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据意图的 taskName 判断是否进行语音播报
 **/

public class TriggerController {
    private TriggerController() {
        // empty implement
    }

    private static class TriggerControllerHolder {
        private static final TriggerController INSTANCE = new TriggerController();
    }

    public static TriggerController getInstance() {
        return TriggerControllerHolder.INSTANCE;
    }

    /**
     * Checks the new-call switch before the phone state, so when the switch is off the phone state
     * is never queried.
     */
    public boolean shouldTriggerNewCall() {

        // 新单提醒开关关闭时不进行播报
        if (!NewCallCondition.isSwitchOn()) {
            ASRLogger.e("新单提醒关闭，不进行播报");
            return false;
        }

        if (!PhoneStateUtil.isIdleState(AppContext.getAppContext())) {
            ASRLogger.e("正在通话中，不进行播报");
            return false;
        }
        return true;
    }

    public boolean shouldTriggerTimeout() {
        if (!PhoneStateUtil.isIdleState(AppContext.getAppContext())) {
            ASRLogger.e("正在通话中，不进行播报");
            return false;
        }

        if (!TimeoutCondition.isSwitchOn()) {
            ASRLogger.e("新单预警提醒关闭，不进行播报");
            return false;
        }

        // Suppresses a timeout announcement if another one was recorded within the last five
        // minutes; see TimeoutCondition.
        if (TimeoutCondition.isInPeriodOfTime()) {
            ASRLogger.e("超时提醒,未超过5分钟，不进行播报");
            return false;
        }

        return true;
    }

    public boolean shouldTriggerReceiveTransfer() {
        if (!PhoneStateUtil.isIdleState(AppContext.getAppContext())) {
            ASRLogger.e("正在通话中，不进行播报");
            return false;
        }

        if (!ReceiveTransferCondition.isSwitchOn()) {
            ASRLogger.e("转单接收提醒关闭，不进行播报");
            return false;
        }
        return true;
    }

    /**
     * @return true 表示过滤该意图，不进行播报
     */
    public boolean filterIntent(String intent) {
        // Empty when the intent is empty, is not valid JSON, or lacks skill.taskName, since
        // optString yields an empty string for a missing key; all of these cases end in filtering.
        String taskName = getTaskName(intent);
        if (TextUtils.isEmpty(taskName)) {
            return true;
        }

        if (TextUtils.equals(taskName, "超时处理")) {
            boolean shouldTri = shouldTriggerTimeout();
            if (shouldTri) {
                ASRLogger.d("超时处理采用语音播报");
                // The announcement time is stored two seconds later. The cooldown in
                // isInPeriodOfTime counts from this stored time, so the next timeout announcement
                // is allowed five minutes after it.
                ThreadUtils.postDelayed(() -> {
                    SharePreferencesUtil.putLong(AppContext.getAppContext(), "trigger_timeout_bill", System.currentTimeMillis());
                }, 2_000);
            }
            return !shouldTri; // Hidden
        }


        if (TextUtils.equals(taskName, "转单接收")) {
            return !shouldTriggerReceiveTransfer();
        }

        if (TextUtils.equals(taskName, "转单")) {
            return !shouldTriggerNewCall();
        }
        // Task names other than the three above are never filtered.
        return false;
    }

    private String getTaskName(String intent) {
        String taskName = "";
        if (TextUtils.isEmpty(intent)) {
            return taskName;
        }

        try {
            JSONObject allJson = new JSONObject(intent);
            // optJSONObject returns null rather than throwing when skill is absent or not an
            // object, so only a malformed intent string reaches the catch.
            JSONObject skill = allJson.optJSONObject("skill");
            if (skill != null) {
                taskName = skill.optString("taskName");
            }
        } catch (JSONException e) {
            ASRLogger.e("解析 taskName fail " + intent);
        }

        return taskName;
    }

    /**
     * 控制超时提醒的播报时间
     */
    private static class TimeoutCondition {
        private static boolean isInPeriodOfTime() {
            long last_recorder = SharePreferencesUtil.getLong(AppContext.getAppContext(), "trigger_timeout_bill");
            final long FIVE_MINUTE = 5 * 60 * 1_000; // 5 mins
            // For example, if the last record is 180000 ms old, 180000 < 300000 and the
            // announcement is suppressed; at 300000 ms or more it is allowed.
            return (System.currentTimeMillis() - last_recorder) < FIVE_MINUTE;
        }

        private static boolean isSwitchOn() {
            return UserInfoManager.getInstance().getOrderAlarmVisible();
        }
    }

    /**
     * 控制新单播报条件（开关）
     */
    private static class NewCallCondition {
        public static boolean isSwitchOn() {
            return UserInfoManager.getInstance().getNewTaskVisible();
        }
    }

    /**
     * 控制转单接收模块播报
     */
    private static class ReceiveTransferCondition {
        private static boolean isSwitchOn() {
            return UserInfoManager.getInstance().getTurnTaskVisible();
        }
    }


}
