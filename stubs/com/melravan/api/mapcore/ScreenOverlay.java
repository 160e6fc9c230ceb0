/*
 * Stand-in for the map SDK's ScreenOverlay, a text the renderer draws at a point of the map: a
 * marker-like item whose title is the text.
 */
package com.melravan.api.mapcore;

import com.melravan.api.maps.model.MarkerOptions;
import com.melravan.api.maps.model.TextOptions;

public class ScreenOverlay extends MarkerOverlay {
    public ScreenOverlay(TextOptions options, OverlayManager manager) {
        super(new MarkerOptions().position(options.getPosition()).title(options.getText())
                .zIndex(options.getZIndex()).visible(options.isVisible()), manager, "Text");
    }
}
