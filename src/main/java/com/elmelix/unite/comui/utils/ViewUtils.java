package com.elmelix.unite.comui.utils;

import android.view.View;

/**
 * View 工具
 */
public class ViewUtils {

    /**
     * 防连击：点击后 view 在 millis 毫秒内不可点
     */
    public static void preventCombo(final View view, long millis) {
        if (view == null) {
            return;
        }
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, millis);
    }
}
