/*
 * Static logging facade: each call asks the current provider for an ILogger and forwards the
 * message to it. The provider starts out wrapping a single DefaultLogger and can be replaced
 * through setLoggerProvider. The isDebug flag is shared state that DefaultLogger reads, so
 * setDebug(false) silences that default logger, while a replacement logger only obeys it if it
 * checks isDebug itself.
 */
package com.elmelix.log;

/**
 *
 * 公用日志工具类
 */
public class PrintLogger {
    private static boolean isDebug = true;
    private static LoggerProvider sProvider = new LoggerProvider() {
        private final ILogger logger = new DefaultLogger();//默认使用android.util.Log打印日志
        @Override
        public ILogger get() {
            return logger;
        }
    };

    public static void setDebug(boolean isDebug) {
        PrintLogger.isDebug = isDebug;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void d(String msg) {
        sProvider.get().d(msg);
    }

    public static void e(String err, Throwable throwable) {
        sProvider.get().e(err, throwable);
    }

    public static void e(String err) {
        sProvider.get().e(err);
    }


    /**
     * 设置日志提供者，传入null时忽略
     */
    public static void setLoggerProvider(LoggerProvider provider) {
        // Null is ignored, so sProvider keeps a non-null value and the forwarding methods above
        // can always call get on it.
        if (provider == null) {
            return;
        }
        PrintLogger.sProvider = provider;
    }
}
