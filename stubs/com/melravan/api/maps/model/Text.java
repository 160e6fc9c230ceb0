/*
 * Stand-in for the map SDK's Text, the handle of a text the renderer draws on the map.
 */
package com.melravan.api.maps.model;

import com.melravan.api.mapcore.Overlay;

public final class Text {
    private final Overlay overlay;

    public Text(Overlay overlay) {
        this.overlay = overlay;
    }
}
