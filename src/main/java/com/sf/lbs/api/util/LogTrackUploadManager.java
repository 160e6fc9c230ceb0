/*
 * Reads client log files for given days, keeps only lines that record a failed location upload,
 * rebuilds each as a MapLocation from the JSON after the line's first brace, and hands the whole
 * list to NetLocator in one submission. startLogLocUpload walks the requested date texts on a
 * background task, skips dates already stored in SharedPreferences, and stores each day whose
 * submission succeeds. startUploadFailLogFile parses and submits the single fail-log file in the
 * same way but records nothing. Both entry points share the uploadingLogLoc flag, and a start
 * request is ignored while it is set. destroy sets a flag that the day loop checks before each
 * date, and a regex parser for plain-text location lines is also provided.
 */
package com.sf.lbs.api.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sf.lbs.api.location.MapLocation;
import com.sf.lbs.api.location.MapLocationClientOption;
import com.sf.lbs.api.location.NetLocator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 Class：LogTrackUploadManager<br>
 Description：轨迹上报管理<br>
 */
public class LogTrackUploadManager implements NetLocator.LocateCallback {
    public static final String LOG_LOC_TRACK_MANAGER_PREFERENCE = "LogLocTrackManagerPreference";
    /**
     * Key for the set of yyyyMMdd date texts whose logs were submitted; the set is pruned to
     * entries younger than MAX_LOG_LIFE_DURATION each time a date is added.
     */
    public static final String PREF_KEY_UPLOADED_LOG_DATE_SET = "uploadedLogDateSet";
    public static final String PREF_KEY_UPLOADED_FAIL_LOG_DATE_SET = "uploadedFailLogDateSet";
    private static final String TAG = "LogTrackUploadManager";

    /**
     * 已上报的Client日志日期不再重新上报的最长时间，从客户端日志日期开始算
     */
    public static final long MAX_LOG_LIFE_DURATION = TimeUnit.DAYS.toMillis(30);
    /**
     * Volatile so the double-checked lock in getInstance sees a fully built instance.
     */
    private static volatile LogTrackUploadManager mLogTrackUploadManager;

    private final Context context;
    private final NetLocator netLocator;
    private MapLocationClientOption option;
    /**
     * Dates submitted successfully by the last run whose loop finished without an exception; null
     * until such a run ends.
     */
    private volatile Set<String> successDateSet;
    /**
     * Set by either start method and cleared when its task ends; while set, both start methods
     * return without doing anything.
     */
    private volatile boolean uploadingLogLoc;

    /**
     * Converts between eight-digit year-month-day texts and Date at local midnight, in both
     * directions, so a parsed date formats back to the same preference key.
     */
    private final SimpleDateFormat logDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    /**
     * Requires the stamp at the start of the line; hour, minute and second may have one or two
     * digits, matching the single-letter fields of locTimeFormat.
     */
    private final Pattern timePattern = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}\\s\\d{1,2}:\\d{1,2}:\\d{1,2}");
    /**
     * Group 1 is the provider, group 2 the latitude and group 3 the longitude; both numbers must
     * contain a decimal point.
     */
    private final Pattern latLngPattern = Pattern.compile("location:Location\\[(gps|network)\\s(\\d*\\.\\d*),(\\d*\\.\\d*)");
    /**
     * This and the next three patterns need a space on each side of key=value and capture the
     * value in group 1, which may be empty.
     */
    private final Pattern hAccPattern = Pattern.compile("\\shAcc=(\\d*\\.?\\d*)\\s");
    private final Pattern altitudePattern = Pattern.compile("\\salt=(\\d*\\.?\\d*)\\s");
    private final Pattern speedPattern = Pattern.compile("\\svel=(\\d*\\.?\\d*)\\s");
    private final Pattern bearingPattern = Pattern.compile("\\sbear=(\\d*\\.?\\d*)\\s");
    private final SimpleDateFormat locTimeFormat = new SimpleDateFormat("yyyy-MM-dd H:m:s", Locale.CHINA);
    /**
     * Read by the day loop before each date; once set, no further dates of a running batch are
     * submitted.
     */
    private volatile boolean isDestroyed = false;

    private LogTrackUploadManager(Context context) {
        this.context = context;
        netLocator = new NetLocator(context, this);
    }

    /**
     * The context passed on the first call builds the instance; contexts passed later are ignored.
     */
    public static LogTrackUploadManager getInstance(Context context) {
        if (mLogTrackUploadManager == null) {
            synchronized (LogTrackUploadManager.class) {
                if (mLogTrackUploadManager == null) {
                    mLogTrackUploadManager = new LogTrackUploadManager(context);
                }
            }
        }
        return mLogTrackUploadManager;
    }

    /**
     * Locations reported back by NetLocator are ignored; NetLocator is used here only to submit
     * batches.
     */
    @Override
    public void callback(MapLocation location) {
        // do nothing
    }

    /**
     * 获取上报成功的日志日期
     */
    public Set<String> getSuccessDateSet() {
        return successDateSet;
    }

    public boolean isUploadingLogLoc() {
        return uploadingLogLoc;
    }

    /**
     * 停止后续上报，并取消失败日志的上报任务
     */
    public void destroy() {
        // A running day loop notices this only at its next date, after any current two-minute
        // sleep has ended.
        isDestroyed = true;
        if (netLocator != null) {
            netLocator.cancelUploadFailLocFileTask();
        }
    }

    public void setOption(MapLocationClientOption option) {
        // Kept locally and forwarded to NetLocator, which performs the submissions.
        this.option = option;
        netLocator.setOption(option);
    }

    /**
     * 启动上报轨迹
     *
     * @param dateTextSet 需要上报的Client日志日期
     */
    public void startLogLocUpload(final Set<String> dateTextSet) {
        // Checks the flag shared with startUploadFailLogFile, so a day batch cannot start while
        // the fail-log task runs.
        if (uploadingLogLoc) {
            log("Log loc upload is ongoing, ignore new start request");
            return;
        }

        this.uploadingLogLoc = true;

        TaskManager.runTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // Collects this run's successes and replaces the field only after the loop
                    // ends; an exception keeps the previous value.
                    Set<String> successDateSet = new HashSet<>();
                    // 遍历所有未上报的日志文件
                    for (String newDateText : dateTextSet) {
                        // Re-read on every iteration so dates stored earlier in this run are seen,
                        // which also skips duplicates within dateTextSet.
                        Set<String> uploadedDateTextSet = getUploadedDateSet();
                        if (isDestroyed) {
                            log("LogTrackUploadManager is destroyed");
                            break;
                        }
                        if (uploadedDateTextSet.contains(newDateText)) {
                            log("Log content are uploaded already at date:" + newDateText);
                            continue;
                        }

                        // 按日期转换字符串为时间
                        Date newDate = logDateFormat.parse(newDateText);
                        // True only when the file exists and NetLocator accepted the list; a
                        // missing file or a failed submission leaves the date unrecorded, so a
                        // later run retries it.
                        if (uploadLogTrackOfDay(newDate)) {
                            successDateSet.add(newDateText);
                        }
                        // Two-minute pause after every attempted date, including failed ones and
                        // the last one; dates skipped as already uploaded do not wait.
                        Thread.sleep(120000L);
                    }
                    LogTrackUploadManager.this.successDateSet = successDateSet;
                } catch (Exception e) {
                    CommUtil.d(context, TAG, "异常-startLogLocUpload：" + CommUtil.getStackTrace(e));
                } finally {
                    // Cleared in finally so that an exception or an interrupted sleep still allows
                    // a new start.
                    uploadingLogLoc = false;
                }
            }
        });
    }

    //上报失败日志返回
    public void startUploadFailLogFile() {
        if (uploadingLogLoc) {
            log("Log loc upload is ongoing, ignore new start request");
            return;
        }
        uploadingLogLoc = true;
        TaskManager.runTask(new Runnable() {
                                @Override
                                public void run() {
                                    // The file is read and submitted again on every call; the
                                    // outcome is not stored anywhere.
                                    uploadFailLogTrackOfDay();
                                    uploadingLogLoc = false;
                                }
                            }
        );
    }

    private void log(String str) {
        CommUtil.d(context, TAG, str);
    }

    /**
     * 添加已上报的Client日志日期
     */
    private void addUploadedDate(String newDateText) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // Builds a fresh set rather than editing the one returned by getStringSet, then writes it
        // back whole.
        Set<String> uploadedDateSet = new HashSet<>();
        Set<String> oldDateTexts = sharedPreferences.getStringSet(PREF_KEY_UPLOADED_LOG_DATE_SET, new HashSet<String>());
        for (String uploadDateText : oldDateTexts) {
            try {
                Date uploadDate = logDateFormat.parse(uploadDateText);
                if (uploadDate != null) {
                    //只存30天内的数据
                    if ((System.currentTimeMillis() - uploadDate.getTime()) < MAX_LOG_LIFE_DURATION) {
                        uploadedDateSet.add(uploadDateText);
                    }
                }
            } catch (ParseException e) {
                // An unparsable stored entry is logged and left out of the rewritten set.
                CommUtil.d(context, TAG, "异常-addUploadedDate：" + CommUtil.getStackTrace(e));
            }
        }
        // Added after pruning, so the new date is kept even if it is already older than 30 days.
        uploadedDateSet.add(newDateText);
        sharedPreferences.edit().putStringSet(PREF_KEY_UPLOADED_LOG_DATE_SET, uploadedDateSet).apply();
    }

    /**
     * 查询已上报的Client日志日期
     */
    private Set<String> getUploadedDateSet() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // Returns a copy, so callers can change it without touching the stored preference.
        return new HashSet<>(sharedPreferences.getStringSet(PREF_KEY_UPLOADED_LOG_DATE_SET, new HashSet<String>()));
    }

    /**
     * 重置已上报的Client日志日期
     */
    public void resetUploadedDateSet() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // After the key is removed, every date counts as not uploaded on the next run.
        sharedPreferences.edit().remove(PREF_KEY_UPLOADED_LOG_DATE_SET).apply();
    }

    /**
     * 定位Log相关的SharedPreferences
     */
    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(LOG_LOC_TRACK_MANAGER_PREFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * 上报指定日期的定位log
     *
     * @return true 表示上报完成
     */
    private boolean uploadLogTrackOfDay(Date date) {
        File logFile = CommUtil.getLogFile(context, date);
        if (!logFile.exists()) {
            Log.v(TAG, String.format(Locale.US, "Client log file of %s does not exist", date.toString()));
            return false;
        }

        // Only lines marked as failed location uploads become points, through
        // extractLocationFromLogLine; all other lines are skipped.
        try (FileReader fileReader = new FileReader(logFile)) {
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            List<MapLocation> locationList = new ArrayList<>();
            String line;
            // One Bundle is shared by every point of the file, each carrying "coor" set to "gcj"
            // and "t" set to "re".
            Bundle locationExtra = new Bundle();
            locationExtra.putString("coor", "gcj");
            locationExtra.putString("t", "re");
            while ((line = bufferedReader.readLine()) != null) {
                MapLocation mapLocation = extractLocationFromLogLine(line);
                if (mapLocation != null) {
                    mapLocation.setExtras(locationExtra);
                    locationList.add(mapLocation);
                }
            }

            // The list is submitted even when empty, and the result alone decides whether the day
            // is recorded.
            if (!netLocator.submitUploadOneTime(locationList)) {
                return false;
            }
            // Formatting the Date gives the same text that startLogLocUpload parsed, and that text
            // is the stored key.
            addUploadedDate(logDateFormat.format(date));
            return true;
        } catch (Throwable e) {
            CommUtil.d(context, TAG, "异常-uploadLogTrackOfDay：" + CommUtil.getStackTrace(e));
            return false;
        }
    }

    /**
     * 上报上报失败日志文件
     */
    public void uploadFailLogTrackOfDay() {
        File logFile = CommUtil.getFailLogFile(context);
        if (!logFile.exists()) {
            log("UpLoadTrackFail logFile not exist");
            return;
        }

        try (FileReader fileReader = new FileReader(logFile)) {
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            List<MapLocation> locationList = new ArrayList<>();
            String line;
            Bundle locationExtra = new Bundle();
            locationExtra.putString("coor", "gcj");
            locationExtra.putString("t", "re");
            while ((line = bufferedReader.readLine()) != null) {
                MapLocation mapLocation = extractLocationFromLogLine(line);
                if (mapLocation != null) {
                    mapLocation.setExtras(locationExtra);
                    locationList.add(mapLocation);
                }
            }
            // The submission result is ignored, and the file is left in place for the next call.
            netLocator.submitUploadOneTime(locationList);
        } catch (Throwable e) {
            CommUtil.d(context, TAG, "异常-uploadFailLogTrackOfDay：" + CommUtil.getStackTrace(e));
        }
    }

    /**
     * 从日志中提取定位信息
     */
    public MapLocation extractLocationFromLogLine(String line) {
        // Null or empty lines and lines without the failure marker give null, so callers drop
        // them.
        if (TextUtils.isEmpty(line)) {
            return null;
        }

        if (!line.contains("upload fail locationMessage")) {
            return null;
        }
        return parseLocationFailLogLine(line);
    }

    //解析上报失败的数据
    public MapLocation parseLocationFailLogLine(String line) {
        try {
            // The JSON starts at the first '{'; without one, indexOf gives -1, substring throws,
            // and the catch below makes the method return null.
            String location = line.substring(line.indexOf("{"));
            JSONObject jsonObject = new JSONObject(location);
            // Missing keys are not errors: optString gives "", optLong gives 0 and optDouble gives
            // NaN, so a partial object still yields a point with those values.
            MapLocation mapLocation = new MapLocation(jsonObject.optString("providerName"));
            mapLocation.setTime(jsonObject.optLong("time"));
            mapLocation.setAccuracy((float) jsonObject.optDouble("accuracy"));
            mapLocation.setAltitude(jsonObject.optDouble("altitude"));
            mapLocation.setSpeed((float) jsonObject.optDouble("speed"));
            mapLocation.setBearing((float) jsonObject.optDouble("bear"));
            mapLocation.setLatitude(jsonObject.optDouble("lat"));
            mapLocation.setLongitude(jsonObject.optDouble("lng"));
            return mapLocation;
        } catch (Exception exception) {
            CommUtil.d(context, TAG, "异常-parseLocationFailLogLine：" + CommUtil.getStackTrace(exception));
        }
        return null;
    }

    //解析定位日志行
    public MapLocation parseLocationLogLine(String line) {
        // Parses the plain-text location format; the timestamp is required, coordinates are taken
        // when present, and each remaining field is optional.
        Date time = null;
        // Any line without "Location[gps" is labelled network, even if it names no provider.
        String provider = line.contains("Location[gps") ? "gps" : "network";
        Matcher timeMatcher = timePattern.matcher(line);
        if (timeMatcher.find()) {
            String timeString = timeMatcher.group(0);
            if (!TextUtils.isEmpty(timeString)) {
                try {
                    time = locTimeFormat.parse(timeString);
                } catch (Exception e) {
                    CommUtil.d(context, TAG, "异常-parseLocationLogLine-locTimeFormat：" + CommUtil.getStackTrace(e));
                }
            }
        }

        // A line without a leading timestamp, or with one locTimeFormat rejects, yields null.
        if (time == null) {
            return null;
        }

        MapLocation mapLocation = new MapLocation(provider);
        mapLocation.setTime(time.getTime());
        try {
            Matcher latLngMatcher = latLngPattern.matcher(line);
            // When the coordinate pattern is absent, latitude and longitude stay unset and the
            // point is still returned.
            if (latLngMatcher.find()) {
                String latitude = latLngMatcher.group(2);
                String longitude = latLngMatcher.group(3);
                mapLocation.setLatitude(Double.parseDouble(latitude));
                mapLocation.setLongitude(Double.parseDouble(longitude));
            }
        } catch (Exception e) {
            CommUtil.d(context, TAG, "异常-parseLocationLogLine-latLngPattern：" + CommUtil.getStackTrace(e));
            // A coordinate that fails to parse discards the whole line.
            return null;
        }

        // Optional location items below
        try {
            Matcher hAccMatcher = hAccPattern.matcher(line);
            if (hAccMatcher.find()) {
                String horizontalAcc = hAccMatcher.group(1);
                mapLocation.setAccuracy(Float.parseFloat(horizontalAcc));
            }
        } catch (Exception e) {
            CommUtil.d(context, TAG, "异常-parseLocationLogLine-hAccPattern：" + CommUtil.getStackTrace(e));
        }

        try {
            Matcher altitudeMatcher = altitudePattern.matcher(line);
            if (altitudeMatcher.find()) {
                String altitude = altitudeMatcher.group(1);
                mapLocation.setAltitude(Double.parseDouble(altitude));
            }
        } catch (Exception e) {
            CommUtil.d(context, TAG, "异常-parseLocationLogLine-altitudePattern：" + CommUtil.getStackTrace(e));
        }

        try {
            Matcher speedMatcher = speedPattern.matcher(line);
            if (speedMatcher.find()) {
                String speed = speedMatcher.group(1);
                mapLocation.setSpeed(Float.parseFloat(speed));
            }
        } catch (Exception e) {
            CommUtil.d(context, TAG, "异常-parseLocationLogLine-speedPattern：" + CommUtil.getStackTrace(e));
        }

        try {
            Matcher bearingMatcher = bearingPattern.matcher(line);
            if (bearingMatcher.find()) {
                String bearing = bearingMatcher.group(1);
                mapLocation.setBearing(Float.parseFloat(bearing));
            }
        } catch (Exception e) {
            CommUtil.d(context, TAG, "异常-parseLocationLogLine-bearingPattern：" + CommUtil.getStackTrace(e));
        }
        return mapLocation;
    }
}
