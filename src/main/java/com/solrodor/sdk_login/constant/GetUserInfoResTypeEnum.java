/*
 * Maps reply values for a user-info request to constants, looked up by int value or by name. Every
 * constant carries the value 200, so typeOfValue(200) returns ACCOUNT_IS_EMPTY, the first in
 * declaration order, and any other int returns GET_USER_INFO_DEFAULT.
 */
package com.solrodor.sdk_login.constant;

import android.text.TextUtils;

/**
 * 获取服务器返回值
 *
 */
public enum GetUserInfoResTypeEnum {
    /**
     * 不同的返回值代表的信息提示
     */
    ACCOUNT_IS_EMPTY(200, "ACCOUNT_IS_EMPTY"),
    TOKEN_ERROR(200, "TOKEN_ERROR"),
    SUCCESS(200, "SUCCESS"),
    PARAM_ERROR(200, "PARAM_ERROR"),
    GET_USER_INFO_DEFAULT(200, "GET_USER_INFO_DEFAULT");

    private int value;
    private String name;

    GetUserInfoResTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static GetUserInfoResTypeEnum typeOfValue(int value) {

        for (GetUserInfoResTypeEnum type : GetUserInfoResTypeEnum.values()) {
            if (type.getValue() == value)
                return type;
        }
        return GET_USER_INFO_DEFAULT;
    }

    /**
     * Matches with TextUtils.equals, so a null name equals no constant's name and falls through to
     * GET_USER_INFO_DEFAULT.
     */
    public static GetUserInfoResTypeEnum typeOfName(String name) {
        for (GetUserInfoResTypeEnum type : GetUserInfoResTypeEnum.values()) {
            if (TextUtils.equals(type.getName(), name))
                return type;
        }
        return GET_USER_INFO_DEFAULT;
    }

}
