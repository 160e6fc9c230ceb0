/*
 * Reuses all of the base delegate's detection behaviour and only swaps in the circle preview
 * layout.
 */
package com.elmelix.identification.ui;

import com.elmelix.identification.R;

public class CircleFaceDetectorDelegate extends FaceDetectorDelegate {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_track_for_circle;
    }
}
