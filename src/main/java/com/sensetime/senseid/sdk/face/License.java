/*
 * Loads two native libraries once, when the class is first initialized. It offers static calls to
 * load a license and to activate one online. Both calls check the context first and then hand the
 * application context to native code.
 */
package com.sensetime.senseid.sdk.face;

import android.content.Context;

/**
 * 证书加载器。
 */
public final class License {
    /**
     * This field becomes true only when both loadLibrary calls succeed. No line in this class
     * reads it.
     */
    static boolean sLibraryLoaded = false;

    static {
        // The libraries load in this order. If the first one throws UnsatisfiedLinkError, the
        // second is never attempted and the flag stays false.
        try {
            System.loadLibrary("stidface_professional");
            System.loadLibrary("stidface_professional_jni");
            sLibraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            sLibraryLoaded = false;
        }
    }

    private License() {
    }

    /**
     * 加载授权证书内容。
     *
     * @param context     The specified application context.
     * @param licenseFile The license content.
     */
    public static ApiStatus load(Context context, String licenseFile) {
        // A null context, or one whose getApplicationContext returns null, yields status -1
        // without any native call. Otherwise the application context is passed on in place of the
        // one given.
        if (context == null || context.getApplicationContext() == null) {
            return new ApiStatus(-1, "Parameter context can not be null.");
        }
        return nativeLoad(context.getApplicationContext(), licenseFile);
    }

    /**
     * 在线激活指定的授权证书。
     *
     * @param context     The specified application context.
     * @param licenseFile The license content.
     */
    public static ApiResult<String> onlineActivate(Context context, String licenseFile) {
        if (context == null || context.getApplicationContext() == null) {
            // This is the same context check as in load. The status -1 is wrapped in an ApiResult
            // whose value is a message string.
            return new ApiResult<>(new ApiStatus(-1, "Parameter context can not be null."), "Parameter exception.");
        }
        return nativeOnlineActivate(context.getApplicationContext(), licenseFile);
    }

    private static native ApiStatus nativeLoad(Context context, String licenseFile);

    private static native ApiResult<String> nativeOnlineActivate(Context context, String licenseFile);
}
