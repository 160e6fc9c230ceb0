/*
 * Static helpers that read and write string and int values in a named SharedPreferences file,
 * resolving the file each time from the application context held by AppContext. Writes use commit,
 * so each put or remove blocks until the file is written.
 */
package com.elmelix.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comuser.utils.UserLogUtils;

final class SharePrefrencesUtil {

	/**
	 * Returns an empty string when the key is absent or holds a non-string value; the type error
	 * is logged.
	 */
	public static String getString(String fileUrl,String strKey) {
		String value = "";
		SharedPreferences mPreferences = getAppPreferences(AppContext.getAppContext(),fileUrl);
		if (mPreferences.contains(strKey)) {
			try {
				value = mPreferences.getString(strKey, "");
			} catch (ClassCastException e) {
				UserLogUtils.e(e);
			}
		}
		return value;
	}
	public static void putString(String fileUrl,String strKey, String strValue) {
		SharedPreferences appPreferences = getAppPreferences(AppContext.getAppContext(),fileUrl);
		SharedPreferences.Editor e = appPreferences.edit();
		e.putString(strKey, strValue);
		e.commit();
	}
	/**
	 * Opens an editor only when the key exists, so removing a missing key writes nothing.
	 */
	public static void removeKey(String fileUrl,String strKey) {

		SharedPreferences mPreferences = getAppPreferences(AppContext.getAppContext(),fileUrl);

		if (mPreferences.contains(strKey)) {
			SharedPreferences.Editor e = mPreferences.edit();
			e.remove(strKey);
			e.commit();
		}
	}
	/**
	 * Returns 0 for a missing key, a non-int value or any other failure.
	 */
	public static int getInt(String fileUrl,String strKey) {
		SharedPreferences mPreferences = getAppPreferences(AppContext.getAppContext(),fileUrl);
		int iValue = 0;
		try {
			iValue = mPreferences.getInt(strKey, 0);
		} catch (ClassCastException e) {
		} catch (Throwable e) {
			return iValue;
		}
		return iValue;
	}
	public static void putInt(String fileUrl,String strKey, int iValue) {
		SharedPreferences appPreferences = getAppPreferences(AppContext.getAppContext(),fileUrl);
		SharedPreferences.Editor e = appPreferences.edit();
		e.putInt(strKey, iValue);
		e.commit();
	}

	public static SharedPreferences getAppPreferences(Context mContext,String fileUrl) {
		return mContext.getApplicationContext().getSharedPreferences(
				fileUrl, 4);
	}

}
