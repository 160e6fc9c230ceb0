/*
 * Stand-in for the map SDK's SfScaleGestureDetector (pinch detection), handing on to Android's
 * ScaleGestureDetector.
 */
package com.melravan.api.mapcore.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class SfScaleGestureDetector {
    public interface OnScaleGestureListener {
        boolean onScale(SfScaleGestureDetector detector);

        boolean onScaleBegin(SfScaleGestureDetector detector);

        void onScaleEnd(SfScaleGestureDetector detector);
    }

    private final ScaleGestureDetector detector;
    private float scaleFactor = 1.0F;

    public SfScaleGestureDetector(Context context, final OnScaleGestureListener listener) {
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                scaleFactor = d.getScaleFactor();
                return listener.onScale(SfScaleGestureDetector.this);
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                scaleFactor = 1.0F;
                return listener.onScaleBegin(SfScaleGestureDetector.this);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                listener.onScaleEnd(SfScaleGestureDetector.this);
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public float getScaleFactor() {
        return scaleFactor;
    }
}
