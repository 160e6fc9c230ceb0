/*
 * Declares the single hook through which the assistant logger obtains its file logger.
 */
package com.elmelix.assist.log;

import com.sf.andlib.log.FileLog;

/**
 * 日志接口
 */
public interface SFAssistLogProvider {
    FileLog getLogger();
}
