/*
 * Reads remote configuration entries by key and turns each into a boolean, string or int for
 * callers. Every public accessor runs a fresh synchronous
 * OPSConfigUtils.queryOpsValueForAppAndKeySync call, and no result is cached. Most accessors go
 * through the three private helpers, which differ in what they do with a missing or malformed
 * entry. isCloudPrintImageCommandToTail queries directly and has its own rule.
 */
package com.elmelix.unite.comuser.config;

import android.text.TextUtils;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;

public class OpsRepo {

    /**
     * 获取加密白名单
     */
    public static String getSGSEncryptedWL() {
        return getStringValue("SGSEncryptedUrlSuffixes", "");
    }

    /**
     * 控制新安全核验流程是否开启 true：开启新安全核验流程
     * false：关闭新安全核验流程，使用老流程
     */
    public static boolean isOpenSafetyVerifyNew() {
        // The second argument is the text that must match, not a default. A missing entry
        // therefore makes this false.
        return getBooleanValue("localDeploysecuritytip", "1");
    }

    /**
     * 司机 控制动态开关司机模块
     */
    public static boolean isOpenDriverAlarm() {
        return getBooleanValue("Speedreminder", "1");
    }

    /**
     * 司机模块摩托车限速边界值
     */
    public static String getMotorbikeSpeedBoundary() {
        return getStringValue("MotorbikeSpeedBoundary", "");
    }

    /**
     * 司机模块汽车限速边界值
     */
    public static String getAutomobileSpeedBoundary() {
        return getStringValue("AutomobileSpeedBoundary", "");
    }

    /**
     * 司机模块驾驶状态判定开关
     */
    public static boolean isOpenVehicleDetector() {
        return getBooleanValue("vehicleBluetooth", "1");
    }

    /**
     * 超速计数
     */
    public static int getOverSpeedCount() {
        return getIntValue("overspeedcount", 30);
    }

    /**
     * 蓝牙门限值
     */
    public static int getBleRssi() {
        // The default is negative, and Integer.parseInt accepts a leading minus, so stored text
        // such as "-65" parses to -65.
        return getIntValue("rssi", -70);
    }

    /**
     * 区域标记配置项
     */
    public static String getMonitorOps() {
        return getStringValue("monitorOpen", "");
    }

    /**
     * 正常速度计数
     */
    public static int getNormalSpeedCount() {
        return getIntValue("normalspeedcount", 15);
    }

    /**
     * 获取人脸登录功能开关
     *
     * @return true:显示 false:不显示
     */
    public static boolean isFaceLoginOpen() {
        return getBooleanValue("Facelogin", "1");
    }

    /**
     * This returns true only when an entry exists and its content equals value exactly. A missing
     * entry, null content, or text such as "true" or "0" all give false.
     */
    private static boolean getBooleanValue(String key, String value) {
        DispositionMsgDto msgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync(key);
        return null != msgDto && TextUtils.equals(msgDto.dispositionContent, value);
    }

    private static String getStringValue(String key, String defStr) {
        DispositionMsgDto msgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync(key);
        // A present entry with null content returns null, not defStr.
        return null == msgDto ? defStr : msgDto.dispositionContent;
    }

    private static int getIntValue(String key, int defaultValue) {
        DispositionMsgDto msgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync(key);
        // With no entry, getBleRssi returns -70. With an empty string, getOverSpeedCount returns
        // 30.
        if (null == msgDto || TextUtils.isEmpty(msgDto.dispositionContent)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(msgDto.dispositionContent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
    /**
     * 是否启用 云打印在线更新1-开启，0-关闭
     */
    public static boolean isCloudPrintUpdateOnline(){
        return getBooleanValue("onlineCloudPrint","1");
    }

    /**
     * 是否让图片命令放到最后
     */
    public static boolean isCloudPrintImageCommandToTail(){
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("isCloudPrintImageCommandToTail");
        // Unlike getBooleanValue, a missing entry gives true here, and the matched text is "true"
        // rather than "1".
        return dispositionMsgDto==null || TextUtils.equals(dispositionMsgDto.dispositionContent,"true");
    }


    /**
     * 登录加密是否启用  1:开启，其他：关闭
     */
    public static boolean isSGSEncryptedEnable(){
        return getBooleanValue("SGSEncryptedFlagNew", "1");
    }

}
