/*
 * String keys for operations configuration entries, in the form taken by the key parameter of the
 * OPSConfigUtils lookups, together with companion _OPEN and _CODE constants. Every companion
 * constant holds the same string "1". The string values, not the Java names, are what a lookup
 * matches, and both OPSConfigUtils sources take the key as given, so each value must agree
 * exactly, including case, with the name of the entry in the configuration source.
 */
package com.elmelix.unite.comuser.utils;

/**
 * 运营配置（后台管理配置）key常量管理类
 *
 */
public class OPSConstants {

    /**
     * These two keys differ only in their suffix and are distinct entries; a value stored under
     * one is not found by a lookup with the other.
     */
    public static final String APP_UPGRADE_ON_MC = "enableAppUpgradeOnMc";
    public static final String APP_UPGRADE_ON_AMP = "enableAppUpgradeOnAmp";

    public static final String FENG_YA = "fengYa";
    public static final String USUAL_PHONE_CONFIRM = "usualphoneConfirm";
    //旧版本配置key
    public static final String PHONE_CONFIRM = "phoneConfirm";
    public static final String FEATURES_LIST = "featuresList";
    public static final String NEW_PHONE_CALL_CHECK_TIME = "newPhoneCallCheckTime";

    public static final String TELEPHONE_TIME_UNLOCK_FBOX_REQUEST = "telephoneTimeUnlockFBoxRequest";
    public static final String TELEPHONE_TIME_UNLOCK_FBOX = "telephoneTimeUnlockFBox";
    public static final String SHOW_FHYD_BANNER = "showFhydBanner";
    //新版本配置信息key
    public static final String USUAL_PHONE_CONFIRM_TIME = "priorityusualphoneConfirm";
    //旧版本配置信息key
    public static final String PHONE_CONFIRM_TIME = "phoneConfirmtime";
    /**
     * The constant name and the key text differ here; the lookup uses "showRatingDialog".
     */
    public static final String SHOW_RATING_COUNT = "showRatingDialog";
    /**
     * The key text is "provision", unrelated to the constant name, so search by value when tracing
     * this entry.
     */
    public static final String SHOW_COUNT_VIEW = "provision";
    public static final String SHOW_NOCALL_NOTIFY_VIEW = "showNoncallOrderNoti";
    public static final String AREA_MODIFY_AOI = "modifyAOI";
    /**
     * Holds the string "1", not a number, so it can only be compared as text.
     */
    public static final String AREA_MODIFY_AOI_OPEN = "1";
    public static final String AREA_ADDRESS_MODIFY = "addressmodify";
    public static final String AREA_ADDRESS_MODIFY_OPEN = "1";
    public static final String AREA_COMPETITIVE = "areaCompetitive";
    public static final String AREA_COMPETITIVE_OPEN = "1";
    public static final String AREA_CHANGE = "areaChange";
    public static final String AREA_CHANGE_OPEN = "1";
    public static final String MOBILE_BILL = "mobilebill";
    /**
     * The key starts with an upper-case E; a lookup with "expectedunpaid" is a different key.
     */
    public static final String MINE_UNPAY = "Expectedunpaid";
    public static final String MINE_UNPAY_OPEN = "1";

    public static final String SKYER_HOST = "skyerHost";
    public static final String SKYER_HOST_OPEN = "1";

    /**
     * The key text is "smartBadge"; smartBadgeDevice below is a separate entry, because keys are
     * matched whole, not by prefix.
     */
    public static final String SCAN_BLUETOOTH = "smartBadge";
    public static final String SCAN_BLUETOOTH_OPEN = "1";

    public static final String SCAN_BLUETOOTH_DEVICE = "smartBadgeDevice";


    public static final String SCAN_SUPPORT_KEYDOWN_ZOOM_RATIOS = "scanSupportKeydownZoomRatiosConfig";

    public static final String SCAN_SUPPORT_KEYDOWN_ZOOM = "scanSupportKeydownZoomConfig";
    /**
     * The key starts with an upper-case E, unlike most keys here.
     */
    public static final String EMBEDWATERMARK ="Embedwatermark";
    public static final String IS_NEED_RECORD ="isNeedRecord";
    public static final String IS_HAND_ON_CALL ="isHandOnCall";
    public static final String HHTEXIT ="";
    public static final String TIME_INTERVAL_UPLOAD_FYOSS ="timeIntervalUploadFYOSS";
    public static final String FXG_AND_FY_DATA_SYNC_FEATURE_SWITCH ="FXGAndFYDataSyncFeatureSwitch";
    public static final String QUAN_MAI_DIAN_SWITCH ="quanMaiDianSwitch";

    /**
     * 线程 hook 开关
     */
    public static final String THREAD_HOOK = "threadHookSwitch";

    public static final String RENDER_DATA_LOCAL ="renderDataLocal";
    public static final String NET_WORK_GZIP_MONITOR = "NetWorkGzipMonitor";

    /**
     * The key text ends in "New", so it is a different entry from any key without that suffix.
     */
    public static final String RN_PERFORMANCE_DATA_SWITCH = "rnPerformanceDataSwitchNew";

    public static final String SENSORS_DATA_API = "SensorsDataAPI";

    //参数配置
    public static final String MONITOR_OPEN = "monitorOpen";
    /**
     * Same value as every other _OPEN and _CODE constant in this class.
     */
    public static final String MONITOR_OPEN_CODE = "1";

    /** 录音文件暂存空间清理时间*/
    public static final String RECORDE_FILE_STASH_TIME_SWITCH ="recordeFileStashTimeSwitch";

    /** 走路步数开关*/
    public static final String STEP_OPEN = "stepOpen";
    public static final String STEP_OPEN_CODE = "1";
    public static final String ZHONG_TAI_IO = "ZhongTaiIOSwitch";

    public static final String PLUGIN_INSTALL_STATISTICS = "pluginInstallStatistics";

    /**
     * FHD 我的页面 运营配置
     */
    public static final String FHD_MINE_PAGE_OPEN_CONFIG = "fhdMinePageOpenConfig";

    /**
     * 丰源扫码解码格式
     */
    public static final String FENGYUAN_SCAN_DECODER_FORMAT = "fengyuanScanDecoderFormat";

    /* 静默升级*/
    public static final String SILENT_UPGRADE = "silentupgrade";
    public static final String SILENT_UPGRADE_OPEN = "1";
    /**
     * The constant name and the key text differ; the lookup uses "forceHandoverTimeList".
     */
    public static final String DEFAULT_TIME_FORCE_HANDOVER = "forceHandoverTimeList";

    /**
     * 4 级地址更新
     */
    public static final String FOUR_LEVEL_ADDRESS_UPDATE = "enableFourLevelAddressUpdate";

    public static final String THIRD_PARTY = "thirdParty";
    public static final String THIRD_PARTY_OPEN = "1";
    /**
     * These three PARAM constants hold "1" like the others but have no key constant with a
     * matching name in this class.
     */
    public static final String PARAM_NOCALL_OPEN = "1";
    public static final String PARAM_COUNT_OPEN = "1";

    public static final String PARAM_BANNER_OPEN = "1";
    public static final String IDSS_CONCEAL_NAME ="concealName";

    /**
     * The key text is "IDSStime", with the upper-case prefix and singular form, not the constant
     * name.
     */
    public static final String IDSS_TIMES ="IDSStime";
}
