package com.elmelix.identification.util;

import com.sensetime.senseid.sdk.face.ApiStatus;

/**
 * A face SDK call that returned a failed status.
 */
public class ApiException extends Exception {
    private final ApiStatus mStatus;

    public ApiException(ApiStatus status) {
        super(String.valueOf(status));
        mStatus = status;
    }

    public ApiStatus getStatus() {
        return mStatus;
    }
}
