/*
 * Registers one app-wide broadcast receiver for a single custom action. When such a broadcast
 * carries an "option" extra, the value goes to SfGatherBiz.traceReceiveDialog. register uses a
 * null check, then a second check inside a lock on the class, so repeated calls do not add another
 * receiver once one is stored.
 */
package com.elmelix.next.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.elmelix.unite.comuser.module.point.SfGatherBiz;

/**
 * 统一收集 接收广播 方便更新内容
 */
public class SfGatherReceiver extends BroadcastReceiver {
    static final private String TAG = "SfGatherReceiver";
    static final String ACTION1 = "com.elmelix.next.receiver.traceReceive";
    //防止重复注册
    static SfGatherReceiver sReceiver = null;

    /**
     * sReceiver is set only after registerReceiver succeeds, so a failed registration leaves it
     * null and a later call tries again.
     */
    static public void register(Context pContext) {
        if (sReceiver != null) {
            return;
        }

        synchronized (SfGatherReceiver.class) {
            if (sReceiver != null) {
                return;
            }

            SfGatherReceiver receiver = new SfGatherReceiver(pContext);

            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ACTION1);
                // On API 33 and later the receiver is registered as not exported, so other apps
                // cannot deliver to it; earlier versions use the two-argument call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    pContext.registerReceiver(receiver, intentFilter);
                }
                sReceiver = receiver;
            } catch (Exception pE) {
                pE.printStackTrace();
            }
        }
    }

    /**
     * The context argument is not used.
     */
    public SfGatherReceiver(Context pContext) {

    }

    @Override
    public void onReceive(Context pContext, Intent pIntent) {
        if (pIntent == null) {
            return;
        }

        String action = pIntent.getAction();

        Log.d(TAG, "SfGatherReceiver onReceive: action = " + action);

        if (TextUtils.isEmpty(action)) return;

        switch (action) {
            case ACTION1:
                //揽货接收
                if (pIntent.hasExtra("option")) {
                    int option = pIntent.getIntExtra("option", 0);
                    SfGatherBiz.traceReceiveDialog(option);
                }
                break;
            default:
                break;
        }
    }
}
