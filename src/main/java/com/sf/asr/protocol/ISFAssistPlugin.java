package com.sf.asr.protocol;

import java.util.Map;

/**
 * SFAssistPluginProxy forwards every method here unchanged to a wrapped implementation. No method
 * here removes a logger or observer once added, and nothing here states what happens on repeated
 * calls.
 */
public interface ISFAssistPlugin {

    /**
     * 设置日志打印实现
     * @param logger IASRLogger
     */
    void addAsrLogger(IASRLogger logger);

    /**
     * 添加asr 生命周期监听
     */
    void addAsrLifecycleObserver(AsrLifecycleObserver observer);

    /**
     * Add event message listener
     */
    void addEventMessageObserver(EventMessageObserver observer);

    /**
     * Initialize the ASR Plugin component
     *
     * @param params   Initialization Parameters
     * @param listener Callback listener
     */
    void init(Map<String, Object> params, InitStatusListener listener);

    /**
     * 认证是否成功
     *
     * @return boolean
     */
    boolean isAuthSuccess();

    /**
     * Start ASR listening
     *
     * @param callback Error callback
     */
    void startAsr(String intent, AsrExecErrorCallback callback);

    /**
     * Tts speech
     */
    void ttsSpeak(String text, TtsSpeakListener listener);


    /**
     * stop asr
     */
    void stop();

    /**
     * start dialog
     */
    void startDialog();

    /**
     * stop dialog
     */
    void stopDialog();

    /**
     * 指定资源变更
     */
    void updateVocabs(String destination, int mode, String vocabsList);

    /**
     * destroy asr
     */
    void destroy();
}
