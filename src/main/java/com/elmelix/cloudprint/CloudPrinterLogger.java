/*
 * Process-wide logger that adapts ILogger calls to the file logger registered under the tag
 * "cloudPrint". Its own d and e methods forward to the same proxy, and getPrintLoggerProxy hands
 * that proxy out wherever an ILogger is wanted.
 */
package com.elmelix.cloudprint;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.log.ILogger;

/**
 * 日志助手
 */

public class CloudPrinterLogger {
    private static final String TAG = "cloudPrint";

    private static class BLEPrinterLoggerHolder {
        /**
         * The holder class is initialized on the first getInstance call, and JVM class
         * initialization guarantees that exactly one instance is created.
         */
        private static final CloudPrinterLogger INSTANCE = new CloudPrinterLogger();
    }

    public static CloudPrinterLogger getInstance() {
        return CloudPrinterLogger.BLEPrinterLoggerHolder.INSTANCE;
    }

    ILogger printLoggerProxy = new ILogger() {

        @Override
        public void d(String msg) {
            getFileLog().d(msg);
        }

        @Override
        public void e(String msg, Throwable tr) {
            // FileLog takes the throwable first, so the arguments are swapped here.
            getFileLog().e(tr, msg);
        }

        @Override
        public void e(String msg) {
            getFileLog().e(msg);
        }
    };

    private CloudPrinterLogger() {
    }

    public void d(String msg) {
        printLoggerProxy.d(msg);
    }

    public void e(String msg, Throwable tr) {
        printLoggerProxy.e(msg, tr);
    }

    public void e(String msg) {
        printLoggerProxy.e(msg);
    }


    public ILogger getPrintLoggerProxy() {
        return printLoggerProxy;
    }

    FileLog getFileLog() {

        // The logger is looked up from the factory on every call.
        return FileLogFactory.get(TAG);

    }

}
