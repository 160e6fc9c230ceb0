/*
 * Stand-in for the map SDK's TextureEntry: an icon and the texture name it was loaded under.
 */
package com.melravan.api.mapcore;

import com.melravan.api.maps.model.BitmapDescriptor;

public class TextureEntry {
    private final BitmapDescriptor descriptor;
    private final int textureId;

    public TextureEntry(BitmapDescriptor descriptor, int textureId) {
        this.descriptor = descriptor;
        this.textureId = textureId;
    }

    public BitmapDescriptor getDescriptor() {
        return descriptor;
    }

    public int getTextureId() {
        return textureId;
    }
}
