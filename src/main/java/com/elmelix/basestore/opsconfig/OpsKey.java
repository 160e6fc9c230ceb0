/*
 * Key names for ops configuration entries, grouped by feature: speed reminders and limits, safety
 * check prompts, face login, cloud printing, vehicle Bluetooth detection and request encryption.
 * The strings mix casing styles, such as "Speedreminder", "overspeedcount" and
 * "SGSEncryptedFlagNew", so any lookup must use these constants rather than retyped text.
 */
package com.elmelix.basestore.opsconfig;

public interface OpsKey {
    //飞牙辅助 键
    String FENG_YA = "FYAssist";
    String SPEED_REMINDER = "Speedreminder";
    String OVER_SPEED_COUNT = "overspeedcount";
    String NORMAL_SPEED_COUNT = "normalspeedcount";

    //安全检测提示音 开关
    String SAFETY_VERIFY_NEW = "localDeploysecuritytip";
    String SAFETY_VERIFY_TIME = "timeWarn";
    String FACE_LOGIN = "Facelogin";

    //在线云打印 开关
    String ONLINE_CLOUD_PRINT = "onlineCloudPrint";
    String IS_CLOUD_PRINT_IMAGE_COMMAND_TO_TAIL = "isCloudPrintImageCommandToTail";

    // 是否开启车载蓝牙探测功能
    String VEHICLE_DETECTOR = "vehicleBluetooth";
    String VEHICLE_RSSI = "rssi";//车载蓝牙范围

    //需要加密的url 列表配置的URL后缀，若在这个列表中里面，那么接口会加密
    String SGS_ENCRYPTED_LIST = "SGSEncryptedUrlSuffixes";

    //总开关，是否需要加密
    String SGS_ENCRYPTED_FLAG = "SGSEncryptedFlagNew";


    //摩托车速度边界值
    String SPEED_BOUNDARY_MOTORBIKE = "MotorbikeSpeedBoundary";//摩托车速度边界值
    String SPEED_BOUNDARY_AUTOMOBILE = "AutomobileSpeedBoundary";//汽车速度边界值
}
