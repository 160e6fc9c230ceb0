/*
 * Maps reply values for device id validation to constants by int value or by name, falling back to
 * VALIDATE_DEVICE_ID_DEFAULT. SUCCESS and the default both carry 200, so typeOfValue(200) returns
 * SUCCESS because it is declared first, while 201 returns CODE_ERROR.
 */
package com.solrodor.sdk_login.constant;

import android.text.TextUtils;

/**
 * 获取服务器返回值
 *
 */
public enum ValidateDeviceIdResTypeEnum {
    /**
     * 不同的返回值代表的信息提示
     */
    SUCCESS(200, "SUCCESS"),
    CODE_ERROR(201, "CODE_ERROR"),
    /**
     * Named GET_USER_INFO_DEFAULT, so typeOfName("GET_USER_INFO_DEFAULT") returns this constant.
     */
    VALIDATE_DEVICE_ID_DEFAULT(200, "GET_USER_INFO_DEFAULT");

    private int value;
    private String name;

    ValidateDeviceIdResTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static ValidateDeviceIdResTypeEnum typeOfValue(int value) {

        for (ValidateDeviceIdResTypeEnum type : ValidateDeviceIdResTypeEnum.values()) {
            if (type.getValue() == value)
                return type;
        }
        return VALIDATE_DEVICE_ID_DEFAULT;
    }

    public static ValidateDeviceIdResTypeEnum typeOfName(String name) {
        for (ValidateDeviceIdResTypeEnum type : ValidateDeviceIdResTypeEnum.values()) {
            if (TextUtils.equals(type.getName(), name))
                return type;
        }
        return VALIDATE_DEVICE_ID_DEFAULT;
    }

}
