package com.cmic.gen.sdk.tencent.view;

import android.content.Context;

/**
 * Looks resources of the host app up by name (0 when there is none).
 */
public class ResourceHelper {
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
