/*
 * Pages right of centre are shifted back by width × position, so they stay in place while pages
 * left of centre move normally.
 */
package com.elmelix.thirdtaskplatform.widget.banner.transformer;

import android.view.View;

public class StackTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setTranslationX(position < 0 ? 0f : -view.getWidth() * position);
    }
}
