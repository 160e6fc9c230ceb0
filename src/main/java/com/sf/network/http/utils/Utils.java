package com.sf.network.http.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Small helpers of the HTTP SDK: cache file names and the app-private response copies. */
public final class Utils {

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private Utils() {
    }

    /** MD5 hex of the key, usable as a file name. */
    public static String hashKey(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(String.valueOf(key).hashCode());
        }
    }

    public static boolean isFileExist(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName).exists();
    }

    public static void writeStringToFile(Context context, String fileName, String content) {
        OutputStream out = null;
        try {
            out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    public static String readStringFromFile(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.openFileInput(fileName);
            return readAll(in);
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static String readStringFromAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            return readAll(in);
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }

    public static Handler getUiHandler() {
        return UI_HANDLER;
    }

    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 1;
        }
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }
}
