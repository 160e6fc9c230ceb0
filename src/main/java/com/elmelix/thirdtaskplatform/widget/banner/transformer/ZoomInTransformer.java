/*
 * Scales pages about their centre by position+1 on the left and |1-position| on the right, so
 * position ±0.5 gives half size; pages beyond one position away are fully transparent.
 */
package com.elmelix.thirdtaskplatform.widget.banner.transformer;

import android.view.View;

public class ZoomInTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        final float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
    }
}
