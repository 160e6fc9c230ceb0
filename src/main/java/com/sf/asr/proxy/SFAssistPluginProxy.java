/*
 * Pass-through ISFAssistPlugin that forwards each call, with its arguments unchanged, to the
 * plugin given at construction and returns that plugin's result. It adds no checks or state of its
 * own, so any required call order is set by the wrapped plugin.
 */
package com.sf.asr.proxy;

import com.sf.asr.protocol.AsrExecErrorCallback;
import com.sf.asr.protocol.AsrLifecycleObserver;
import com.sf.asr.protocol.EventMessageObserver;
import com.sf.asr.protocol.IASRLogger;
import com.sf.asr.protocol.ISFAssistPlugin;
import com.sf.asr.protocol.InitStatusListener;
import com.sf.asr.protocol.TtsSpeakListener;

import java.util.Map;

public class SFAssistPluginProxy  implements ISFAssistPlugin {

    /**
     * Package-private and not final, so code in com.sf.asr.proxy can swap the target after
     * construction. If the target is null, every call throws NullPointerException.
     */
    ISFAssistPlugin mStub;

    /**
     * The target is stored without a null check.
     */
    public SFAssistPluginProxy(ISFAssistPlugin mStub) {
        this.mStub = mStub;
    }

    @Override
    public void addAsrLogger(IASRLogger logger) {
        mStub.addAsrLogger(logger);
    }

    @Override
    public void addAsrLifecycleObserver(AsrLifecycleObserver observer) {
        mStub.addAsrLifecycleObserver(observer);
    }

    @Override
    public void addEventMessageObserver(EventMessageObserver observer) {
        mStub.addEventMessageObserver(observer);
    }

    @Override
    public void init(Map<String, Object> params, InitStatusListener listener) {
        mStub.init(params,listener);
    }

    @Override
    public boolean isAuthSuccess() {
        return mStub.isAuthSuccess();
    }

    @Override
    public void startAsr(String intent, AsrExecErrorCallback callback) {
        mStub.startAsr(intent,callback);
    }

    @Override
    public void ttsSpeak(String text, TtsSpeakListener listener) {
        mStub.ttsSpeak(text,listener);
    }

    @Override
    public void stop() {
        mStub.stop();
    }

    @Override
    public void startDialog() {
        mStub.startDialog();
    }

    @Override
    public void stopDialog() {
        mStub.stopDialog();
    }

    @Override
    public void updateVocabs(String destination, int mode, String vocabsList) {
        // mode is forwarded without validation; the UpdateVocabsMode constants are the values
        // defined for it.
        mStub.updateVocabs(destination,mode,vocabsList);
    }

    @Override
    public void destroy() {
        mStub.destroy();
    }
}
