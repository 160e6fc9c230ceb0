package com.elmelix.identification.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view over the camera preview whose graphics draw in preview coordinates, scaled to the view.
 */
public class GraphicOverlay extends View {
    private int mPreviewWidth;
    private int mPreviewHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A drawing on the overlay. */
    public abstract static class AbstractGraphic {
        private final GraphicOverlay mOverlay;
        protected final Context mContext;

        public AbstractGraphic(GraphicOverlay overlay) {
            mOverlay = overlay;
            mContext = overlay.getContext();
        }

        public abstract void draw(Canvas canvas);

        /** A horizontal length in preview pixels, in view pixels. */
        public float scaleX(float horizontal) {
            return mOverlay.mPreviewWidth == 0 ? horizontal : horizontal * mOverlay.getWidth() / mOverlay.mPreviewWidth;
        }

        /** A vertical length in preview pixels, in view pixels. */
        public float scaleY(float vertical) {
            return mOverlay.mPreviewHeight == 0 ? vertical : vertical * mOverlay.getHeight() / mOverlay.mPreviewHeight;
        }

        public void postInvalidate() {
            mOverlay.postInvalidate();
        }
    }

    /** The preview size that graphics' coordinates refer to. */
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        mPreviewWidth = previewWidth;
        mPreviewHeight = previewHeight;
        postInvalidate();
    }
}
