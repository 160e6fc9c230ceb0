/*
 * Keeps one Toast for the process and reuses it for every message, so a new text replaces the
 * shown one instead of queuing a second toast. ensureToast creates it lazily from the application
 * context. On API 24 and 25 it also uses reflection to swap the handler inside the toast's TN
 * object for a ToastHandler, which calls the TN's show and hide methods and catches their
 * exceptions. showLong and showShort set duration and text on the shared toast and pass it to
 * ShadowToast.show.
 */
package com.cyrabex.qtsdk.ui.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.cyrabex.qtsdk.util.Logger2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Description: 为了解决 toast 重叠的问题.
 *
 */
public class ToastUtils {

    /**
     * Shared by both show methods; it stays null until the first show call that passes the null
     * checks.
     */
    private static volatile Toast cachedToast = null;

    /**
     * should be called before show toast, because the {@link Toast} may be
     * generated at the first time (cachedToast == null).
     *
     * @param context
     */
    private static void ensureToast(Context context) {
        if (cachedToast != null) {
            return;
        }

        // The application context keeps the cached toast from holding on to an activity.
        cachedToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
        // The range is N up to but not including O; hookInstalled is set even when the reflection
        // fails, so the hook is tried only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                && !hookInstalled) {
            hookTnHandler(cachedToast);
            hookInstalled = true;
        }
    }

    /**
     * Replaces the mHandler of the toast's TN object with a {@link ToastHandler},
     * so that errors thrown while showing the toast are caught.
     */
    private static void hookTnHandler(Toast toast) {
        Field fTn = null;
        try {
            // Reflection errors are printed and leave the stock handler in place, so the toast
            // still shows without the catch.
            fTn = toast.getClass().getDeclaredField("mTN");
            if (fTn == null) {
                fTn = toast.getClass().getDeclaredField("TN");
            }
            if (fTn == null) {
                return;
            }
            fTn.setAccessible(true);
            final Object targetTN = fTn.get(toast);
            if (targetTN == null) {
                return;
            }

            final Field fHandler = targetTN.getClass().getDeclaredField("mHandler");
            if (fHandler == null) {
                return;
            }

            Logger2.logDebug("TN class is %s.", targetTN.getClass());
            fHandler.setAccessible(true);
            // The replacement holds the TN object itself, so it can call that object's private
            // methods.
            fHandler.set(targetTN, new ToastHandler(targetTN));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private static volatile boolean hookInstalled = false;

    /**
     * Handler put in place of the TN's mHandler; calls handleShow / handleHide
     * and catches {@link WindowManager.BadTokenException} when showing.
     */
    private static class ToastHandler extends Handler {
        /**
         * Either method stays null if the TN lacks it, and the matching message is then ignored.
         */
        private Method showMethod = null;
        private Method hideMethod = null;
        private Object target;

        ToastHandler(Object target) {
            this.target = target;
            try {
                this.showMethod = target.getClass().getDeclaredMethod("handleShow", IBinder.class);
                this.showMethod.setAccessible(true);
                Logger2.logDebug("handleShow method is %s", this.showMethod);

                this.hideMethod = target.getClass().getDeclaredMethod("handleHide");
                this.hideMethod.setAccessible(true);
                Logger2.logDebug("handleHide method is %s", this.hideMethod);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 0 carries the window token in obj and shows the toast; 1 and 2 both run
            // handleHide.
            switch (msg.what) {
                case 0:
                    IBinder token = (IBinder) msg.obj;
                    Logger2.logDebug("handleMessage(): token is %s", token);
                    if (showMethod != null) {
                        try {
                            showMethod.invoke(target, token);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (WindowManager.BadTokenException e) {
                            // 屏蔽系统的 BadTokenException
                            e.printStackTrace();
                            // The error is logged as well as printed, and handling ends without
                            // rethrowing.
                            Logger2.logException(e, "show toast error.");
                        }
                    }
                    break;
                case 1:
                    Logger2.logDebug("handleMessage(): hide");
                    if (hideMethod != null) {
                        try {
                            hideMethod.invoke(target, new Object[0]);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    Logger2.logDebug("handleMessage(): cancel");
                    if (hideMethod != null) {
                        try {
                            hideMethod.invoke(target, new Object[0]);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
            super.handleMessage(msg);

        }
    }

    /**
     * Shows the text in the shared toast with a long duration.
     *
     * @param context
     * @param text
     */
    public static void showLong(Context context, String text) {
        // A null context or null text is ignored silently, without logging.
        if (context == null) {
            return;
        }

        if (text == null) {
            return;
        }

        ensureToast(context);
        // If creation left no toast, the text is dropped after logging the context.
        if (cachedToast == null) {
            Logger2.logError("create Toast error: the context is %s.", context);
            return;
        }

        // Duration is set on every call because the same toast serves both lengths; a toast that
        // is already showing gets the new text.
        cachedToast.setDuration(Toast.LENGTH_LONG);
        cachedToast.setText(text);

        ShadowToast.show(cachedToast);
    }

    /**
     * Shows the text in the shared toast with a short duration.
     *
     * @param context
     * @param text
     */
    public static void showShort(Context context, String text) {
        // A null context or null text returns without any message.
        if (context == null) {
            return;
        }

        if (text == null) {
            return;
        }

        ensureToast(context);
        if (cachedToast == null) {
            Logger2.logError("create Toast error: the context is %s.", context);
            return;
        }
        // Same steps as showLong, but with the short duration.
        cachedToast.setDuration(Toast.LENGTH_SHORT);
        cachedToast.setText(text);

        ShadowToast.show(cachedToast);
    }

}
