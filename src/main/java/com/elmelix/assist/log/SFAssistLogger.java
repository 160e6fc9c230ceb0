/*
 * Routes the speech library's log output into a file logger supplied by the host. init stores the
 * provider and installs an ILogger adapter into ASRLogger whose calls come back to the static d
 * and e methods here. Every message is prefixed with the tag. Until init runs, or while the
 * provider is null, all logging calls return without doing anything.
 */
package com.elmelix.assist.log;

import com.sf.asr.logger.ASRLogger;
import com.sf.asr.logger.ILogger;
import com.sf.asr.logger.LoggerProvider;

/**
 * ASR Log
 */

public class SFAssistLogger {

    private static final String TAG = "[SF_ASSIST]";
    /**
     * Provider set by init. The static methods check it for null before every write.
     */
    private static SFAssistLogProvider mProvider;

    public static void init(SFAssistLogProvider provider) {
        mProvider = provider;
        // The adapter is created once per init call. get hands back the same instance every time.
        ASRLogger.setLoggerProvider(new LoggerProvider() {

            final ILogger mLogger = new ILogger() {
                @Override
                public void d(String msg) {
                    SFAssistLogger.d(msg);
                }

                @Override
                public void i(String msg) {
                    // Info messages are written through d, so they land at debug level in the
                    // file.
                    SFAssistLogger.d(msg);
                }

                @Override
                public void e(String err, Throwable throwable) {
                    SFAssistLogger.e(err);
                    SFAssistLogger.e(throwable);
                }

                @Override
                public void e(String err) {
                    SFAssistLogger.e(err);
                }
            };

            @Override
            public ILogger get() {
                return mLogger;
            }
        });
    }

    public static void d(String msg) {
        if (mProvider == null) {
            return;
        }
        mProvider.getLogger().d(TAG + msg);
    }

    public static void e(String msg) {
        if (mProvider == null) {
            return;
        }
        mProvider.getLogger().e(TAG + msg);
    }

    public static void e(Throwable throwable) {
        if (mProvider == null) {
            return;
        }
        // A null throwable logs only the tag. A throwable without a message appends "null", since
        // string concatenation renders a null reference that way.
        mProvider.getLogger().e(TAG + (throwable == null ? "" : throwable.getMessage()));
    }
}
