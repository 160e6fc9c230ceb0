/*
 * Swings each page about the midpoint of its top edge by -15 degrees per unit of position, so
 * position 1 gives -15 degrees; translationX is reset each time.
 */
package com.elmelix.thirdtaskplatform.widget.banner.transformer;

import android.view.View;

public class RotateUpTransformer extends ABaseTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        final float rotation = ROT_MOD * position;

        view.setPivotX(width * 0.5f);
        view.setPivotY(0f);
        view.setTranslationX(0f);
        view.setRotation(rotation);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

}
