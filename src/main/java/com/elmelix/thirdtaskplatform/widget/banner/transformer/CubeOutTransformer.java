/*
 * Rotates pages about their vertical centre line, pivoting left-side pages on their right edge and
 * others on their left; position -0.5 gives -45 degrees.
 */
package com.elmelix.thirdtaskplatform.widget.banner.transformer;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {

        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
