package com.elmelix.unite.business.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.elmelix.base.AppContext;

/**
 * 从应用 Context 读取资源
 */
public class ResUtil {

    public static String getString(int resId) {
        return AppContext.getAppContext().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return AppContext.getAppContext().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppContext.getAppContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContext.getAppContext(), resId);
    }
}
