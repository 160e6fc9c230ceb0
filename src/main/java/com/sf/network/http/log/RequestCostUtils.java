/*
 * Writes verbose lines to the RequestCost file log, each prefixed with device brand, model, OS
 * release and app version name, built once and cached.
 */
package com.sf.network.http.log;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.sf.NetLogUtils;
import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

public class RequestCostUtils {
	private static final String TAG = "RequestCost";
	private static String mVersionName;
	
	public static void v(String format, Object... args) {
		getFileLog().v(getVersionNameAndFormat(format), args);
	}
	
	public static String getVersionNameAndFormat(String format) {
		if (TextUtils.isEmpty(mVersionName)) {
			try {
				// NetLogUtils.context must be set before the first call.
				mVersionName = "["+Build.BRAND+","+Build.MODEL+","+ Build.VERSION.RELEASE+","+NetLogUtils.context.getPackageManager().getPackageInfo(NetLogUtils.context.getPackageName(), 0).versionName+"] ";
			} catch (PackageManager.NameNotFoundException e) {
				// On failure the field stays null, so the result starts with "null" and the lookup
				// is tried again next call.
				getFileLog().d(String.valueOf(e.getMessage()));
			}
		} 
	    return mVersionName+format;
	}
	
	
	public static FileLog getFileLog(){
		return FileLogFactory.get(TAG);
	}
}
