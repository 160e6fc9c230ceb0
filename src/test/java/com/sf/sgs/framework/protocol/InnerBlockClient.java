package com.sf.sgs.framework.protocol;

import com.sf.asr.protocol.AsrExecErrorCallback;
import com.sf.asr.protocol.AsrLifecycleObserver;
import com.sf.asr.protocol.EventMessageObserver;
import com.sf.asr.protocol.IASRLogger;
import com.sf.asr.protocol.ISFAssistPlugin;
import com.sf.asr.protocol.InitStatusListener;
import com.sf.asr.protocol.QueryExecFeedback;
import com.sf.asr.protocol.TtsSpeakListener;

import java.util.Map;

/**
 * Test fixture: the entry class a voice-assistant plug-in ships. Its "assist" block is a plug-in
 * that keeps what the host hands it and, on init, asks the host's native API "queryOrder".
 */
public class InnerBlockClient {
    public static Map<String, Object> initParams;
    public static String feedback;

    public boolean onCreate(ClassLoader classLoader, Map config, Object... param) {
        return true;
    }

    public Object getBlockProxy(String className, Map classDef, Object... param) {
        return "assist".equals(className) ? new Plugin() : null;
    }

    static class Plugin implements ISFAssistPlugin {
        private EventMessageObserver observer;

        @Override public void addAsrLogger(IASRLogger logger) { }
        @Override public void addAsrLifecycleObserver(AsrLifecycleObserver observer) { }
        @Override public void addEventMessageObserver(EventMessageObserver observer) { this.observer = observer; }

        @Override
        public void init(Map<String, Object> params, InitStatusListener listener) {
            initParams = params;
            if (observer.getNativeApis().contains("queryOrder")) {
                observer.onQuery("queryOrder", "{\"waybillNo\":\"SF1234567890122\"}", new QueryExecFeedback() {
                    @Override public void feedbackObj(String code, String content) { feedback = code + ":" + content; }
                    @Override public void feedbackArray(String code, String content) { }
                });
            }
            listener.onInitSuccess("device-1");
        }

        @Override public boolean isAuthSuccess() { return false; }
        @Override public void startAsr(String intent, AsrExecErrorCallback callback) { }
        @Override public void ttsSpeak(String text, TtsSpeakListener listener) { }
        @Override public void stop() { }
        @Override public void startDialog() { }
        @Override public void stopDialog() { }
        @Override public void updateVocabs(String destination, int mode, String vocabsList) { }
        @Override public void destroy() { }
    }
}
