package com.elmelix.unite.comui.utils;

import android.content.Context;

/**
 * dp 与 px 的换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
