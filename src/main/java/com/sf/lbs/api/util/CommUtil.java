package com.sf.lbs.api.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Helpers of the location SDK: the trace log (one file a day, "loc_yyyyMMdd.log" under
 * {@code <sd>/<package>/log}), the logs of failed uploads, device id, number rounding and the
 * WGS-84 to GCJ-02 transform.
 */
public class CommUtil {

    private static final String TAG = "CommUtil";

    /** Also echo each log line to logcat. */
    public static boolean DEBUG = false;

    private static final String FAIL_LOG_NAME = "trackFail.log";
    private static final String FAIL_STEP_LOG_NAME = "stepFail.log";
    private static final int KEEP_LOG_DAYS = 7;

    public static void d(Context context, String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
        if (context == null) {
            return;
        }
        append(getLogFile(context, new Date()), tag, msg);
    }

    public static String getStackTrace(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /** The device id the track server knows this phone by (kept once made). */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(context);
        String id = prefs.getString("gis_device_id");
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        prefs.putString("gis_device_id", id);
        return id;
    }

    public static String getLogPath(Context context) {
        File dir = new File(sdPath(context), context.getPackageName() + File.separator + "log");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String dateToNormalLogFileNameStr(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(date);
    }

    public static File getLogFile(Context context, Date date) {
        return new File(getLogPath(context), "loc_" + dateToNormalLogFileNameStr(date) + ".log");
    }

    public static File getFailLogFile(Context context) {
        return new File(getLogPath(context), FAIL_LOG_NAME);
    }

    public static File getFailStepLogFile(Context context) {
        return new File(getLogPath(context), FAIL_STEP_LOG_NAME);
    }

    /** Adds a failed location upload to the fail log, which a later retry reads back. */
    public static void upLoadTrackFail(Context context, String tag, String msg) {
        append(getFailLogFile(context), tag, msg);
    }

    public static void uploadStepFail(Context context, String tag, String msg) {
        append(getFailStepLogFile(context), tag, msg);
    }

    /** Deletes day logs older than a week. */
    public static void clearOldLog(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -KEEP_LOG_DAYS);
        String oldest = "loc_" + dateToNormalLogFileNameStr(calendar.getTime()) + ".log";
        File[] files = new File(getLogPath(context)).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith("loc_") && name.compareTo(oldest) < 0) {
                file.delete();
            }
        }
    }

    /** Deletes fail logs last written more than a week ago. */
    public static void clearUploadFailLog(Context context) {
        long limit = System.currentTimeMillis() - KEEP_LOG_DAYS * 24L * 3600_000L;
        for (File file : new File[]{getFailLogFile(context), getFailStepLogFile(context)}) {
            if (file.exists() && file.lastModified() < limit) {
                file.delete();
            }
        }
    }

    /** Compresses a request body with "deflate" or "gzip"; null on failure. */
    public static byte[] compress(String args, String type) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            java.io.OutputStream zip = "gzip".equalsIgnoreCase(type) ? new GZIPOutputStream(out)
                    : new DeflaterOutputStream(out);
            zip.write(args.getBytes(StandardCharsets.UTF_8));
            zip.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    public static String encode(byte[] buf) {
        return Base64.encodeToString(buf, Base64.NO_WRAP);
    }

    public static double getDouble(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static float getFloat(float value, int scale) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    /** A "yyyy-MM-dd HH:mm:ss" time (as Baidu gives it) in milliseconds; now when it can't be read. */
    public static long getTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    /** Whether two points lie within offset degrees of each other in both axes. */
    public static boolean isEqual(double curLon, double curLat, double lastLon, double lastLat, double offset) {
        return Math.abs(curLon - lastLon) <= offset && Math.abs(curLat - lastLat) <= offset;
    }

    /** Calls a boolean setter that older SDK versions may lack; absent means nothing happens. */
    public static void setBooleanArgMethod(Context context, Object target, String methodName, boolean value) {
        try {
            Method method = target.getClass().getMethod(methodName, boolean.class);
            method.invoke(target, value);
        } catch (Exception e) {
            d(context, TAG, methodName + " not supported: " + e);
        }
    }

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /** WGS-84 to GCJ-02; points outside China are returned unchanged. Returns {lat, lon}. */
    public static double[] transform(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lon};
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    private static String sdPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }

    private static synchronized void append(File file, String tag, String msg) {
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())
                    + " " + tag + ": " + msg + "\n");
        } catch (Exception ignored) {
            // logging must never break a location job
        }
    }
}
