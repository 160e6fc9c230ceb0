/*
 * Identifies the handheld device family from Build.DEVICE and Build.MODEL and, on supported
 * models, hands APK installation to an app store through a broadcast. Device checks come in two
 * strengths, both ignoring case: isContain matches when the value contains any listed code, while
 * isEquals requires an exact match. Each public check passes if either the device or the model
 * string matches. install combines the exact install list with a file-existence test before
 * broadcasting, and the remaining helpers read the initial display density by reflection and test
 * the manufacturer against a fixed list.
 */
package com.sf.appUpdater.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 高和通，零和通
 */
public class HHTUtils {

    /**
     * Used with substring matching, so shorter codes such as HHT7A also accept longer names that
     * contain them.
     */
    public static final String[] DEVICES_VALID = new String[]{"HHT7AX", "HHT7AG", "HHT7BX", "HHT7BG", "HHT7AGN","HHT7BGN","HHT7A","HHT7B","HHT6A","HHT6C","HHT6D", "HHT8B", "HHT8C", "HHT8D", "SFPAD"};
    private static final String[] DEVICES_VALID_7_6 = new String[]{"HHT7AX", "HHT7AG", "HHT7BX", "HHT7BG", "HHT7AGN","HHT7BGN","HHT7A","HHT7AS","HHT7B","HHT6A","HHT6C","HHT6D"};
    private static final String[] DEVICES_VALID_8 = new String[]{"HHT8B", "HHT8C", "HHT8D"};
    private static final String[] DEVICES_INSTALL = new String[]{"HHT7A","HHT7B"};
    private static final String[] DEVICES_VALID_7B = new String[]{"HHT7B","HHT7BS","HHT7BX","HHT7BG","HHT7BGN"};

    /**
     * 高和通7，不带G的
     *
     * @return
     */
    public static boolean is7InnerDevice() {
        String device = android.os.Build.DEVICE;
        String model = Build.MODEL;
        // Exact names ignoring case; the SFPAD code is accepted as either device or model, the
        // other two only as device.
        return "HHT7BX".equalsIgnoreCase(device)
                || "HHT7AX".equalsIgnoreCase(device)
                || "SFPAD".equalsIgnoreCase(device)
                || "SFPAD".equalsIgnoreCase(model);
    }

    public static void install(Context context, String path, Callback callback) {
        if (TextUtils.isEmpty(path)) {
            callback.installFail();
            return;
        }

        // Only exact HHT7A or HHT7B device or model names qualify. On success no callback is made:
        // the broadcast is sent and its receiver handles the installation.
        if (installValidDevice() && new File(path).exists()) {
            sendBroadcast2AppStore(path, context);
        } else {
            callback.installFail();
        }
    }

    /**
     * 当前设备是否 高和通 和 零和通
     *
     * @return
     */
    public static boolean validDevice() {
        String device = Build.DEVICE;
        String model = Build.MODEL;
        return isContain(device, DEVICES_VALID) || isContain(model, DEVICES_VALID);
    }

    /**
     * 当前设备是指定时候
     *
     * @return
     */
    public static boolean validDevice(String[] devices) {
        String device = Build.DEVICE;
        String model = Build.MODEL;
        return isContain(device, devices) || isContain(model, devices);
    }

    /**
     * 当前设备是否 高和通7 和 零和通6
     *
     * @return
     */
    public static boolean valid6_7_Device() {
        String device = Build.DEVICE;
        String model = Build.MODEL;
        return isContain(device, DEVICES_VALID_7_6) || isContain(model, DEVICES_VALID_7_6);
    }

    /**
     * 当前设备是否 高和通8
     *
     * @return
     */
    public static boolean valid8_Device() {
        String device = Build.DEVICE;
        String model = Build.MODEL;
        return isContain(device, DEVICES_VALID_8) || isContain(model, DEVICES_VALID_8);
    }

    public static boolean isContain(String device, String[] devices) {
        if ((!TextUtils.isEmpty(device)) && devices != null && devices.length > 0) {
            device = device.toUpperCase();
            for (String str : devices) {
                str = str.toUpperCase();
                // Substring test, so device HHT7AGN matches list entry HHT7A, and HHT8BX would
                // match HHT8B.
                if (device.contains(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否支持高和通7B
     * @return
     */
    public static boolean isSupport7B(){
        String device = Build.DEVICE;
        String model = Build.MODEL;
        return isEquals(device, DEVICES_VALID_7B) || isEquals(model, DEVICES_VALID_7B);
    }

    public static boolean installValidDevice(){
        String device = Build.DEVICE;
        String model = Build.MODEL;
        return isEquals(device, DEVICES_INSTALL) || isEquals(model, DEVICES_INSTALL);
    }

    private static boolean isEquals(String device, String[] devices) {
        if ((!TextUtils.isEmpty(device)) && devices != null && devices.length > 0) {
            device = device.toUpperCase();
            for (String str : devices) {
                str = str.toUpperCase();
                // Exact comparison after upper-casing both sides, so hht7b matches HHT7B but
                // HHT7BS does not match HHT7B.
                if (device.equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取屏幕初始密度
     *
     * @return
     */
    public static int getDefaultDisplayDensity() {
        int dpi = -1;
        try {
            // Reaches the window manager service through hidden framework classes; any missing
            // class or method, or any access error, leaves dpi at -1.
            Class<?> wm = Class.forName("android.view.WindowManagerGlobal");
            Method gss = wm.getMethod("getWindowManagerService");
            gss.setAccessible(true);
            Object winMag = gss.invoke(wm);
            Class<?> wmService = winMag.getClass();
            Method getInitialDisplayDensity = wmService.getMethod("getInitialDisplayDensity", int.class);
            getInitialDisplayDensity.setAccessible(true);
            // Asks for display 0, the default display, and unboxes the Integer result.
            Object densityDpi = getInitialDisplayDensity.invoke(winMag, 0);
            dpi = (int) densityDpi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    /**
     * 是否 安卓源生
     *
     * @return
     */
    public static boolean isAndroidSource() {
        return "EASTAEON".equalsIgnoreCase(Build.MANUFACTURER)
                || "NEWLAND".equalsIgnoreCase(Build.MANUFACTURER)
                || "AEON".equalsIgnoreCase(Build.MANUFACTURER)
                || "ALPS".equalsIgnoreCase(Build.MANUFACTURER)
                || "BRIVAVIO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 零和通，更新通知appStore
     *
     * @param path
     * @param context
     */
    public static void sendBroadcast2AppStore(String path, Context context) {
        Intent it = new Intent();
        // Implicit broadcast carrying this app's package name and the APK path for the app store
        // to act on.
        it.setAction("com.sf.appstore.INSTALL_PROXY");
        it.putExtra("packageName", context.getPackageName());
        it.putExtra("versionName", "");
        it.putExtra("filePath", path);
        context.sendBroadcast(it);
    }

    public interface Callback {
        void installFail();
    }
}
