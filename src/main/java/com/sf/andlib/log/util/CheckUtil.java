/*
 * Computes an Adler-32 checksum of a file and answers permission and connectivity questions for
 * the logging library. The permission checks read the static context held by FileLogFactory, so on
 * API 23 and above that context must be set before they run. isNetAvailable consults the
 * network-state permission check first: when that permission is missing it reports the network as
 * available, and only otherwise does it query ConnectivityManager.
 */
package com.sf.andlib.log.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.sf.andlib.log.FileLogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.Adler32;
import java.util.zip.CheckedInputStream;

public class CheckUtil {

	/** The Constant TAG. */
	private static final String TAG = "CheckUtil";

	/**
	 * Gets the checksum.
	 *
	 * @param file
	 *            the file
	 * @return the checksum, or -1 on read failure
	 */
	public static long getChecksum(File file) {
		// Stays -1 if the file cannot be opened or read; Adler32 values are unsigned 32-bit, so a
		// real checksum is never negative and -1 stays distinguishable.
		long value = -1;
		FileInputStream fis = null;
		CheckedInputStream cis = null;
		try {
			fis = new FileInputStream(file);
			cis = new CheckedInputStream(fis, new Adler32());
			byte[] buf = new byte[2048];
			// The body is empty on purpose: each read through the CheckedInputStream feeds the
			// bytes into the Adler32, and the buffer contents are discarded.
			while (cis.read(buf) != -1) {
			}
			value = cis.getChecksum().getValue();
		} catch (IOException e) {
			Log.e(TAG, "getChecksum", e);
		} finally {
			HelpUtil.closeSilently(cis);
			HelpUtil.closeSilently(fis);
		}
		return value;
	}

	/**
	 * 网络是否可用（无网络状态权限时视为可用）
	 */
	public static boolean isNetAvailable(Context context) {
		
		
		if (checkNoNetAccessPermission()) {
			FileLogFactory.getDebugLoger().d(TAG, "无网络状态权限");
			
			// Without the permission the network cannot be queried, so callers are told to proceed
			// rather than be blocked.
			return true;
		}else{
			boolean isAvailable = false;
			try {
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				// getActiveNetworkInfo returns null when no network is active, which leaves the
				// result false.
				if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
					isAvailable = true;
				}
			} catch (Exception e) {
				Log.e(TAG, "getChecksum", e);
			}
			return isAvailable;
		}
		

	}

	/**
	 * 是否缺少SD卡写权限
	 */
	public static boolean checkNoSDcardPermission() {
		// Below API 23, permissions are granted at install time, so a missing permission is never
		// reported there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int result = FileLogFactory.sContext.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",
					android.os.Process.myPid(), android.os.Process.myUid());

			// PERMISSION_GRANTED is 0, so any other result (such as PERMISSION_DENIED, -1) counts
			// as missing.
			return (result != 0) ? true : false;
		}
		return false;

	}

	/**
	 * 是否缺少网络状态权限
	 */
	public static boolean checkNoNetAccessPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int result = FileLogFactory.sContext.checkPermission("android.permission.ACCESS_NETWORK_STATE",
					android.os.Process.myPid(), android.os.Process.myUid());

			return (result != 0) ? true : false;
		}
		return false;

	}

}
