package com.sensetime.senseid.sdk.face;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 常量参考。
 */
@Retention(RetentionPolicy.CLASS)
@java.lang.annotation.Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface ApiCode {
    /**
     * 成功。
     */
    int OK = 0;

    /**
     * 无效参数
     */
    int INVALID_ARG = -1;

    /**
     * 句柄错误
     */
    int HANDLE = -2;

    /**
     * 没有可用内存
     */
    int OUT_OF_MEMORY = -3;

    /**
     * 运行时内部异常
     */
    int FAIL = -4;

    /**
     * 没有此定义
     */
    int DEFINITION_NOT_FOUND = -5;

    /**
     * 像素格式错误
     */
    int INVALID_PIXEL_FORMAT = -6;

    /**
     * 文件不存在。
     */
    int FILE_NOT_FOUND = -7;

    /**
     * 无效文件格式
     */
    int INVALID_FILE_FORMAT = -8;

    /**
     * 模型已过期
     */
    int MODEL_FILE_EXPIRE = -9;

    /**
     * 读取存储的模型文件失败
     */
    int READ_MODEL_FILE_FAIL = -10;

    /**
     * 在线认证失败
     */
    int ONLINE_AUTH_REG_FAIL = -11;

    /**
     * 无效授权文件
     */
    int INVALID_AUTH = -13;

    /**
     * 无效授权包名
     */
    int INVALID_APP_ID = -14;

    /**
     * 授权过期
     */
    int AUTH_EXPIRE = -15;

    /**
     * 授权文件与设备唯一识别码不匹配
     */
    int UDID_MISMATCH = -16;

    /**
     * 在线认证时无法连接服务器
     */
    int ONLINE_AUTH_CONNECT_FAIL = -17;

    /**
     * 在线认证时服务器连接超时
     */
    int ONLINE_AUTH_TIMEOUT = -18;

    /**
     * 在线认证时服务器返回错误
     */
    int ONLINE_AUTH_FAIL = -19;

    /**
     * 激活码激活类型为不可激活
     */
    int OFFLINE_NOT_ACTIVABLE = -20;

    /**
     * 离线激活失败
     */
    int OFFLINE_ACTIVATE_FAIL = -21;

    /**
     * 无效离线激活码
     */
    int INVALID_OFFLINE_ACTIVATION_CODE = -22;

    /**
     * 激活码与当前API版本号不匹配
     */
    int VERSION_MISMATCH = -23;

    /**
     * 该激活码不支持当前平台
     */
    int PLATFORM_NOT_SUPPORTED = -24;

    /**
     * 解压模型文件失败
     */
    int MODEL_UNZIP_FAILED = -25;

    /**
     * 激活码不包含当前模块
     */
    int SUBMODULE_NOT_FOUND = -26;

    /**
     * 在线激活暂不可用
     */
    int ONLINE_NOT_ACTIVABLE = -27;

    /**
     * 在线激活失败
     */
    int ONLINE_ACTIVATE_FAIL = -28;

    /**
     * 无效在线激活码
     */
    int INVALID_ONLINE_ACTIVATION_CODE = -29;

    /**
     * 此图像无法识别。
     */
    int IMAGE_UNRECOGNIZED = -31;

    /**
     * 初始化硬件加密狗库失败。
     */
    int HW_AUTH_INIT_FAIL = -32;

    /**
     * 硬件加密狗无法识别。
     */
    int HW_AUTH_FAIL = -33;

    /**
     * 在线认证失败。
     */
    int ONLINE_AUTH_FAIL_V2 = -34;

    /**
     * 硬件加密狗所含license过期。
     */
    int ONLINE_AUTH_EXPIRE_V2 = -35;

    /**
     * 硬件加密狗缺少api版本的license。
     */
    int ONLINE_AUTH_NO_LICENSE = -36;

    /**
     * 在线认证时，硬件加密狗注册失败。
     */
    int HW_AUTH_REG_FAIL = -37;

    /**
     * 该产品不符合授权文件中定制的版本号。
     */
    int PRODUCT_VERSION_FAILED = -38;

    /**
     * 当前允许调用的CPU超出最大限制，请释放其他句柄后重试。
     */
    int CPU_CORE_OUT_OF_LIMIT = -994;

    /**
     * 非法调用。
     */
    int ILLEGAL_CALL = -1000;

    /**
     * 查找特征值，满足阈值的候选者数量超过指定最大值。
     */
    @SuppressWarnings("unused")
    int OUT_OF_MAX_SEARCH_NUMBER = -1007;

    /**
     * 与摄像头不匹配。
     */
    int CAMERA_MISMATCH = -2067857412;

    /**
     * 和授权所绑定的包名不匹配。
     */
    int DOMAIN_MISMATCH = -2067857411;

    /**
     * 当前SDK加入了商品授权，请使用商品库。
     */
    int PRODUCT_LICENSE_LOADED = -2067857409;

    /**
     * 商品授权类型仅支持在线离线模式。
     */
    int LICENSE_AUTH_TYPE_NOT_SUPPORTED = -2067857513;

    /**
     * 授权需要激活。
     */
    int LICENSE_NEED_ACTIVATED = -2067857514;

    /**
     * 规则code过期或无效。
     */
    int RULE_VERSION_INVALID = -2065563657;

    /**
     * File IO失败，请查看磁盘空间或对应目录权限，是否可读写。
     */
    int IO_ERROR = -2067791875;

    /**
     * 当前图像不是第一帧图像，请传入人脸追踪模式第一帧图像。
     */
    int NOT_BEGIN = -2067791873;

    /**
     * 当前图像不是后续图像，请传入人脸追踪后续图像。
     */
    int NOT_END = -2067791874;

    /**
     * 当前平台不适合加载Native库。
     */
    int LOAD_LIBRARY_FAILED = -2065563655;

    /**
     * 获取设备唯一识别码失败。
     */
    int GET_UDID_FAIL = -2146304001;

    /**
     * 在线激活时生成激活请求失败。
     */
    int ONLINE_ACTIVATE_GENERATE_REQUEST = -2146304002;

    /**
     * 获取远程激活链接失败，请检查文件格式。
     */
    int ONLINE_ACTIVATE_INVALID_URL = -2146304003;

    /**
     * 在线激活时获取应用ID失败。
     */
    int ONLINE_ACTIVE_GET_APPID_FAIL = -2146304004;

    /**
     * 和license服务器心跳连接失败。
     */
    int HEARTBEAT_CONNECT_FAIL = -2145386497;

    /**
     * 和授权机器通信过程中服务器响应消息错误。
     */
    int HEARTBEAT_INVALID_RESPONSE = -2145386498;

    /**
     * JWT Token传入错误。
     */
    int ONLINE_ACTIVATE_INVALID_JWT_TOKEN = -2145517566;

    /**
     * JWT Token与授权到加密狗的UDID不一致。
     */
    int ONLINE_ACTIVATE_JWT_TOKEN_UDID_MISMATCH = -2145517562;

    /**
     * JWT Token中kid字段与Server端对照表不一致。
     */
    int ONLINE_ACTIVATE_JWT_TOKEN_KID_MISMATCH = -2145517561;

    /**
     * JWT签名算法不受支持。
     */
    int ONLINE_ACTIVATE_JWT_ALGORITHM_NOT_SUPPORTED = -2145517564;

    /**
     * JWT签名无效。
     */
    int ONLINE_ACTIVATE_INVALID_JWT_SIGNATURE = -2145517563;

    /**
     * 授权文件格式错误。
     */
    int ONLINE_ACTIVATE_INVALID_BODY = -2145517567;

    /**
     * 授权文件中不包含UDID。
     */
    int ONLINE_ACTIVATE_BODY_NO_UDID = -2145517565;

    /**
     * 在线激活认证失败。
     */
    int ONLINE_ACTIVATE_AUTH_FAIL = -2145517560;

    /**
     * 指定的授权文件在server端找不到。
     */
    int ONLINE_ACTIVATE_LICENSE_NOT_FOUND = -2145517558;

    /**
     * Server端内部错误，无法激活。
     */
    int ONLINE_ACTIVATE_INTERNAL_ERROR = -2145517559;

    /**
     * 授权文件未通过Server端信息校验。
     */
    int ONLINE_ACTIVATE_VERIFY_FAIL = -2145517556;

    /**
     * 授权文件存在，并且格式无效。
     */
    int ONLINE_ACTIVATE_INVALID_ACT = -2145517555;

    /**
     * 激活次数已用尽。
     */
    int ONLINE_ACTIVATE_COUNT_EXHAUSTED = -2145517557;

    /**
     * 授权文件已过期。
     */
    int ONLINE_ACTIVATE_LICENSE_EXPIRE = -2145517554;

    /**
     * 该授权文件在服务器上找不到，并且此token授权不包含任一授权文件信息。
     */
    int ONLINE_ACTIVATE_PARENT_LICENSE_NOT_FOUND = -2145517553;

    /**
     * 该授权文件在服务器上找不到，并且Server端从此token授权获取授权文件，返回数量不合逻辑。
     */
    int ONLINE_ACTIVATE_PARENT_LICENSE_TOO_MANY = -2145517552;

    /**
     * Sen.Tinel错误引发：连接系统服务失败，检查是否安装Sen.Tinel。
     */
    int SENTINEL_CONNECT_FAIL = -2014281727;

    /**
     * Sen.Tinel错误引发：解析从加密狗获取的XML消息失败。
     */
    int SENTINEL_PARSE_XML_FAIL = -2014281728;

    /**
     * Sen.Tinel错误引发：未获取到加密狗授权文件。
     */
    int SENTINEL_V2C_MISSING = -2014281726;

    /**
     * Sen.Tinel错误引发：和Server通信过程中返回错误response或无response。
     */
    int SENTINEL_INVALID_RESPONSE = -2014281725;

    /**
     * Sen.Tinel错误引发：更新Sen.Tinel授权过程中结果不正确。
     */
    int SENTINEL_FINGERPRINT_MISMATCH = -2014281724;

    /**
     * 普通联网授权请求失败。
     */
    int NORMAL_CONNECTION_FAIL = 0xFFFD0000;

    /**
     * 缺少人脸。
     */
    int NO_FACE = -2051014657;

    /**
     * 当前SDK不具备该性能。
     */
    int CAPABILITY_NOT_SUPPORTED = -2067857410;
}
