/*
 * Static helpers that switch device location features. Two methods send broadcasts on custom
 * actions carrying a boolean "switch" extra, and one writes the wifi_scan_always_enabled global
 * setting as 1 or 0. None of them keep state. The broadcast helpers return nothing and do not
 * learn whether any receiver acted.
 */
package com.sf.lbs.sflocation.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

import com.sf.lbs.api.util.CommUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Settings {
    
    private static final String APP_NAME = "appName";
    
    /**
     * The private constructor means the class is only used through its static methods.
     */
    private Settings() {
        
    }

    public  static void setWifiScanEnabled(Context context, boolean enabled) {
        Intent intent = new Intent("com.solrodor.interface.wifiscan");
        intent.putExtra("switch", enabled);//true开，false关
        context.sendBroadcast(intent); 
    }
    public  static void setGpsEnabled(Context context, boolean enabled) {
        Intent intent = new Intent(); 
        intent.setAction("com.solrodor.interface.gps");//设置启动广播的action 
        intent.putExtra("switch", enabled);//true开，false关
        context.sendBroadcast(intent);  
    }
    public static boolean setWifiScanAlwaysAvailable(Context context, boolean enabled) {
        try {
            String className = "Settings.Global";
            // If the class or method lookup fails, the exception is logged and swallowed, and
            // execution carries on to the direct write below.
            Class<?> localClass = Class.forName(className);
            Method method = localClass.getMethod("putInt", new Class[]{ContentResolver.class, String.class, int.class});
            Object[] arrayOfObject = new Object[]{context.getContentResolver(), "wifi_scan_always_enabled", enabled ? 1 : 0};
            // A successful reflective call writes the same key that the direct call below then
            // writes again.
            method.invoke(null, arrayOfObject);
        } catch (ClassNotFoundException e) {
            CommUtil.d(context, "Settings", "异常-setWifiScanAlwaysAvailable-ClassNotFoundException：" + CommUtil.getStackTrace(e));
        } catch (NoSuchMethodException e) {
            CommUtil.d(context, "Settings", "异常-setWifiScanAlwaysAvailable-NoSuchMethodException：" + CommUtil.getStackTrace(e));
        } catch (IllegalAccessException e) {
            CommUtil.d(context, "Settings", "异常-setWifiScanAlwaysAvailable-IllegalAccessException：" + CommUtil.getStackTrace(e));
        } catch (InvocationTargetException e) {
            CommUtil.d(context, "Settings", "异常-setWifiScanAlwaysAvailable-InvocationTargetException：" + CommUtil.getStackTrace(e));
        }
        // This direct write runs whether or not the reflective one succeeded, and its boolean
        // result is what callers get. Exceptions it throws are not caught here.
        return android.provider.Settings.Global.putInt(context.getContentResolver(),
                "wifi_scan_always_enabled",
                enabled ? 1 : 0);
    }
}
