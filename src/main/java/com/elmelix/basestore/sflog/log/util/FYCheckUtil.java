/*
 * Utility checks used by the logging code: an Adler-32 checksum of a file, whether a network
 * connection is usable, and whether storage-write or network-state permission is missing. The
 * permission checks read FileLogFactory.sContext, so that context must be set before they are
 * called. isNetAvailable runs the network-state permission check first.
 */
package com.elmelix.basestore.sflog.log.util;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.sf.andlib.log.FileLogFactory;
import com.sf.andlib.log.util.HelpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.Adler32;
import java.util.zip.CheckedInputStream;

/**
 * 校验工具类
 */
public class FYCheckUtil {

    private static final String TAG = "CheckUtil";

    /**
     * 计算校验和
     */
    public static long getChecksum(File file) {
        // Both streams start as null so the finally block can close whatever was opened before a
        // failure.
        FileInputStream stream = null;
        CheckedInputStream check = null;
        try {
            stream = new FileInputStream(file);
            check = new CheckedInputStream(stream, new Adler32());
            byte[] buffer = new byte[2048];
            // The loop only drains the file; CheckedInputStream updates the Adler32 with every
            // byte read, so an empty file gives Adler-32's initial value of 1.
            while (check.read(buffer) != -1) {
            }
            return check.getChecksum().getValue();
        } catch (IOException e) {
            Log.e(TAG, "getChecksum", e);
        } finally {
            HelpUtil.closeSilently(check);
            HelpUtil.closeSilently(stream);
        }
        // Reached only after an IOException. Adler32 values fit in 32 unsigned bits, so -1 never
        // collides with a real checksum.
        return -1;
    }

    public static boolean isNetAvailable(Context context) {

        // Without ACCESS_NETWORK_STATE the connectivity query cannot be made, so the method
        // reports the network as available instead of blocking the caller.
        if(checkNoNetAccessPermission()){
            FileLogFactory.getDebugLoger().d(TAG,"无网络状态权限");
            return true;
        }

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, which returns false.
            return networkInfo != null && networkInfo.isAvailable();
        } catch (Exception e) {
            Log.e(TAG, "getChecksum", e);
        }
        return false;
    }

    public static boolean checkNoSDcardPermission(){
        // Below Android M, permissions are granted at install time, so the method returns false
        // (not missing).
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int rest = FileLogFactory.sContext.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, android.os.Process.myPid(),android.os.Process.myUid());
            // checkPermission returns 0 (PERMISSION_GRANTED) when granted; any other value counts
            // as missing.
            if (rest != 0) return true;
        }
        return false;
    }

    public static boolean checkNoNetAccessPermission(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int rest = FileLogFactory.sContext.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, android.os.Process.myPid(),android.os.Process.myUid());
            if (rest != 0) return true;
        }
        return false;
    }
}
