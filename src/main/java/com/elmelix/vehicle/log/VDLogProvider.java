/*
 * Hands VDLogger the FileLog it writes to; VDLogger asks for it again on every log call.
 */
package com.elmelix.vehicle.log;

import com.sf.andlib.log.FileLog;

public interface VDLogProvider {
    FileLog getLogger();
}
