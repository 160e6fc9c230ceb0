/*
 * Static logging front that puts a fixed tag before each message and passes it to the FileLog of
 * whichever provider init installed. Until init runs with a non-null provider, every call quietly
 * does nothing.
 */
package com.elmelix.vehicle.log;

public class VDLogger {
    private static final String TAG = "[VEHICLE_DETECTOR]";
    private static VDLogProvider mProvider;

    public static void init(VDLogProvider provider) {
        mProvider = provider;
    }

    public static void d(String msg) {
        // The field is read once into a local, so the null check and the call below use the same
        // reference.
        VDLogProvider provider = mProvider;
        if (provider == null) {
            return;
        }
        provider.getLogger().d(TAG + msg);
    }

    public static void e(String msg) {
        VDLogProvider provider = mProvider;
        if (provider == null) {
            return;
        }
        provider.getLogger().e(TAG + msg);
    }

    public static void e(Throwable throwable) {
        VDLogProvider provider = mProvider;
        if (provider == null) {
            return;
        }
        // A null throwable logs the tag alone.
        provider.getLogger().e(TAG + (throwable == null ? "" : throwable.getMessage()));
    }
}
