/*
 * Stand-in for the map SDK's MultiTouchSupportDecode: follows two fingers and reports their
 * positions, from which the renderer works out a two-finger tilt; a short two-finger tap is
 * reported as a single tap.
 */
package com.melravan.api.mapcore.util;

import android.content.Context;
import android.view.MotionEvent;

public class MultiTouchSupportDecode {
    public interface MultiTouchDragListener {
        void onMultiTouchGestureInit(float time, float x0, float y0, float x1, float y1);

        boolean onMultiTouchDraging(MotionEvent event, float x0, float y0, float x1, float y1);

        void onMultiTouchSingleTap();
    }

    private static final long TAP_TIMEOUT = 200;
    private final MultiTouchDragListener listener;
    private boolean dragMode;
    private boolean moved;
    private long startTime;
    private long updateTime;

    public MultiTouchSupportDecode(Context context, MultiTouchDragListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
            dragMode = true;
            moved = false;
            startTime = event.getEventTime();
            updateTime = startTime;
            listener.onMultiTouchGestureInit(startTime, event.getX(0), event.getY(0), event.getX(1), event.getY(1));
            return true;
        }
        if (!dragMode) {
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() >= 2) {
            moved = true;
            updateTime = event.getEventTime();
            return listener.onMultiTouchDraging(event, event.getX(0), event.getY(0), event.getX(1), event.getY(1));
        }
        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragMode = false;
            updateTime = event.getEventTime();
            if (!moved && action == MotionEvent.ACTION_POINTER_UP && updateTime - startTime < TAP_TIMEOUT) {
                listener.onMultiTouchSingleTap();
            }
        }
        return true;
    }

    public boolean isDragMode() {
        return dragMode;
    }

    /** The time of the last two-finger event. */
    public long getUpdateTime() {
        return updateTime;
    }
}
