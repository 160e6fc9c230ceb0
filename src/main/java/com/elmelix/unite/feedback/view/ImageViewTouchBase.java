package com.elmelix.unite.feedback.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that shows a bitmap fitted into the view (the base matrix) and lets subclasses zoom
 * and pan over it (the extra matrix); {@link #center} keeps the image inside the view.
 */
public abstract class ImageViewTouchBase extends ImageView {

    private static final float MAX_ZOOM = 5f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private Bitmap mBitmap;

    public ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Shows the bitmap fitted into the view; with resetSupp the zoom and pan start over at 1x.
     */
    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
        fitBase();
        if (resetSupp) {
            mSuppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBitmap != null) {
            fitBase();
            setImageMatrix(getImageViewMatrix());
        }
    }

    private void fitBase() {
        mBaseMatrix.reset();
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (mBitmap == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float w = mBitmap.getWidth();
        float h = mBitmap.getHeight();
        float scale = Math.min(Math.min(viewWidth / w, 3f), Math.min(viewHeight / h, 3f));
        mBaseMatrix.postScale(scale, scale);
        mBaseMatrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
    }

    protected Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /** The zoom over the fitted image, 1 when not zoomed. */
    public float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    public void zoomTo(float scale) {
        zoomToPoint(scale, getWidth() / 2f, getHeight() / 2f);
    }

    /** Zooms to the scale (at most 5x) keeping the point under the finger in place. */
    public void zoomToPoint(float scale, float centerX, float centerY) {
        float target = Math.min(scale, MAX_ZOOM);
        float delta = target / getScale();
        mSuppMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    protected void postTranslate(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Moves the image back so that it covers the view where it is larger than the view, and is
     * centred where it is smaller.
     */
    protected void center(boolean horizontal, boolean vertical) {
        if (mBitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        getImageViewMatrix().mapRect(rect);
        float deltaX = 0;
        float deltaY = 0;
        if (vertical) {
            int viewHeight = getHeight();
            if (rect.height() < viewHeight) {
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }
        if (horizontal) {
            int viewWidth = getWidth();
            if (rect.width() < viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        postTranslate(deltaX, deltaY);
    }
}
