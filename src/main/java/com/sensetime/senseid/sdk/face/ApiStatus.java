/*
 * Immutable result code plus optional message, carried inside each ApiResult and returned directly
 * by create and reset calls.
 */
package com.sensetime.senseid.sdk.face;

import android.text.TextUtils;

/**
 * API状态。
 */
public final class ApiStatus {
    private final int mCode;

    private final String mMessage;

    ApiStatus(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    /**
     * 判断是否调用成功。
     *
     * @return 调用成功返回true, 否则返回false。
     */
    public boolean isSuccess() {
        // Only code 0 (ApiCode.OK) counts as success; every other code, positive or negative, is a
        // failure.
        return ApiCode.OK == mCode;
    }

    /**
     * 获取错误代码
     *
     * @return 错误代码。
     */
    @ApiCode
    public int getCode() {
        return mCode;
    }

    /**
     * 是否含有错误信息
     * @return 含有返回true, 否则返回false。
     */
    public boolean hasMessage() {
        // Both a null message and an empty string count as no message.
        return !TextUtils.isEmpty(mMessage);
    }

    /**
     * 获取错误信息
     * @return 错误信息
     */
    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "ApiStatus{" +
                "code=" + getCode() +
                ", message=" + mMessage +
                '}';
    }
}
