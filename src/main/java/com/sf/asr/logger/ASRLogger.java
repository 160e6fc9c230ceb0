/*
 * Static logging facade. Each call looks up the current ILogger from a replaceable provider and
 * forwards to it. A shared debug flag, on by default, is read by DefaultLogger. d and e do not
 * check the flag themselves.
 */
package com.sf.asr.logger;

public class ASRLogger {

    private static boolean isDebug = true;
    private static LoggerProvider sProvider = new LoggerProvider() {
        private final ILogger logger = new DefaultLogger();
        @Override
        public ILogger get() {
            return logger;
        }
    };

    public static void setDebug(boolean debug) {
        isDebug = debug;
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
     * A null provider is ignored, so the current one stays in place.
     */
    public static void setLoggerProvider(LoggerProvider provider) {
        if (provider == null){
            return;
        }
        sProvider = provider;
    }

}
