/*
 * Handles a logout broadcast. It compares the intent's appName extra with the appName saved in
 * SharedPreferencesUtil and, only on a match, starts the SHUTDOWN action in this app's own
 * package. The saved name is read and logged even when the intent is null.
 */
package com.sf.lbs.sflocation.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.SharedPreferencesUtil;

public class NPLogoutBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        final String appName = SharedPreferencesUtil.getInstance(context).getString("appName");
        CommUtil.d(context,"NPLogin","receive log out broadcast，appName = " + appName);

        if (intent == null){
            return;
        }

        final String applicationNameParam = intent.getStringExtra("appName");
        // TextUtils.equals treats two nulls as equal, so when neither the saved name nor the extra
        // exists, shutdown still proceeds.
        if (!TextUtils.equals(appName, applicationNameParam)) {
            return;
        }

        intent.getStringExtra("appName");

        Intent intentService = new Intent();
        intentService.setAction("com.sf.lbs.sflocation.action.SHUTDOWN");
        // Uses this app's package, unlike the login receiver, which targets the tracking-service
        // package.
        intentService.setPackage(context.getPackageName());
        ComponentName componentName =null;
        try {
            // API 26 and up needs startForegroundService for a start from a broadcast; a failure
            // is logged and not rethrown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                componentName= context.startForegroundService(intentService);
            } else {
                 componentName=  context.startService(intentService);
            }
            CommUtil.d(context,"NPLogin","componentName："+componentName+" ，packageName："+context.getPackageName());
        } catch (Exception e) {
            CommUtil.d(context,"NPLogin","异常-NPLogoutBroadcastReceiver："+CommUtil.getStackTrace(e));
        }

    }

}
