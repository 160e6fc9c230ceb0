package com.elmelix.identification.util;

/**
 * Static log facade of the face module that prefixes every message with TAG; until init receives
 * a provider, all messages are dropped.
 */
public class FaceLogger {
    private static final String TAG = "[FACE]";
    private static FaceLogProvider mProvider;

    public static void init(FaceLogProvider provider) {
        mProvider = provider;
    }

    public static void d(String msg) {
        FaceLogProvider provider = mProvider;
        if (provider == null) {
            return;
        }
        provider.getLogger().d(TAG + msg);
    }

    public static void e(String msg) {
        FaceLogProvider provider = mProvider;
        if (provider == null) {
            return;
        }
        provider.getLogger().e(TAG + msg);
    }

    public static void e(Throwable throwable) {
        FaceLogProvider provider = mProvider;
        if (provider == null) {
            return;
        }
        provider.getLogger().e(throwable, TAG + (throwable == null ? "" : throwable.getMessage()));
    }
}
