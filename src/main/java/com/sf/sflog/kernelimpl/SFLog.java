package com.sf.sflog.kernelimpl;

import com.sf.sflog.callback.IUploadCallback;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The file log of one module: lines are appended to a file named after the time it was opened
 * ({@code yyyy-MM-dd_HH-mm-ss_SSS.log}) in the module's directory. A manual upload closes the
 * current file so that it can be collected, and the next line opens a new one.
 */
public class SFLog {
    private static final String PATTERN_FILENAME = "yyyy-MM-dd'_'HH-mm-ss'_'SSS'.log'";
    private static final String PATTERN_LINE = "yyyy-MM-dd HH:mm:ss.SSS";

    private final File dir;
    private Writer writer;

    public SFLog(File dir) {
        this.dir = dir;
    }

    public synchronized void d(String msg) {
        try {
            if (writer == null) {
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String name = new SimpleDateFormat(PATTERN_FILENAME, Locale.US).format(new Date());
                writer = new FileWriter(new File(dir, name), true);
            }
            writer.write(new SimpleDateFormat(PATTERN_LINE, Locale.US).format(new Date()) + " " + msg + "\n");
            writer.flush();
        } catch (IOException e) {
            close();
        }
    }

    public void manualTriggerUpload(IUploadCallback callback) {
        close();
        if (callback != null) {
            callback.finish();
        }
    }

    private synchronized void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }
}
