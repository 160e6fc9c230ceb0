/*
 * Verifies that the app's own package holds each of the eight permissions listed below.
 */
package com.brivavio.ddscanner.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {
	private static String[] permissions = {
		Manifest.permission.READ_PHONE_STATE,
		Manifest.permission.CAMERA,
		Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.INTERNET,
		Manifest.permission.ACCESS_NETWORK_STATE,
		Manifest.permission.ACCESS_WIFI_STATE,
		Manifest.permission.CHANGE_WIFI_STATE,
	};
	
	/**
	 * Permissions are checked in list order. The first one not granted is logged and ends the
	 * check with false; each granted one is logged as well, and true requires all eight.
	 */
	public static boolean checkPermissions(Context con) {
		PackageManager pm = con.getPackageManager();
		for (int i = 0; i < permissions.length; i++) {
			int nret = pm.checkPermission(permissions[i], con.getPackageName());
			if (nret != PackageManager.PERMISSION_GRANTED) {
				LogUtils.e("without permission:" + permissions[i]);
				return false;
			}
			else{
				LogUtils.d("obtain permission:" + permissions[i]);
			}
		}
		
		return true;
	}
}
