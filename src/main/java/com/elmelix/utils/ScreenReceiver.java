package com.elmelix.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 亮屏、灭屏广播：在 Application 中注册一次，通知已添加的 {@link ScreenListener}
 */
public class ScreenReceiver extends BroadcastReceiver {

    private static final ScreenReceiver INSTANCE = new ScreenReceiver();

    private final Set<ScreenListener> listeners = new CopyOnWriteArraySet<>();
    private boolean registered;

    public static ScreenReceiver getInstance() {
        return INSTANCE;
    }

    /** 只注册一次 */
    public synchronized void tryToRegister(Context context) {
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            context.getApplicationContext().registerReceiver(this, filter);
            registered = true;
        }
    }

    public void addListener(ScreenListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (ScreenListener listener : listeners) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                listener.onScreenOn(context, this, intent);
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                listener.onScreenOff(context, this, intent);
            }
        }
    }
}
