/*
 * Keeps at most one GrabFloatWindow alive for the process. Showing replaces any earlier window,
 * and the hide and update calls forward to whichever window was shown last.
 */
package com.elmelix.unite.digitalplatform.rim.module.manage;

import android.content.Context;
import android.view.View;

import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.widget.floatwindow.GrabFloatWindow;

public class GrabFloatWindowManager {

    private GrabFloatWindow floatWindow;

    private static GrabFloatWindowManager manager;

    private GrabFloatWindowManager() {

    }

    /**
     * Synchronized so that two threads calling this for the first time at once cannot each create
     * a manager.
     */
    public static synchronized GrabFloatWindowManager getInstance() {
        if (manager == null) {
            manager = new GrabFloatWindowManager();
        }
        return manager;
    }

    public void showFloatWindow(Context context, View content, int locationX, int locationY) {
        DigitalplatformLogUtils.d("TransferNotifyDialogModule", "showFloatWindow--1");
        // Dismisses the previous window before building a new one, so repeated shows never leave
        // two windows on screen.
        if (floatWindow != null) {
            floatWindow.dismiss();
        }
        DigitalplatformLogUtils.d("TransferNotifyDialogModule", "showFloatWindow--2");
        floatWindow = new GrabFloatWindow(context);
        floatWindow.show(content, locationX, locationY);
    }

    public void dismissFloatWindow() {
        DigitalplatformLogUtils.d("TransferNotifyDialogModule", "dismissFloatWindow--1");
        if (floatWindow != null) {
            DigitalplatformLogUtils.d("TransferNotifyDialogModule", "dismissFloatWindow--2");
            // The reference is kept after dismissal, so later update calls still reach this same
            // window object.
            floatWindow.dismiss();
        }
    }

    /**
     * Callers must have shown a window first, because floatWindow is only ever assigned in
     * showFloatWindow.
     */
    public void justHideWindow() {
        floatWindow.justHideWindow();
    }

    public void updateWindowContent(View content) {
        floatWindow.updateContent(content);
    }

    public void updateWindowLayout(float locationX, float locationY) {
        floatWindow.updateWindowLayout(locationX, locationY);
    }

}
