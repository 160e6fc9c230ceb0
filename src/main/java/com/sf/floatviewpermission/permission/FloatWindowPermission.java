package com.sf.floatviewpermission.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import android.util.Log;

/** The "draw over other apps" permission: whether it is granted, and the system page that grants it. */
public class FloatWindowPermission {

    /** The user's answer to a permission guide. */
    public interface OnConfirmResult {
        void confirmResult(boolean confirm);
    }

    private static final FloatWindowPermission INSTANCE = new FloatWindowPermission();

    public static FloatWindowPermission getInstance() {
        return INSTANCE;
    }

    private FloatWindowPermission() {
    }

    public boolean checkPermission(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    /** Opens the system page for this app's overlay permission, without a guide dialog first. */
    public void applyPermissionNoDialog(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.e("FloatPermission", "applyPermissionNoDialog: " + e.getMessage());
        }
    }
}
