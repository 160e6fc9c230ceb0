/*
 * Checked exception with a fixed message, thrown by SFAssistPluginManager when no plugin proxy
 * exists.
 */
package com.sf.asr;

public class RemoteVoiceAssistException extends Exception {
    public RemoteVoiceAssistException() {
        super("语音助手插件未启动");
    }
}
