/*
 * Names for the voice assistant plugin and its entry key.
 */
package com.sf.asr;

public interface AsrPluginConfig {
    String PLUGIN_NAME = "FengYuanVoiceAssist";
    String VOICE_ASSIST_ENTRY = "assist";
}
