/*
 * Stand-in for the block client inside the "FengYuanVoiceAssist" voice plug-in (a speech engine, which can't
 * be had), written from the host's calls only: InnerBlockManager creates it by name through the plug-in's
 * class loader, and SFAssistPluginManager asks it for the "assist" block. The engine keeps the observers the host
 * hands it; it recognises and speaks nothing. Its
 * device authorisation always refuses: the host passes only placeholder product keys.
 */
package com.sf.sgs.framework.protocol;

import com.sf.asr.ErrorConfig;
import com.sf.asr.protocol.AsrExecErrorCallback;
import com.sf.asr.protocol.AsrLifecycleObserver;
import com.sf.asr.protocol.EventMessageObserver;
import com.sf.asr.protocol.IASRLogger;
import com.sf.asr.protocol.ISFAssistPlugin;
import com.sf.asr.protocol.InitStatusListener;
import com.sf.asr.protocol.TtsSpeakListener;

import java.util.Map;

public class InnerBlockClient implements IBlock {
    private static volatile Engine sEngine;

    /** The engine of the last block asked for, as the plug-in holds it. */
    public static Engine engine() {
        return sEngine;
    }

    @Override
    public boolean onCreate(ClassLoader classLoader, Map config, Object... param) {
        return true;
    }

    @Override
    public Object getBlockProxy(String className, Map classDef, Object... param) {
        if (!"assist".equals(className)) {
            return null;
        }
        sEngine = new Engine();
        return sEngine;
    }

    public static class Engine implements ISFAssistPlugin {
        private AsrLifecycleObserver lifecycleObserver;
        private EventMessageObserver eventObserver;

        public AsrLifecycleObserver lifecycleObserver() {
            return lifecycleObserver;
        }

        public EventMessageObserver eventObserver() {
            return eventObserver;
        }

        @Override
        public void addAsrLogger(IASRLogger logger) {
        }

        @Override
        public void addAsrLifecycleObserver(AsrLifecycleObserver observer) {
            lifecycleObserver = observer;
        }

        @Override
        public void addEventMessageObserver(EventMessageObserver observer) {
            eventObserver = observer;
        }

        @Override
        public void init(Map<String, Object> params, InitStatusListener listener) {
            listener.onInitFail(ErrorConfig.Code.ASR_AUTH_FAIL, ErrorConfig.Message.ASR_AUTH_FAIL);
        }

        @Override
        public boolean isAuthSuccess() {
            return false;
        }

        @Override
        public void startAsr(String intent, AsrExecErrorCallback callback) {
            callback.onError(ErrorConfig.Code.ASR_AUTH_FAIL, ErrorConfig.Message.ASR_AUTH_FAIL);
        }

        @Override
        public void ttsSpeak(String text, TtsSpeakListener listener) {
            listener.onComplete(ErrorConfig.Code.ASR_AUTH_FAIL, text);
        }

        @Override
        public void stop() {
        }

        @Override
        public void startDialog() {
        }

        @Override
        public void stopDialog() {
        }

        @Override
        public void updateVocabs(String destination, int mode, String vocabsList) {
        }

        @Override
        public void destroy() {
        }
    }
}
