/*
 * Adds pinch-zoom, drag panning and double-tap zoom to ImageViewTouchBase. Both constructors
 * install a touch listener that passes each event to a ScaleGestureDetector first, and to a
 * GestureDetector only while no pinch is in progress. Scrolling pans only when the image is zoomed
 * above 1 and re-centres after each move. A double tap switches between scale 1 and scale 3 at the
 * tap point. A pinch multiplies the current scale, snaps values just above 1 down to 1, and never
 * goes below 1.
 */
package com.elmelix.unite.feedback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 支持放大和缩小
 */

public class ImageViewTouch extends ImageViewTouchBase {

    GestureDetector mGestureDetector;

    ScaleGestureDetector mScaleGestureDetector;

    public ImageViewTouch(Context context) {

        super(context);

        setupOnTouchListeners();
    }

    public void postTranslateCenter(float dx, float dy) {
        super.postTranslate(dx, dy);
        // After each translation, center is called on both axes so the base view can adjust the
        // panned position.
        center(true, true);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupOnTouchListeners();
    }

    /**
     * 手势识别
     */
    private void setupOnTouchListeners() {
        mGestureDetector = new GestureDetector(getContext(), new MyGestureListener());
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureListener());

        final View.OnTouchListener buttonListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        };

        final View.OnTouchListener rootListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // buttonListener always returns false, and its result is ignored here.
                buttonListener.onTouch(v, event);
                mScaleGestureDetector.onTouchEvent(event);
                // Holding back the tap and scroll detector during a pinch keeps a two-finger
                // gesture from also panning the image.
                if (!mScaleGestureDetector.isInProgress()) {
                    mGestureDetector.onTouchEvent(event);
                }
                // Returning true consumes every event, so both detectors see complete gesture
                // sequences, starting from the down event.
                return true;
            }
        };
        setOnTouchListener(rootListener);
    }

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (getScale() > 1.0f) {
                // GestureDetector reports distances as previous minus current position, so they
                // are negated to make the image follow the finger.
                postTranslateCenter(-distanceX, -distanceY);
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }


        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {

            // For example, at scale 3 a double tap returns to 1, while at 1 or 2 it zooms to 3
            // around the tap.
            if (getScale() > 2.0F) {
                zoomTo(1.0f);
            } else {
                zoomToPoint(3f, e.getX(), e.getY());
            }

            return true;
        }
    }

    private class ScaleGestureListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            Float scale = detector.getScaleFactor();
            if (scale.isNaN()) {
                return false;
            }


            // The detector's factor is relative to the last accepted scale event; for example, a
            // factor of 1.1 at scale 2 gives 2.2.
            scale = scale * getScale();


            // 接近原始大小时吸附到 1.0
            if ((scale > 1.0F) && (scale < 1.05D)) {
                scale = 1.0F;
            }

            if (scale < 1.0F) {
                // Returning false tells the detector the event was not consumed, so its factor
                // keeps building from the last accepted span instead of resetting.
                return false;
            }
            zoomTo(scale);
            return true;
        }

    }
}
