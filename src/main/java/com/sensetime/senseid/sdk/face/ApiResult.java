package com.sensetime.senseid.sdk.face;

/**
 * API结果。
 *
 * @param <T> 结果数据类型。
 */
public final class ApiResult<T> {
    /**
     * The result is set even when the call fails, so check the status before using it.
     */
    private final ApiStatus mStatus;
    private final T mResult;

    ApiResult(ApiStatus status, T result) {
        mStatus = status;
        mResult = result;
    }

    /**
     * 获取API调用结果状态。
     *
     * @return 状态。
     */
    public ApiStatus getStatus() {
        return mStatus;
    }

    /**
     * 获取API调用结果数据内容。
     *
     * @return 结果类型。
     */
    public T getResult() {
        return mResult;
    }
}
