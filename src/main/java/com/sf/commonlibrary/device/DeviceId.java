package com.sf.commonlibrary.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/** A stable id of this installation on this device (the Android id, or a kept random id). */
public final class DeviceId {

    private DeviceId() {
    }

    @SuppressLint("HardwareIds")
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sf_device_id", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
