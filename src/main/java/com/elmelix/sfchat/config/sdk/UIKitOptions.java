package com.elmelix.sfchat.config.sdk;

/**
 * Options of the chat UI kit.
 */
public class UIKitOptions {
    /** Folder for the app's images, audio and logs. */
    public String appCacheDir;
    /** True when only the chat room is used (no contacts). */
    public boolean independentChatRoom = false;
}
