/*
 * Stand-in for the map SDK's RotateGestureDetectorDecode: a two-finger rotation detector. It
 * reports the turn of the line between the two fingers since the last event, in degrees.
 */
package com.melravan.api.mapcore.util;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGestureDetectorDecode {
    public interface OnRotateGestureListener {
        boolean onRotate(RotateGestureDetectorDecode detector);

        boolean onRotateBegin(RotateGestureDetectorDecode detector);

        void onRotateEnd(RotateGestureDetectorDecode detector);
    }

    private final OnRotateGestureListener listener;
    private boolean inProgress;
    private float lastAngle;
    private float delta;
    private float span;

    public RotateGestureDetectorDecode(Context context, OnRotateGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() < 2) {
            if (inProgress && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                end();
            }
            return false;
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        span = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        if (action == MotionEvent.ACTION_POINTER_UP) {
            if (inProgress) {
                end();
            }
        } else if (!inProgress) {
            lastAngle = angle;
            delta = 0;
            inProgress = listener.onRotateBegin(this);
        } else if (action == MotionEvent.ACTION_MOVE) {
            delta = angle - lastAngle;
            if (listener.onRotate(this)) {
                lastAngle = angle;
            }
        }
        return true;
    }

    private void end() {
        inProgress = false;
        listener.onRotateEnd(this);
    }

    public float getRotationDegreesDelta() {
        return delta;
    }

    /** The distance between the two fingers. */
    public float calculateCurrentDelta() {
        return span;
    }
}
