package com.sf.sdk.check;

import android.content.Context;

/**
 * The SDKs' local licence check: whether appKey is the key issued for appCode, this app and this
 * SDK version. The issuer's key scheme is not part of this program, so no key is recognised and
 * the check refuses every call; the SDKs that require it (sf-http-sdk, sf-log-sdk with a key)
 * throw after it, as they do for an invalid key.
 */
public final class CommonCoder {

    private CommonCoder() {
    }

    public static boolean localCheck(Context context, boolean isSit, String appCode, String appKey,
                                     String sdkVersion, String sdkName) {
        return false;
    }
}
