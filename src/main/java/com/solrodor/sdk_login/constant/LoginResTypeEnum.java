/*
 * Maps status codes from login replies to named constants, looked up by int code or by name
 * string. Codes are distinct across constants. 20000 means success, the 4xxxx range covers mostly
 * account, key, ticket and device problems, and the 5xxxx range covers extra verification and SIM
 * or account checks. Both lookups scan values() in declaration order and fall back to
 * LOGIN_KEY_DEFAULT when nothing matches.
 */
package com.solrodor.sdk_login.constant;

import android.text.TextUtils;

/**
 * 获取服务器返回值
 *
 */
public enum LoginResTypeEnum {
    // 默认返回值为200 status成功返回码为20000
    SUCCESS(20000, "SUCCESS"),
    REQUIRE_USERNAME_PASSWORD(40001, "REQUIRE_USERNAME_PASSWORD"),
    INVALID_PASSWORD(40002, "INVALID_PASSWORD"),
    FAILED_LOGIN(40003, "FAILED_LOGIN"),
    ACCOUNT_LOCKED(40004, "ACCOUNT_LOCKED"),
    //密码过期
    PASSWORD_EXPIRED(40005, "PASSWORD_EXPIRED"),
    //登录次数太多
    LOGIN_TOO_FREQUENTLY(40006, "LOGIN_TOO_FREQUENTLY"),
    //设备信息出错
    DEVICE_ERROR(40009, "DEVICE_ERROR"),

    //获取滑动验证
    NEED_SLIDE(50000, "NEED_SLIDE"),
    //获取短信验证
    NEED_SMS(50001, "NEED_SMS"),
    //错误的滑动验证码
    INVALID_SLIDE_VERIFY_CODE(50002, "INVALID_SLIDE_VERIFY_CODE"),
    //错误的短信验证码
    INVALID_SMS_VERIFY_CODE(50003, "INVALID_SMS_VERIFY_CODE"),
    //错误超过最大次数
    VERIFY_CODE_WRONG_EXCCED_MAX_TIMES(50004, "VERIFY_CODE_WRONG_EXCCED_MAX_TIMES"),
    //用户名密码不正确，并且返回人机验证图片
    CUSTOM_CAPTCHA_VERIFY_CODE_ERROR(50008, "CUSTOM_CAPTCHA_VERIFY_CODE_ERROR"),
    //手机验证码错误，并返回验证码
    CUSTOM_PHONE_MESSAGE_VERIFY_CODE_ERROR(50009, "CUSTOM_PHONE_MESSAGE_VERIFY_CODE_ERROR"),
    //密码连续输错三次，需要输入验证码
    CUSTOM_VERIFY_CODE_MAX_ERROR_COUNT(50011, "CUSTOM_VERIFY_CODE_MAX_ERROR_COUNT"),
    //当前号码没签品牌协议
    SIM_CARD_NO_AGREEMENT(50013, "SIM_CARD_NO_AGREEMENT"),
    //SIM卡登录错误
    SIM_CARD_LOGIN_ERROR(50012, "SIM_CARD_LOGIN_ERROR"),

    ACCOUNT_NOT_IN_EMPNO(50014,"ACCOUNT_NOT_IN_EMPNO"),
    ACCOUNT_NOT_FOUND(50016,"ACCOUNT_NOT_FOUND"),
    //当前手机号不允许登录
    PHONE_NOT_ABLE_LOGIN(50017, "PHONE_NOT_ABLE_LOGIN"),

    /**
     * 其他状态
     */
    //没有keyid
    NO_KEY_ID(40007, "NO_KEY_ID"),
    //加密key过期
    ENCRYPT_KEY_EXPIRED(40008, "ENCRYPT_KEY_EXPIRED"),
    // token无效
    TOKEN_ERROR(40010, "TOKEN_ERROR"),
    //参数错误
    PARAM_ERROR(40011, "PARAM_ERROR"),
    //失败
    FAIL(40012, "FAIL"),
    //ticket不存在
    TICKET_NOT_EXISTS(40013, "TICKET_NOT_EXISTS"),
    // 设备标识id不一致，设备标识id缺失
    DEVICE_CHANGED(40014, "DEVICE_CHANGED"),
    // 用户信息错误
    USER_INFO_ERROR(40015, "USER_INFO_ERROR"),
    // 发送短信失败
    MSG_SEND_ERROR(40016, "MSG_SEND_ERROR"),
    // 无效的验证码
    CODE_ERROR(40017, "CODE_ERROR"),
    // 当前服务没有注册
    SERVICE_NOT_REGISTER(40018, "SERVICE_NOT_REGISTER"),

    /**
     * Both typeOfValue(200) and any unknown code land here. Its name string is DEFAULT, so
     * typeOfName matches "DEFAULT" rather than "LOGIN_KEY_DEFAULT".
     */
    LOGIN_KEY_DEFAULT(200, "DEFAULT");

    private int value;
    private String name;

    LoginResTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Example: typeOfValue(40002) returns INVALID_PASSWORD, while typeOfValue(12345) matches
     * nothing and returns LOGIN_KEY_DEFAULT.
     */
    public static LoginResTypeEnum typeOfValue(int value) {

        for (LoginResTypeEnum type : LoginResTypeEnum.values()) {
            if (type.getValue() == value)
                return type;
        }
        return LOGIN_KEY_DEFAULT;
    }

    /**
     * TextUtils.equals treats a null name as unequal to every constant's name, so null also yields
     * LOGIN_KEY_DEFAULT.
     */
    public static LoginResTypeEnum typeOfName(String name) {
        for (LoginResTypeEnum type : LoginResTypeEnum.values()) {
            if (TextUtils.equals(type.getName(), name))
                return type;
        }
        return LOGIN_KEY_DEFAULT;
    }

}
