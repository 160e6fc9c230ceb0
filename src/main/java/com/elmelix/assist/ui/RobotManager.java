/*
 * Shows at most one robot floating window through a process-wide singleton. start builds and shows
 * a RobotView window unless one is already added, and stop dismisses it and clears the reference
 * so that a later start builds a fresh window.
 */
package com.elmelix.assist.ui;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.elmelix.unite.comui.utils.DeviceUtils;
import com.elmelix.unite.window.FloatingWindow;

public class RobotManager {
    private FloatingWindow mFloatingWindow;

    private RobotManager() {

    }

    public static RobotManager getInstance() {
        return RobotManagerHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance at that moment.
     */
    private static class RobotManagerHolder {
        private static final RobotManager INSTANCE = new RobotManager();
    }

    public void start(Context context, String initContent) {
        if (mFloatingWindow != null && mFloatingWindow.isAdded()) {
            return;
        }
        // Uses TYPE_SYSTEM_ALERT before Android O and TYPE_APPLICATION_OVERLAY from O on.
        int windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        RobotView robotView = new RobotView(initContent);
        // Full width (-1 is MATCH_PARENT) and 160 dp tall, with focus refused so the window does
        // not take keyboard focus.
        mFloatingWindow = new FloatingWindow.Builder(context,
                null, windowType)
                .size(-1, DeviceUtils.dp2px(context, 160.0F))
                .refuseFocus()
                .dispatchKeyEvent()
                .view(robotView)
                .build();
        mFloatingWindow.show();
    }

    public void stop() {
        if (mFloatingWindow == null) {
            return;
        }
        mFloatingWindow.dismiss();
        mFloatingWindow = null;
    }

}
