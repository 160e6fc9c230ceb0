/*
 * Reads the user's voice wake-up and voice announcement settings from SettingManager, logging each
 * value on every read.
 */
package com.elmelix.assist.controller;

import com.sf.asr.logger.ASRLogger;
import com.elmelix.unite.comuser.business.SettingManager;

/**
 * 统一管理伴你而行相关的开关
 *
 */

public class SettingSwitchController {

    /**
     * 是否开启语音唤醒
     *
     * @return 开关值
     */
    public static boolean isWakeUpOpen() {
        boolean on = SettingManager.isVoiceWakeupOn();
        ASRLogger.d("语音唤醒设置是否打开：" + on);
        return on;
    }

    /**
     * 是否开始语音播报
     *
     * @return 开关值
     */
    public static boolean isVoiceAnnouncementOpen() {
        boolean on = SettingManager.isVoiceAnnouncementOn();
        ASRLogger.d("语音播报设置是否打开：" + on);
        return on;
    }

    /**
     * 是否打开本地开关
     *
     * @return 开关值
     */
    public static boolean isLocalOn() {
        // Uses a non-short-circuit | so both settings are always read and logged; the result is
        // true when either switch is on.
        return isWakeUpOpen() | isVoiceAnnouncementOpen();
    }
}
