package com.elmelix.log;

/**
 * Supplies the logger that PrintLogger writes to (the cloud-print SDK's log, set by its init).
 */
public interface LoggerProvider {

    ILogger get();
}
