package com.cyrabex.qtsdk.openapi;

import android.content.Context;

/**
 * Creates the SDK's API.
 */
public final class QFApiFactory {
    private QFApiFactory() {
    }

    public static QFApi createApi(Context context) {
        return new QFApiV1(context);
    }
}
