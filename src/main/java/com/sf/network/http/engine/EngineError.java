package com.sf.network.http.engine;

/** Why the engine failed a task. */
public enum EngineError {
    ERROR_UNKNOWN,
    ERROR_MALFORMEDURL,
    ERROR_SERVER,
    ERROR_UNKNOWN_RESPONSE,
    ERROR_DOWNLOAD,
    ERROR_CANCEL,
    ERROR_BAD_NET,
    ERROR_WEAK_NET,
    ERROR_NET_UNABLE
}
