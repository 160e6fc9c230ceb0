/*
 * Static wrappers around the plugin manager singleton that keep RemoteVoiceAssistException from
 * reaching callers. Calls that report no result only log the exception. startAsr and ttsSpeak
 * instead turn it into a -1 code passed to the supplied callback, so those callers learn of the
 * failure the same way as any other error.
 */
package com.elmelix.assist.entry;

import com.sf.asr.RemoteVoiceAssistException;
import com.sf.asr.SFAssistPluginManager;
import com.sf.asr.protocol.AsrExecErrorCallback;
import com.sf.asr.protocol.TtsSpeakListener;
import com.elmelix.assist.log.SFAssistLogger;

/**
 * Description: 语音插件入口封装，
 * 所有语音插件模块API交互入口 ，从这里调度
 */
public class SafetyAssistManager {



    public static boolean isAuthSuccess() {
        return SFAssistPluginManager.getInstance().isAuthSuccess();
    }


    public static void startDialog() {
        try {
            SFAssistPluginManager.getInstance().startDialog();
        } catch (RemoteVoiceAssistException e) {
            SFAssistLogger.e("startDialog " + e.getMessage());
        }
    }

    public static void startAsr(String offline, AsrExecErrorCallback callback) {
        try {
            SFAssistPluginManager.getInstance().startAsr(offline, callback);
        } catch (RemoteVoiceAssistException e) {
            // Callers see a start failure as error code -1 together with the exception message.
            callback.onError(-1, e.getMessage());
        }
    }

    public static void ttsSpeak(String msg, TtsSpeakListener callback) {
        try {
            SFAssistPluginManager.getInstance().ttsSpeak(msg, callback);
        } catch (RemoteVoiceAssistException e) {
            // The failure is reported through onComplete, so the listener receives a completion
            // with code -1 instead of an exception.
            callback.onComplete(-1, e.getMessage());
        }
    }

    public static void stopDialog() {
        try {
            SFAssistPluginManager.getInstance().stopDialog();
        } catch (RemoteVoiceAssistException e) {
            SFAssistLogger.e("stopDialog " + e.getMessage());
        }
    }

    public static void stop() {
        try {
            SFAssistPluginManager.getInstance().stop();
        } catch (RemoteVoiceAssistException e) {
            SFAssistLogger.e("stop " + e.getMessage());
        }
    }

    public static void updateVocabs(String key, int type, String vocabs) {
        try {
            SFAssistPluginManager.getInstance().updateVocabs(key, type, vocabs);
        } catch (RemoteVoiceAssistException e) {
            SFAssistLogger.e("updateVocabs " + e.getMessage());
        }
    }


}
