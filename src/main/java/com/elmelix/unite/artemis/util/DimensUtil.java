package com.elmelix.unite.artemis.util;

import android.content.Context;

/**
 * dp 与 px 的换算
 */
public class DimensUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
