package com.sf.asr.protocol;

/**
 * In AsrLifecycleObserverDispatcher, an observer whose onFinish returns true is removed
 * afterwards. shouldDisableWakeupOnFinish there is true if any registered observer returns true.
 */
public interface AsrLifecycleObserver {
    /**
     * Called when a wake-up word is detected.
     * @param data The detected wake-up word.
     */
    void onWakeUp(String data);

    /**
     * Called when speech is being output.
     * @param text The output speech text.
     */
    void onOutput(String text);

    /**
     * Called when text is recognized from speech input.
     * @param text The recognized text from speech input.
     */
    void onTextRecognized(String text);

    /**
     * Called when the speech recognition process is finished.
     * @param code Return a status code.
     * @param msg Return a message corresponding to the status code.
     * @return True indicates that listeners should be cleared, and false indicates that they should not be cleared.
     */
    boolean onFinish(int code, String msg);

    /**
     * Called when an error occurs during the speech recognition process.
     * @param code Return a status code.
     * @param msg Return a message corresponding to the status code.
     */
    void onError(int code, String msg);

    /**
     * Called when the state of speech recognition changes.
     * @param isContinue True for continuous speech recognition.
     */
    void onStateChange(boolean isContinue);

    /**
     * Determines whether to disable wake-up functionality after recognition.
     * @return True means disabling wake-up; otherwise, it should not be disabled.
     */
    boolean shouldDisableWakeupOnFinish();
}
