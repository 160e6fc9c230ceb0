/*
 * Callback passed to startAsr to receive an error code and message.
 */
package com.sf.asr.protocol;

/**
 * 消息传输错误回调
 */
public interface AsrExecErrorCallback {

    void onError(int code,String message);
}
