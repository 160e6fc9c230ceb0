/*
 * Callbacks for screen on and off, each given the broadcast's context, receiver and intent.
 */
package com.elmelix.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public interface ScreenListener {
    void onScreenOn(Context context, BroadcastReceiver receiver, Intent intent);

    void onScreenOff(Context context, BroadcastReceiver receiver, Intent intent);
}
