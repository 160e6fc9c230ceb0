package com.elmelix.identification.util;

import com.sf.andlib.log.FileLog;

/**
 * Supplies the FileLog that FaceLogger writes to; it is asked for again on every log call.
 */
public interface FaceLogProvider {
    FileLog getLogger();
}
