/*
 * Stand-in for the map SDK's CameraAnimator, which steps the renderer's camera animations. Mode 2
 * is a camera change (centre in geo units, zoom, bearing, tilt, eased by the interpolator over
 * the duration); mode 1 is a fling of the view in pixels (Android's Scroller).
 */
package com.melravan.api.mapcore;

import android.content.Context;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

public class CameraAnimator {
    private final Scroller scroller;
    private Interpolator interpolator = new LinearInterpolator();
    private int mode;
    private boolean finished = true;
    private boolean useTouchPoint;
    private long startTime;
    private long duration;
    private int startX;
    private int startY;
    private float startZoom;
    private float startBearing;
    private float startTilt;
    private int deltaX;
    private int deltaY;
    private float deltaZoom;
    private float deltaBearing;
    private float deltaTilt;
    private int currX;
    private int currY;
    private float currZoom;
    private float currBearing;
    private float currTilt;

    public CameraAnimator(Context context) {
        scroller = new Scroller(context);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setUseTouchPoint(boolean useTouchPoint) {
        this.useTouchPoint = useTouchPoint;
    }

    public boolean isUseTouchPoint() {
        return useTouchPoint;
    }

    public void startChangeCamera(int x, int y, float zoom, float bearing, float tilt, int dx, int dy,
                                  float dZoom, float dBearing, float dTilt, long duration) {
        mode = 2;
        finished = false;
        startTime = SystemClock.uptimeMillis();
        this.duration = Math.max(1, duration);
        startX = x;
        startY = y;
        startZoom = zoom;
        startBearing = bearing;
        startTilt = tilt;
        deltaX = dx;
        deltaY = dy;
        deltaZoom = dZoom;
        deltaBearing = dBearing;
        deltaTilt = dTilt;
        currX = x;
        currY = y;
        currZoom = zoom;
        currBearing = bearing;
        currTilt = tilt;
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        mode = 1;
        finished = false;
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        currX = startX;
        currY = startY;
    }

    /** Moves the animation to now; false once it had already finished. */
    public boolean computeOffset() {
        if (finished) {
            return false;
        }
        if (mode == 1) {
            boolean more = scroller.computeScrollOffset();
            currX = scroller.getCurrX();
            currY = scroller.getCurrY();
            finished = !more || scroller.isFinished();
            return true;
        }
        float t = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
        float f = t >= 1f ? 1f : interpolator.getInterpolation(t);
        currX = startX + Math.round(deltaX * f);
        currY = startY + Math.round(deltaY * f);
        currZoom = startZoom + deltaZoom * f;
        currBearing = startBearing + deltaBearing * f;
        currTilt = startTilt + deltaTilt * f;
        finished = t >= 1f;
        return true;
    }

    public void forceFinished(boolean finished) {
        this.finished = finished;
        scroller.forceFinished(finished);
    }

    public boolean isFinished() {
        return finished;
    }

    public int getMode() {
        return mode;
    }

    public int getCurrX() {
        return currX;
    }

    public int getCurrY() {
        return currY;
    }

    public float getCurrZoom() {
        return currZoom;
    }

    public float getCurrBearing() {
        return currBearing;
    }

    public float getCurrTilt() {
        return currTilt;
    }
}
