/*
 * Stand-in for the RePlugin plug-in host (Qihoo 360), written from the program's calls only. It keeps a
 * real catalogue of installed plug-in files in the app's files folder; it loads no plug-in code: a
 * plug-in's classes and components resolve through the host, as with "use host class if not found".
 */
package com.qihoo360.replugin;

/**
 * The host's settings, made by the Application's createConfig().
 */
public class RePluginConfig {
    private RePluginEventCallbacks eventCallbacks;
    private boolean verifySign = true;
    private boolean useHostClassIfNotFound;
    private boolean moveFileWhenInstalling = true;
    private boolean optimizeArtLoadDex;

    public RePluginConfig setEventCallbacks(RePluginEventCallbacks eventCallbacks) {
        this.eventCallbacks = eventCallbacks;
        return this;
    }

    public RePluginEventCallbacks getEventCallbacks() {
        return eventCallbacks;
    }

    public RePluginConfig setVerifySign(boolean verifySign) {
        this.verifySign = verifySign;
        return this;
    }

    public boolean getVerifySign() {
        return verifySign;
    }

    public RePluginConfig setUseHostClassIfNotFound(boolean useHostClassIfNotFound) {
        this.useHostClassIfNotFound = useHostClassIfNotFound;
        return this;
    }

    public boolean isUseHostClassIfNotFound() {
        return useHostClassIfNotFound;
    }

    public RePluginConfig setMoveFileWhenInstalling(boolean moveFileWhenInstalling) {
        this.moveFileWhenInstalling = moveFileWhenInstalling;
        return this;
    }

    public boolean isMoveFileWhenInstalling() {
        return moveFileWhenInstalling;
    }

    public RePluginConfig setOptimizeArtLoadDex(boolean optimizeArtLoadDex) {
        this.optimizeArtLoadDex = optimizeArtLoadDex;
        return this;
    }

    public boolean isOptimizeArtLoadDex() {
        return optimizeArtLoadDex;
    }
}
