/*
 * Takes login data from the launching intent, saves the user name, branch name and app name in
 * SharedPreferences, and starts the tracking service with these values. It shows no UI and
 * finishes in every case.
 */
package com.sf.lbs.sflocation.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sf.gis.track.R;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.SharedPreferencesUtil;
import com.sf.lbs.sflocation.broadcastReceiver.NPLoginBroadcastReceiver;
import com.sf.lbs.sflocation.util.SfAppTraceSDK;

public class LauncherActivity extends Activity {
    private static final String TAG = "LauncherActivity";
    private static final String APP_NAME = "appName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // username, branchname and appName are required; key is optional, and getStringExtra
        // returns null when it is absent, so null is forwarded.
        if (intent != null&&intent.hasExtra("username")&&intent.hasExtra("branchname")&&intent.hasExtra(APP_NAME)) {
            String appName = intent.getStringExtra(APP_NAME);
            String userName = intent.getStringExtra("username");
            String branchName = intent.getStringExtra("branchname");
            String key = intent.getStringExtra("key");
            NPLoginBroadcastReceiver.handleUserPreferencesArgs(intent, this);
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("com.sf.lbs.sflocation.action.MAIN");
            // Setting the package makes the action-based intent explicit, because Android 5.0 and
            // later refuse to start a service from an implicit intent.
            serviceIntent.setPackage(SfAppTraceSDK.getTrackServicePackageName(this));
            serviceIntent.putExtra("username", userName);
            serviceIntent.putExtra("branchname", branchName);
            serviceIntent.putExtra("key", key);
            SharedPreferencesUtil.getInstance(this).putString("username", userName);
            SharedPreferencesUtil.getInstance(this).putString("branchname", branchName);
            SharedPreferencesUtil.getInstance(this).putString(APP_NAME, appName);
            CommUtil.d(this, TAG, "userName: " + userName + ",branchName: " + branchName);
            ComponentName componentName;
            try {
                // From Android 8.0 a background app must use startForegroundService, and the
                // started service then has to call startForeground within the system time limit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    componentName = startForegroundService(serviceIntent);
                } else {
                    componentName = startService(serviceIntent);
                }
                CommUtil.d(this, TAG, "componentName：" + componentName + " ，packageName：" + this.getPackageName());
            } catch (Exception e) {
                CommUtil.d(this, TAG, "异常-LauncherActivity" + CommUtil.getStackTrace(e));
            }
        }else {
            CommUtil.d(this, TAG, getString(R.string.login_data_invalid));
        }
        // Called on both the valid and invalid paths, so the activity never stays on screen.
        finish();
    }

}
