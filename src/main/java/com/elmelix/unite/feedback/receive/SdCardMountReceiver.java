package com.elmelix.unite.feedback.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hears the storage card being mounted or removed and tells the listeners added through
 * {@link #add}, so that paths on the card are resolved again.
 */
public class SdCardMountReceiver extends BroadcastReceiver {

    public interface SdCardMountChangeListener {
        void onReceive(Context context, Intent intent);
    }

    private static final CopyOnWriteArrayList<SdCardMountChangeListener> sListeners = new CopyOnWriteArrayList<>();

    public static void add(SdCardMountChangeListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void remove(SdCardMountChangeListener listener) {
        sListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (SdCardMountChangeListener listener : sListeners) {
            listener.onReceive(context, intent);
        }
    }
}
