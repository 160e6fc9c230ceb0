/*
 * Checks whether the app may post notifications and opens the system settings screen where the
 * user can change that. The notification settings page is tried first; if starting it throws, the
 * app details page is opened instead. Both are started for a result with the same request code, so
 * the calling activity's onActivityResult sees 10 either way.
 */
package com.elmelix.next.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.elmelix.base.AppContext;

public class NotificationPermissionUtils {

    /**
     * Request code shared by both settings screens, so a caller cannot tell from it which page was
     * actually shown.
     */
    public static final int REQUEST_CODE_NOTIFICATION = 10;

    public static boolean isNotificationEnabled(Context context) {
        // Compat wrapper, so the same call serves every API level the library supports.
        NotificationManagerCompat notification = NotificationManagerCompat.from(context);
        return notification.areNotificationsEnabled();
    }

    public static void toNotificationSettingActivity(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE,
                    AppContext.getAppContext().getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID",
                    AppContext.getAppContext().getApplicationInfo().uid);
            // Besides the Settings.EXTRA_APP_PACKAGE key above, the package and uid are also sent
            // under the plain "app_package" and "app_uid" keys.
            intent.putExtra("app_package",
                    AppContext.getAppContext().getPackageName());
            intent.putExtra("app_uid",
                    AppContext.getAppContext().getApplicationInfo().uid);
            activity.startActivityForResult(intent, REQUEST_CODE_NOTIFICATION);
        } catch (Exception e) {
            // Any exception from building or starting the intent, such as no activity handling the
            // action, falls back to the app details page.
            e.printStackTrace();
            toSettingActivity(activity);
        }
    }

    public static void toSettingActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI naming this app is how ACTION_APPLICATION_DETAILS_SETTINGS learns which
        // app to show.
        Uri uri = Uri.fromParts("package", AppContext.getAppContext().getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, REQUEST_CODE_NOTIFICATION);
    }
}
