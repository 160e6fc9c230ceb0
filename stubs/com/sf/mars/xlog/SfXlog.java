/*
 * Stand-in for the native xlog appender of the binary SF Mars SDK (libsfpushxlog): a plain Java file
 * appender that writes one text line per log call to <logDir>/<prefix>_<yyyyMMdd>.xlog.
 */
package com.sf.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SfXlog implements SfLog.LogImp {

    private static final String[] LEVELS = {"V", "D", "I", "W", "E"};

    private static String sLogDir;
    private static String sPrefix;

    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir,
                                                 String nameprefix, String pubkey) {
        sLogDir = logDir;
        sPrefix = nameprefix;
        new File(logDir).mkdirs();
    }

    /** Console output goes through logcat (SfLog), which is always on here. */
    public static void setConsoleLogOpen(boolean isOpen) {
    }

    @Override
    public synchronized void log(int level, String tag, String msg) {
        if (sLogDir == null) {
            return;
        }
        Date now = new Date();
        File file = new File(sLogDir, sPrefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".xlog");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + " "
                    + LEVELS[Math.max(0, Math.min(level, 4))] + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
            // the log line is lost, as with a full disk
        }
    }

    @Override
    public synchronized void appenderClose() {
        sLogDir = null;
    }
}
