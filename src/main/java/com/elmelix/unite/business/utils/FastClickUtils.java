package com.elmelix.unite.business.utils;

/**
 * 防重复点击
 */
public class FastClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 距上次点击不足 1 秒时为 true
     */
    public static synchronized boolean isFastClick() {
        return !fastCanClick(MIN_CLICK_DELAY_TIME);
    }

    /**
     * 距上次被接受的点击已过 interval 毫秒时返回 true 并记下这次点击
     */
    public static synchronized boolean fastCanClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= interval) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
