/*
 * Stores per-user boolean switches and free-form string settings in shared preferences, each
 * getter and setter pair reading and writing the same key. Keys are built by makeKey, except in
 * the Flutter branches, and start with the current courier's employee number, so settings saved by
 * one courier are not seen after another logs in. Defaults come from the getter: most switches
 * fall back to on, while the sign-scan priority, AOI and POI switches fall back to off. The
 * call-tips and one-touch-call switches check OPSConfigUtils.switchToFlutter() on every call and
 * then use a separate Flutter preference store instead.
 */
package com.elmelix.unite.comuser.business;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.comuser.utils.UserLogUtils;

/**
 * All members are static and hold no state of their own; every access resolves
 * AppContext.getAppContext() and the logged-in user's employee number at call time.
 */
public class SettingManager {
    //是否优先显示签收扫码
    public static boolean isShowSignQrcFirst() {
        // With employee number 10001 the key is 10001_ShowSignQrcFirst; a value never saved reads
        // as false.
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(), makeKey("_ShowSignQrcFirst"), false);
    }

    public static void setShowSignQrcFirst(boolean flag) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), makeKey("_ShowSignQrcFirst"), flag);
    }

    /**
     * 获取代收货款开关
     */
    public static boolean getConsignmentRecommendVisible() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(), makeKey("_ConsignmentRecommend"), true);
    }

    /**
     * 设置代收货款开关
     */
    public static void setConsignmentRecommendVisible(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), makeKey("_ConsignmentRecommend"), visible);
    }

    /**
     * 获取称重推荐默认开关
     */
    public static boolean getWeightRecommendVisible() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(), makeKey("_WeightRecommend"), true);
    }

    /**
     * 设置称重推荐默认开关
     */
    public static void setWeightRecommendVisible(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), makeKey("_WeightRecommend"), visible);
    }

    /**
     * 获取地址聚合开关
     *
     * @return 默认为开
     */
    public static boolean getAggregateAddressVisible() {
        // The value read is logged before it is returned, so every call leaves a debug line; a
        // value never saved reads as on.
        boolean result = SharePreferencesUtil.getBoolean(AppContext.getAppContext(),
                makeKey("_AggregateAddress"), true);
        UserLogUtils.d(String.format("[地址聚合][result: %s]", result));
        return result;
    }

    /**
     * 设置地址聚合开关
     */
    public static void setAggregateAddressVisible(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(),
                makeKey("_AggregateAddress"), visible);
    }

    /**
     * 获取派件界面，点击单号直接显示同客单界面
     *
     * @return 默认为开
     */
    public static boolean getDeliveryShowSameUserWaybillListVisible() {
        boolean result = SharePreferencesUtil.getBoolean(AppContext.getAppContext(),
                makeKey("_DeliveryShowSameUserWaybillList"), true);
        UserLogUtils.d(String.format("[派件交接直接显示同客单][result: %s]", result));
        return result;
    }

    /**
     * 设置派件界面直接显示同客单开关
     */
    public static void setDeliveryShowSameUserWaybillListVisible(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(),
                makeKey("_DeliveryShowSameUserWaybillList"), visible);
    }

    /**
     * 获取AOI一键展开开关
     *
     * @return 默认为关
     */
    public static boolean getAoiOpenState() {
        // Unlike most switches here, a value never saved reads as false.
        boolean result = SharePreferencesUtil.getBoolean(AppContext.getAppContext(),
                makeKey("_AoiOpen"), false);
        UserLogUtils.d(String.format("[aoi一键展开][result: %s]", result));
        return result;
    }

    /**
     * 设置AOI一键展开开关
     */
    public static void setAoiOpenState(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(),
                makeKey("_AoiOpen"), visible);
    }

    /**
     * 获取路径规划POI聚合开关
     *
     * @return 默认为关
     */
    public static boolean getPoiCloseState() {
        // Returns the stored flag as is, false when never set; the setter stores whatever it is
        // given under the same _PoiClose key.
        boolean result = SharePreferencesUtil.getBoolean(AppContext.getAppContext(),
                makeKey("_PoiClose"), false);
        UserLogUtils.d(String.format("[路径规划POI聚合][result: %s]", result));
        return result;
    }

    /**
     * 设置路径规划POI聚合开关
     */
    public static void setPoiCloseState(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(),
                makeKey("_PoiClose"), visible);
    }

    /**
     * 获取电话外呼开关
     */
    public static boolean getCallTipsVisible() {
        // The store is chosen on each call, so a value saved while the flag had one state is not
        // seen after it flips: the Flutter branch reads the separate store returned by
        // getFlutterSP, not the one that makeKey keys point into.
        if (OPSConfigUtils.switchToFlutter()) {
            // The key is spelled out here rather than built by makeKey: with employee number 10001
            // it is flutter.10001_CallTips, and a missing value reads as true.
            return SharePreferencesUtil.getFlutterSP(AppContext.getAppContext()).getBoolean("flutter." + UserInfoManager.getInstance().getCourierUserInfo().getEmpNum() + "_CallTips", true);
        } else {
            return SharePreferencesUtil.getBoolean(AppContext.getAppContext(),
                    makeKey("_CallTips"), true);
        }
    }

    /**
     * 设置电话外呼开关
     */
    public static void setCallTipsVisible(boolean visible) {
        // Must mirror the getter's branch and key exactly, or a write lands in the store the
        // getter is not reading.
        if (OPSConfigUtils.switchToFlutter()) {
            SharePreferencesUtil.putBooleanFlutter(AppContext.getAppContext(), "flutter." + UserInfoManager.getInstance().getCourierUserInfo().getEmpNum() + "_CallTips", visible);
        } else {
            SharePreferencesUtil.putBoolean(AppContext.getAppContext(),
                    makeKey("_CallTips"), visible);
        }
    }

    /**
     * 获取一键拨号开关
     */
    public static boolean getOneTouchCallVisible() {
        // Same two-store split and key shape as the call-tips switch, with suffix _OneTouchCall
        // and a default of true in both stores.
        if (OPSConfigUtils.switchToFlutter()) {
            return SharePreferencesUtil.getFlutterSP(AppContext.getAppContext()).getBoolean("flutter." + UserInfoManager.getInstance().getCourierUserInfo().getEmpNum() + "_OneTouchCall", true);
        } else {
            return SharePreferencesUtil.getBoolean(AppContext.getAppContext(),
                    makeKey("_OneTouchCall"), true);
        }
    }

    /**
     * 设置一键拨号开关
     */
    public static void setOneTouchCallVisible(boolean visible) {
        if (OPSConfigUtils.switchToFlutter()) {
            SharePreferencesUtil.putBooleanFlutter(AppContext.getAppContext(), "flutter." + UserInfoManager.getInstance().getCourierUserInfo().getEmpNum() + "_OneTouchCall", visible);
        } else {
            SharePreferencesUtil.putBoolean(AppContext.getAppContext(),
                    makeKey("_OneTouchCall"), visible);
        }

    }

    /**
     * 获取超速提醒开关
     */
    public static boolean getNotifyOverSpeedVisible() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(), makeKey("_NotifyOverSpeed"), true);
    }

    /**
     * 设置超速提醒开关
     */
    public static void setNotifyOverSpeedVisible(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), makeKey("_NotifyOverSpeed"), visible);
    }

    /**
     * 获取司机行为预警开关
     */
    public static boolean getNotifyDriverAlarmVisible() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(), makeKey("_NotifyDriverAlarm"), true);
    }

    /**
     * 设置司机行为预警开关
     */
    public static void setNotifyDriverAlarmVisible(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), makeKey("_NotifyDriverAlarm"), visible);
    }

    /**
     * 是否启用语音播报
     */
    public static boolean isVoiceAnnouncementOn() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(), makeKey("_OpenVoiceAnnouncement"), true);
    }

    /**
     * 设置是否启用语音播报
     */
    public static void setVoiceAnnouncementOn(boolean flag) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), makeKey("_OpenVoiceAnnouncement"), flag);
    }

    /**
     * 是否启用语音唤醒
     */
    public static boolean isVoiceWakeupOn() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(), makeKey("_OpenVoiceWakeup"), true);
    }

    /**
     * 设置是否启用语音唤醒
     */
    public static void setVoiceWakeupOn(boolean flag) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), makeKey("_OpenVoiceWakeup"), flag);
    }

    /**
     * 是否启用客户消息提醒
     */
    public static boolean isEnableClientMsgRemind() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(), makeKey("_EnableClientMsgRemind"), true);
    }

    /**
     * 设置是否启用客户消息提醒
     */
    public static void setEnableClientMsgRemind(boolean flag) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), makeKey("_EnableClientMsgRemind"), flag);
    }


    /**
     * 获取配置信息
     */
    public static String getPdCommonConfig(String key) {
        // An underscore is inserted between the employee number and the caller's key: key abc for
        // employee 10001 becomes 10001_abc. No default is passed, so what an unsaved key returns
        // is decided by SharePreferencesUtil.getString.
        return SharePreferencesUtil.getString(AppContext.getAppContext(), makeKey("_" + key));
    }

    /**
     * 保存配置信息
     */
    public static void savePdCommonConfig(String key, String value) {
        // Builds the key the same way as getPdCommonConfig, so a value saved here is read back by
        // passing the same key argument.
        SharePreferencesUtil.putString(AppContext.getAppContext(), makeKey("_" + key), value);
    }

    // 以当前用户工号为前缀，按用户区分配置
    private static String makeKey(String suffix) {
        // The employee number is fetched on each call, so keys follow whoever is logged in at that
        // moment.
        return UserInfoManager.getInstance().getCourierUserInfo().getEmpNum() + suffix;
    }
}
