package com.sf.asr.protocol;

/**
 * Tts speech operation callback
 *
 */
public interface TtsSpeakListener {

    /**
     * Reports completion with an index and the text it refers to.
     */
    void onComplete(int index,String text);
}
