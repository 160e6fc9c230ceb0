package com.melravan.api.mapcore;

/**
 * The map's on-screen controls and gestures that the host can switch.
 */
public interface UiSettings {
    void setCompassEnabled(boolean enabled);

    boolean isCompassEnabled();

    void setZoomControlsEnabled(boolean enabled);

    boolean isZoomControlsEnabled();
}
