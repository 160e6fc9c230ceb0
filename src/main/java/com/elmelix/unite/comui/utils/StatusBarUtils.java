package com.elmelix.unite.comui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色、透明与占位视图
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static void setBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 内容延伸到状态栏下，状态栏透明
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setBarColor(activity, Color.TRANSPARENT);
    }

    /**
     * true：状态栏图标为浅色（白字）；false：深色图标
     */
    public static void setStatusBarIconColor(Activity activity, boolean whiteText) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (whiteText) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 占位视图的高度设为状态栏高度
     */
    public static void initStatusBar(View placeholder) {
        if (placeholder == null) {
            return;
        }
        ViewGroup.LayoutParams lp = placeholder.getLayoutParams();
        int height = getStatusBarHeight(placeholder.getContext());
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        placeholder.setLayoutParams(lp);
    }

    /**
     * 透明状态栏、深色图标，占位视图为白色
     */
    public static void barWhite(Activity activity, View placeholder) {
        setTransparent(activity);
        setStatusBarIconColor(activity, false);
        initStatusBar(placeholder);
        if (placeholder != null) {
            placeholder.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * 透明状态栏、浅色图标，占位视图透明
     */
    public static void barTranslate(Activity activity, View placeholder) {
        setTransparent(activity);
        setStatusBarIconColor(activity, true);
        initStatusBar(placeholder);
        if (placeholder != null) {
            placeholder.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
