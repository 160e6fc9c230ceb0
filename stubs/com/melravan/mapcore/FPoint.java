/*
 * Stand-in for the native map core's FPoint: a float point (map or window coordinates).
 */
package com.melravan.mapcore;

public class FPoint {
    public float x;
    public float y;

    public FPoint() {
    }

    public FPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
