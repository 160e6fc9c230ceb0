/*
 * Accepts non-empty regular files whose names parse as a timestamp in PATTERN_DATETIME_FILENAME,
 * that FYHelpUtil.isDaysAgo does not flag for existDays, and that fall inside an optional time
 * window.
 */
package com.elmelix.basestore.sflog.log.upload;

import com.elmelix.basestore.sflog.log.util.FYHelpUtil;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FYLogFileFilter implements FileFilter {
    public static final String PATTERN_DATETIME_FILENAME = "yyyy-MM-dd'_'HH-mm-ss'_'SSS'.log'";
    private static final String TAG = "LogFileFilter";
    private SimpleDateFormat dateFormat = new SimpleDateFormat(PATTERN_DATETIME_FILENAME);
    private long startMills;
    private long endMills;
    private int existDays;

    public FYLogFileFilter() {
    }

    public FYLogFileFilter(long startMills, long endMills, int existDays) {
        this.startMills = startMills;
        this.endMills = endMills;
        this.existDays = existDays;
    }

    @Override
    public boolean accept(File pathname) {
        try {
            if (pathname.isDirectory()) return false;
            // A name that does not match throws ParseException, which is caught below, so the file
            // is rejected.
            Date old = dateFormat.parse(pathname.getName());
            if (old == null) return false;
            if (pathname.isFile()
                    && pathname.length() > 0) {
                if (FYHelpUtil.isDaysAgo(old, existDays)) return false; //根据存在天数，过滤日志
                // The window applies only when both bounds are positive and ordered, with
                // inclusive ends: for 1000..2000 a stamp of 2000 passes and 2001 fails. The
                // no-argument constructor leaves both at zero, so only the age check runs.
                if (startMills > 0 && endMills > 0 && endMills > startMills) {
                    if (old.getTime() < startMills || old.getTime() > endMills) {
                        return false;
                    }
                }
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
