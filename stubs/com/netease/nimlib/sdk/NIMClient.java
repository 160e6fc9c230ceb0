/* Stand-in for the NetEase IM (NIM) client SDK: own code written from the callers in com.elmelix.sfchat. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Entry of the client: services are kept per process. Messages go through the in-process {@link ImHub},
 * which stands in for the IM server: it keeps every message and hands it to the receiving account.
 */
public class NIMClient {

    private static Context context;
    private static SDKOptions options;
    private static boolean notificationEnabled = true;

    public static void init(Context ctx, LoginInfo autoLogin, SDKOptions sdkOptions) {
        context = ctx == null ? null : ctx.getApplicationContext();
        options = sdkOptions == null ? new SDKOptions() : sdkOptions;
        if (autoLogin != null) {
            ImHub.get().login(autoLogin);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        return (T) ImHub.get().service(type);
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public static Context getContext() {
        return context;
    }

    public static SDKOptions getOptions() {
        return options;
    }
}
