/*
 * Stand-in for the map SDK's AssetDrawables: drawables read from the app's assets.
 */
package com.melravan.api.mapcore;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class AssetDrawables {
    public static Drawable decodeDrawableFromAsset(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            return Drawable.createFromStream(in, name);
        }
    }
}
