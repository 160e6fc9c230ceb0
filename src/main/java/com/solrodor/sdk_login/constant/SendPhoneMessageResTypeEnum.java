/*
 * Maps reply values for sending a phone message to constants, looked up by int value or by name.
 * SUCCESS and SEND_PHONE_MESSAGE_DEFAULT both carry 200, so typeOfValue(200) returns SUCCESS
 * because it is declared first. 201 gives PARAM_ERROR, 202 gives MSG_SEND_ERROR and any other
 * value gives the default.
 */
package com.solrodor.sdk_login.constant;

import android.text.TextUtils;

/**
 * 获取服务器返回值
 *
 */
public enum SendPhoneMessageResTypeEnum {
    /**
     * 不同的返回值代表的信息提示
     */
    SUCCESS(200, "SUCCESS"),
    PARAM_ERROR(201, "PARAM_ERROR"),
    MSG_SEND_ERROR(202, "MSG_SEND_ERROR"),
    /**
     * Its name string is GET_USER_INFO_DEFAULT, so typeOfName must be given that exact string to
     * match this constant.
     */
    SEND_PHONE_MESSAGE_DEFAULT(200, "GET_USER_INFO_DEFAULT");

    private int value;
    private String name;

    SendPhoneMessageResTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static SendPhoneMessageResTypeEnum typeOfValue(int value) {

        for (SendPhoneMessageResTypeEnum type : SendPhoneMessageResTypeEnum.values()) {
            if (type.getValue() == value)
                return type;
        }
        return SEND_PHONE_MESSAGE_DEFAULT;
    }

    public static SendPhoneMessageResTypeEnum typeOfName(String name) {
        for (SendPhoneMessageResTypeEnum type : SendPhoneMessageResTypeEnum.values()) {
            if (TextUtils.equals(type.getName(), name))
                return type;
        }
        return SEND_PHONE_MESSAGE_DEFAULT;
    }

}
