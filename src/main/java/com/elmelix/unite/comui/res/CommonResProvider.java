package com.elmelix.unite.comui.res;

/**
 * Resources the app hands to the shared modules (set once by the application).
 */
public interface CommonResProvider {

    int getLauncherIconResId();
}
