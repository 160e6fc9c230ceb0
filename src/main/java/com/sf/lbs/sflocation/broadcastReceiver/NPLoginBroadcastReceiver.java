/*
 * Handles a login broadcast. When the intent carries both a user name and a branch name, it first
 * copies the optional tuning extras into LocationOption and SharedPreference through
 * handleUserPreferencesArgs. It then builds an intent with action
 * com.sf.lbs.sflocation.action.MAIN, aimed at the package that
 * SfAppTraceSDK.getTrackServicePackageName returns, and both binds and starts that service with
 * the user, branch and key extras. A broadcast without those two extras only logs a string
 * resource. checkUpdate is a separate static entry point that runs an UpdateChecker.
 */
package com.sf.lbs.sflocation.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Patterns;

import com.sf.gis.track.R;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.sflocation.entity.LocationOption;
import com.sf.lbs.sflocation.util.SfAppTraceSDK;
import com.sf.lbs.sflocation.util.SharedPreference;
import com.sf.lbs.sflocation.util.UpdateChecker;

public class NPLoginBroadcastReceiver extends BroadcastReceiver {
    public static final String KEY_USER_NAME_OLD = "userNameOld";
    public static final String KEY_USER_NAME = "username";
    public static final String KEY_BRANCH_NAME = "branchname";
    /**
     * Optional extra: it is read and forwarded, but its absence does not block the login path.
     */
    public static final String KEY_APPLICATION_KEY = "key";

    /**
     * Tuning extras read only by handleUserPreferencesArgs; each one falls back to a default when
     * absent.
     */
    public static final String KEY_SIT_ENV = "sitEnv";
    public static final String KEY_LOC_EXTENDED_ENABLED = "locExtendedEnabled";
    public static final String KEY_TRANSPORTATION_TYPE = "transportationType";
    public static final String KEY_MAX_ACCURACY = "maxLocAccuracy";
    public static final String KEY_MAX_VALID_TIME = "maxValidTime";
    public static final String KEY_LOC_ERROR_FEEDBACK_ENABLED = "locErrorFeedbackEnabled";
    public static final String KEY_NET_TRACK_INTERVAL = "netTrackInterval";
    public static final String KEY_IMEI = "imei";
    public static final String KEY_CONFIG_URL = "configUrl";
    public static final String KEY_MOTIONAL_GPS_INTERVAL = "motionalGpsInterval";


    public static final String KEY_STATIONARY_GPS_INTERVAL = "stationaryGpsInterval";

    public static final String KEY_MOVE_DISTANCE_INTERVAL = "moveDistanceInterval";

    /**
     * Used when the maxLocAccuracy extra is missing.
     */
    public static final int DEFAULT_MAX_ACCURACY = 1000;

    /**
     * Used when the maxValidTime extra is missing; the value goes to
     * LocationOption.setMaxValidSeconds.
     */
    private static final int DEFAULT_MAX_VALID_TIME = 120;
    public static final String TAG="NPLogin";

    /**
     * Preferences are applied before the service is bound or started, and the same three identity
     * extras are copied onto the service intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // hasExtra checks presence only, so an extra that is present but holds null still passes
        // this check.
        if (intent != null && intent.hasExtra(KEY_USER_NAME) && intent.hasExtra(KEY_BRANCH_NAME)) {
            final String userName = intent.getStringExtra(KEY_USER_NAME);
            final String branchName = intent.getStringExtra(KEY_BRANCH_NAME);
            final String applicationKey = intent.getStringExtra(KEY_APPLICATION_KEY);
            // Stores the global options even if the later bind or start fails.
            handleUserPreferencesArgs(intent,context);

            CommUtil.d(context,TAG,"userName: " + userName + ",branchName: " + branchName);
            Intent intentService = new Intent();
            intentService.setAction("com.sf.lbs.sflocation.action.MAIN");
            // Targets the tracking service package, not necessarily this app's own package as the
            // logout receiver does.
            intentService.setPackage(getPackageName(context));
            intentService.putExtra(KEY_USER_NAME, userName);
            intentService.putExtra(KEY_BRANCH_NAME, branchName);
            intentService.putExtra(KEY_APPLICATION_KEY, applicationKey);
            try {
                // A receiver's own context refuses bindService, so the application context is
                // used. With BIND_AUTO_CREATE and empty callbacks, the binding only keeps the
                // service created.
                context.getApplicationContext().bindService(intentService, new ServiceConnection() {

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }

                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                    }
                }, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                CommUtil.d(context,TAG,"异常-NPLoginBroadcastReceiver-bindService："+CommUtil.getStackTrace(e));
            }

            // Stays null when no matching service is found or the start throws; it is logged
            // either way.
            ComponentName componentName = null;
            try {
                // From API 26, starting a service from the background requires
                // startForegroundService, after which the service must call startForeground within
                // the platform timeout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    componentName = context.startForegroundService(intentService);
                } else {
                    componentName = context.startService(intentService);
                }
                CommUtil.d(context,TAG,"componentName："+componentName);
            } catch (Exception e) {
                CommUtil.d(context,TAG,"异常-NPLoginBroadcastReceiver-startService："+CommUtil.getStackTrace(e));
            }
        } else {
            // Reached when the intent is null or either required extra is absent.
            CommUtil.d(context,TAG,context.getString(R.string.login_data_invalid));
        }

    }

    private String getPackageName(Context context) {

        return SfAppTraceSDK.getTrackServicePackageName(context);
    }


    /**
     * Independent of onReceive; a new UpdateChecker is built on every call.
     */
    public static void checkUpdate(Context context) {

        UpdateChecker checker = new UpdateChecker(context);
        checker.check();
    }
    /**
     * Booleans and plain ints go straight to LocationOption. Interval, URL and distance values are
     * validated, and are either stored in SharedPreference or reset, so a login without an extra
     * clears any earlier preference.
     */
    public static void handleUserPreferencesArgs(Intent intent, Context context) {

        boolean sitEnv = intent.getBooleanExtra(KEY_SIT_ENV, false);
        LocationOption.setSitEnv(sitEnv);
        CommUtil.d(context,TAG,"是否SIT环境："+sitEnv);

        boolean locExtendEnabled = intent.getBooleanExtra(KEY_LOC_EXTENDED_ENABLED, false);
        LocationOption.setLocExtendEnabled(locExtendEnabled);

        // Transportation type defaults to 1 when the extra is absent.
        int transportationType = intent.getIntExtra(KEY_TRANSPORTATION_TYPE, 1);
        LocationOption.setTransportationType(transportationType);

        int maxAccuracy = intent.getIntExtra(KEY_MAX_ACCURACY, DEFAULT_MAX_ACCURACY);
        LocationOption.setMaxAccuracy(maxAccuracy);

        int maxValidTime = intent.getIntExtra(KEY_MAX_VALID_TIME, DEFAULT_MAX_VALID_TIME);
        LocationOption.setMaxValidSeconds(maxValidTime);

        // This boolean defaults to true, unlike the other two boolean extras.
        boolean locErrorFeedbackEnabled = intent.getBooleanExtra(KEY_LOC_ERROR_FEEDBACK_ENABLED, true);
        LocationOption.setLocErrorFeedbackEnabled(locErrorFeedbackEnabled);

        //设置网络定位时间间隔
        int netTrackInterval = intent.getIntExtra(KEY_NET_TRACK_INTERVAL, 0);
        // A missing extra yields 0, which goes through verifyNetInterval like any other value.
        if (LocationOption.verifyNetInterval(netTrackInterval)) {
            SharedPreference.setPreferredNetLocationInterval(netTrackInterval);
        } else {
            SharedPreference.resetPreferredNetLocationInterval();
        }
        //如果是传的null,那么check的时候就自动抛弃
        String configUrl = intent.getStringExtra(KEY_CONFIG_URL);
        // The whole string must match Patterns.WEB_URL, so a value with trailing text fails; null
        // or empty skips the matcher and resets.
        if(!TextUtils.isEmpty(configUrl)&& Patterns.WEB_URL.matcher(configUrl).matches())
        {
           SharedPreference.setPreferredConfigUrl(configUrl);
        }else
        {
            SharedPreference.resetPreferredConfigUrl();
        }

        //是否是行进中GPS定位间隔
        int gpsMotionalInterval = intent.getIntExtra(KEY_MOTIONAL_GPS_INTERVAL, 0);
        // The motional and stationary intervals share the verifyGpsInterval rule.
        if (LocationOption.verifyGpsInterval(gpsMotionalInterval)) {
            SharedPreference.setPreferredGpsMotionalInterval(gpsMotionalInterval);
        } else {
            SharedPreference.resetPreferredGpsMotionalInterval();
        }


        //是否是静止中GPS定位间隔
        int gpsStationaryInterval = intent.getIntExtra(KEY_STATIONARY_GPS_INTERVAL, 0);
        if (LocationOption.verifyGpsInterval(gpsStationaryInterval)) {
            SharedPreference.setPreferredGpsStationaryInterval(gpsStationaryInterval);
        } else {
            SharedPreference.resetPreferredGpsStationaryInterval();
        }

        float distanceInterval = intent.getFloatExtra(KEY_MOVE_DISTANCE_INTERVAL, 0);
        // Only strictly positive distances are stored. A missing extra (0), a negative value or
        // NaN (which fails the > comparison) all reset.
        if (distanceInterval > 0) {
            SharedPreference.setPreferredDistanceInterval(distanceInterval);
        } else {
            SharedPreference.resetPreferredDistanceInterval();
        }
    }
}
