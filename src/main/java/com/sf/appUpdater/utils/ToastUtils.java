/*
 * Shows toasts centered on screen through one shared Toast, wrapping the toast's internal handler
 * on some Android versions so that exceptions thrown while it handles messages are caught. The
 * static block looks up the private mTN field of Toast and the mHandler field of its type once.
 * hook uses these to replace that handler with InnerHandlerDelegate, which forwards messages to
 * the original handler inside a try-catch. Every show overload ends in show(Context, CharSequence,
 * int), which creates or reuses the toast, hooks it, sets text and duration and displays it
 * through ShadowToast.
 */
package com.sf.appUpdater.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;

import java.lang.reflect.Field;

/**
 * Toast统一管理类
 *
 */
public class ToastUtils {
    private ToastUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static Field sTnField;
    private static Field sTnHandlerField;

    static {
        try {
            // Private framework fields; if either is absent, NoSuchFieldException is logged and
            // the unset fields stay null.
            sTnField = Toast.class.getDeclaredField("mTN");
            sTnField.setAccessible(true);
            sTnHandlerField = sTnField.getType().getDeclaredField("mHandler");
            sTnHandlerField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            LogUtils.e(e.getMessage(), e);
        }
    }

    public static void hook(Toast toast) {
        // Applied only on API 25, 26 and 27; other versions keep the toast's handler unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            try {
                Object tn = sTnField.get(toast);
                Handler preHandler = (Handler) sTnHandlerField.get(tn);
                // The replacement keeps the original handler so the toast's own message handling
                // still runs.
                sTnHandlerField.set(tn, new InnerHandlerDelegate(preHandler));
            } catch (IllegalAccessException e) {
                LogUtils.e(e.getMessage(), e);
            }
        }
    }

    private static Toast sToast;

    /**
     * 短时间显示Toast
     *
     * @param context 上下文环境 Activity/Fragment实现类
     * @param message 要显示的内容
     */
    public static void showShort(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * 短时间显示Toast
     *
     * @param context 上下文环境 Activity/Fragment实现类
     * @param resId   要显示的内容资源ID
     */
    public static void showShort(Context context, int resId) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        String message = appContext.getResources().getString(resId);
        showShort(context, message);
    }

    /**
     * 长时间显示Toast
     *
     * @param context 上下文环境 Activity/Fragment实现类
     * @param message 要显示的内容
     */
    public static void showLong(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    /**
     * 长时间显示Toast
     *
     * @param context 上下文环境 Activity/Fragment实现类
     * @param resId   要显示的内容资源ID
     */
    public static void showLong(Context context, int resId) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        String message = appContext.getResources().getString(resId);
        showLong(context, message);
    }

    /**
     * 显示Toast
     *
     * @param context  上下文环境 Activity/Fragment实现类
     * @param stringId 要显示的内容资源ID
     * @param duration 显示时长（Toast.LENGTH_SHORT，Toast.LENGTH_LONG）
     */
    public static void show(Context context, int stringId, int duration) {
        show(context, context.getApplicationContext().getString(stringId), duration);
    }

    /**
     * 显示Toast
     *
     * @param context  上下文环境 Activity/Fragment实现类
     * @param message  要显示的内容
     * @param duration 显示时长（Toast.LENGTH_SHORT，Toast.LENGTH_LONG）
     */
    public static void show(Context context, CharSequence message, int duration) {
        if (context == null) {
            return;
        }
        // Below API 26 the single toast is reused, so a new message replaces the text of the one
        // already showing; from API 26 a new toast is made on every call.
        if (sToast == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            // Built with empty text and the application context; the real text and duration are
            // set just before showing.
            sToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            hook(sToast);
        }
        showToastCenter();
        sToast.setText(message);
        sToast.setDuration(duration);
        ShadowToast.show(sToast);
    }

    /**
     * 取消Toast显示
     */
    public static void cancel() {
        // Cancels only while the toast's view is on screen.
        if (sToast != null && sToast.getView().isShown()) {
            sToast.cancel();
        }
    }

    private static void showToastCenter() {
        // 正中央显示
        sToast.setGravity(Gravity.CENTER, 0, 0);
    }


    /**
     * The implicit no-argument Handler constructor binds to the looper of the thread that calls
     * hook.
     */
    private static class InnerHandlerDelegate extends Handler {
        private Handler delegateHandler;

        public InnerHandlerDelegate(Handler delegateHandler) {
            this.delegateHandler = delegateHandler;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Runs the normal dispatch, which calls handleMessage below or the message's own
                // callback; any Exception from it is dropped instead of reaching the looper.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                // ignore e
            }

        }

        @Override
        public void handleMessage(Message msg) {
            // Hands the message to the toast's original handler.
            delegateHandler.handleMessage(msg);
        }

    }
}
