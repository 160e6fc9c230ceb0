/*
 * Supplies the ILogger that ASRLogger looks up on every log call.
 */
package com.sf.asr.logger;

public interface LoggerProvider {
    ILogger get();
}
