package com.elmelix.plugin.core.android;

import android.app.PendingIntent;
import android.content.Intent;

import com.elmelix.plugin.util.RefInvoker;

/**
 * 读取 PendingIntent 中的 Intent（隐藏方法 getIntent）
 */
public class HackPendingIntent {

    private final PendingIntent pendingIntent;

    public HackPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public Intent getIntent() {
        Object intent = RefInvoker.invokeMethod(pendingIntent, PendingIntent.class.getName(), "getIntent", null, null);
        return intent instanceof Intent ? (Intent) intent : null;
    }
}
