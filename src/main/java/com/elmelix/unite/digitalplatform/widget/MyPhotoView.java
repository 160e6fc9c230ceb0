package com.elmelix.unite.digitalplatform.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture that can be pinched to zoom, dragged and double-tapped back to its fit, shown as its "fake"
 * scale type (FIT_CENTER or CENTER_CROP) while drawn through a matrix. A single tap goes to the listener.
 */
public class MyPhotoView extends AppCompatImageView {
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private ScaleType fakeScaleType = ScaleType.FIT_CENTER;
    private OnSingleClickListenner singleClickListenner;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public MyPhotoView(Context context) {
        this(context, null);
    }

    public MyPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                suppMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleClickListenner != null) {
                    singleClickListenner.onSingleClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                suppMatrix.reset();
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                suppMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
    }

    public void setFakeScaleType(ScaleType scaleType) {
        fakeScaleType = scaleType;
        resetBaseMatrix(getDrawable());
    }

    public void setOnSingleClickListenner(OnSingleClickListenner listener) {
        singleClickListenner = listener;
    }

    /** Fits the picture to the view by the fake scale type and drops any zoom. */
    public void resetBaseMatrix(Drawable drawable) {
        baseMatrix.reset();
        suppMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && getWidth() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            if (fakeScaleType == ScaleType.CENTER_CROP) {
                float scale = Math.max(dst.width() / src.width(), dst.height() / src.height());
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((dst.width() - src.width() * scale) / 2, (dst.height() - src.height() * scale) / 2);
            } else {
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
            }
        }
        apply();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetBaseMatrix(getDrawable());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        return gestureDetector.onTouchEvent(event) || handled || super.onTouchEvent(event);
    }

    public interface OnSingleClickListenner {
        void onSingleClick();
    }
}
