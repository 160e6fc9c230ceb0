package com.elmelix.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 解锁（USER_PRESENT）广播：在 Application 中注册一次，通知已添加的 {@link UserPresentListener}
 */
public class UserPresentReceiver extends BroadcastReceiver {

    private static final UserPresentReceiver INSTANCE = new UserPresentReceiver();

    private final Set<UserPresentListener> listeners = new CopyOnWriteArraySet<>();
    private boolean registered;

    public static UserPresentReceiver getInstance() {
        return INSTANCE;
    }

    /** 只注册一次 */
    public synchronized void tryToRegister(Context context) {
        if (!registered) {
            context.getApplicationContext().registerReceiver(this, new IntentFilter(Intent.ACTION_USER_PRESENT));
            registered = true;
        }
    }

    public void addListener(UserPresentListener listener) {
        listeners.add(listener);
    }

    public void removeListener(UserPresentListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            for (UserPresentListener listener : listeners) {
                listener.onUserPresent();
            }
        }
    }
}
