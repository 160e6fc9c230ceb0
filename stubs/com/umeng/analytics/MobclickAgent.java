/*
 * Stand-in for the Umeng analytics SDK (MobclickAgent): a plain stand-in that lets the program's code run.
 * Nothing is sent anywhere; calls are written to the Android log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onProfileSignIn(String userId) {
        Log.d(TAG, "onProfileSignIn " + userId);
    }

    public static void reportError(Context context, String error) {
        Log.w(TAG, "reportError " + error);
    }
}
