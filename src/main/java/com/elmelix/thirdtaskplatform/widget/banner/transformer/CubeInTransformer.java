/*
 * Rotates each page about its vertical axis from the top edge, pivoting right-side pages on their
 * left edge; position 0.5 gives -45 degrees.
 */
package com.elmelix.thirdtaskplatform.widget.banner.transformer;

import android.view.View;

public class CubeInTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(position > 0 ? 0 : page.getWidth());
        page.setPivotY(0);
        page.setRotationY(-90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
