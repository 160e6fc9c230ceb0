/*
 * Shows short or long toasts from a string or a string resource id, optionally centered, attached
 * to whichever activity TopActivityStorage reports as on top. init must run first with a context
 * whose application context is an Application, or showToast throws. Resource text is resolved on
 * the calling thread, while the toast itself is built and shown on the main looper through
 * sHandler. If the first show fails with a bad token, one retry is made against the then-current
 * top activity.
 */
package com.elmelix.util.toast;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;

public class ToastUtil {
    private static final String TAG = ToastUtil.class.getSimpleName();
    /**
     * Bound to the main looper so toasts requested from any thread are created and shown on the UI
     * thread.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        TopActivityStorage.getInstance().init(context);
    }

    /**
     * The resource lookup runs before the init check. Without init there is no top activity, so
     * getResourceString returns null, and the showToast call that follows then throws from
     * assertInit.
     */
    public static void showShort(int resId) {
        String resValue = getResourceString(resId);
        showShort(resValue);
    }

    public static void showShortInCenter(String msg) {
        showToast(msg, Toast.LENGTH_SHORT, true);
    }

    public static void showShort(String msg) {
        showToast(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showLong(int resId) {
        String resValue = getResourceString(resId);
        showLong(resValue);
    }

    public static void showLong(String msg) {
        showToast(msg, Toast.LENGTH_LONG, false);
    }

    public static void showLongInCenter(String msg) {
        showToast(msg, Toast.LENGTH_LONG, true);
    }

    public static void showShortInCenter(int resId) {
        showToast(getResourceString(resId), Toast.LENGTH_SHORT, true);
    }

    public static void showLongInCenter(int resId) {
        showToast(getResourceString(resId), Toast.LENGTH_LONG, true);
    }

    /**
     * The activity is read once here and captured by the posted task, so a later activity switch
     * does not change where this toast attaches. A null activity or empty text returns before
     * anything is posted.
     */
    public static void showToast(String msg, int duration, boolean inCenter) {
        assertInit();
        Activity topActivity = TopActivityStorage.getInstance().getTopActivity();
        if (assertNull(topActivity)) return;

        if (TextUtils.isEmpty(msg)) return;

        sHandler.post(() -> {
            ToastCompat toastCompat = ToastCompat.makeText(topActivity, msg, duration);
            if (inCenter) {
                toastCompat.setGravity(Gravity.CENTER, 0, 0);
            }
            // On a BadTokenException, retry once with the current top activity
            toastCompat.setBadTokenListener(() -> {
                // The activity is fetched again when the error fires, rather than reusing the one
                // captured by the failed attempt.
                retryWhenCatchBadTokenException(TopActivityStorage.getInstance().getTopActivity(),msg,duration, inCenter);
            });
            ShadowToast.show(toastCompat);
        });
    }


    private static void retryWhenCatchBadTokenException(Activity topActivity, String msg,int duration,
                                                        boolean inCenter) {
        Log.e(TAG, "reShowToast when catch badTokenException.");
        if (assertNull(topActivity)) return;
        if (TextUtils.isEmpty(msg)) return;
        ToastCompat toastCompat = ToastCompat.makeText(topActivity, msg, duration);
        if (inCenter) {
            toastCompat.setGravity(Gravity.CENTER, 0, 0);
        }
        // This listener only logs, so the retry chain stops after one extra attempt.
        toastCompat.setBadTokenListener(() -> Log.e(TAG, "retryWhenCatchBadTokenException: "));
        ShadowToast.show(toastCompat);
    }


    private static void assertInit() {
        if (!TopActivityStorage.getInstance().isInit()) {
            throw new RuntimeException("Before call showToast,please init ToastUtil first.");
        }
    }

    private static boolean assertNull(Activity topActivity) {
        if (topActivity == null) {
            Log.e(TAG, "showToast error ; Is your activity running?");
            return true;
        }
        return false;
    }

    /**
     * Any exception from the lookup, such as an unknown id, is printed and turned into null, which
     * showToast then treats as empty text and ignores.
     */
    private static String getResourceString(int resId) {
        Activity topActivity = TopActivityStorage.getInstance().getTopActivity();
        if (assertNull(topActivity)) return null;
        try {
            return topActivity.getResources().getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
