/*
 * Forwards the plugin's IASRLogger calls to the host's static ASRLogger.
 */
package com.sf.asr;

import com.sf.asr.logger.ASRLogger;
import com.sf.asr.protocol.IASRLogger;

public class HostLogger implements IASRLogger {
    @Override
    public void d(String logText) {
        ASRLogger.d(logText);
    }

    @Override
    public void e(String logText, Throwable tr) {
        // Only logText is passed on, and the Throwable is dropped.
        ASRLogger.e(logText);
    }

    @Override
    public void e(String logText) {
        ASRLogger.e(logText);
    }
}
