package com.brivilix.uiperformance.core;

import android.content.Context;
import android.content.Intent;

/**
 * 性能监控浮窗的入口：第一次调用时启动 {@link PerformanceCoreService}
 */
public class UIPerformance {

    private static volatile UIPerformance sInstance;

    private UIPerformance(Context context) {
        context.startService(new Intent(context, PerformanceCoreService.class));
    }

    public static UIPerformance getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UIPerformance.class) {
                if (sInstance == null) {
                    sInstance = new UIPerformance(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }
}
