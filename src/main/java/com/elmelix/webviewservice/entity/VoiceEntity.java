package com.elmelix.webviewservice.entity;

/**
 * Result of voicebyandroid: the path of the recorded voice.
 */
public class VoiceEntity {

    private String voicePath;

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

}
