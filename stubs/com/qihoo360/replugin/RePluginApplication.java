/*
 * Stand-in for the RePlugin plug-in host (Qihoo 360), written from the program's calls only. It keeps a
 * real catalogue of installed plug-in files in the app's files folder; it loads no plug-in code: a
 * plug-in's classes and components resolve through the host, as with "use host class if not found".
 */
package com.qihoo360.replugin;

import android.app.Application;
import android.content.Context;

/**
 * Base of the host's Application: sets up the plug-in host with the settings and callbacks that the
 * subclass makes in createConfig() and createCallbacks().
 */
public class RePluginApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        RePluginConfig config = createConfig();
        if (config == null) {
            config = new RePluginConfig();
        }
        RePluginCallbacks callbacks = createCallbacks();
        if (callbacks == null) {
            callbacks = new RePluginCallbacks(this);
        }
        RePlugin.attach(this, config, callbacks);
    }

    protected RePluginConfig createConfig() {
        return new RePluginConfig();
    }

    protected RePluginCallbacks createCallbacks() {
        return new RePluginCallbacks(this);
    }
}
