/*
 * Stand-in for the native map core's IPoint: an integer point (geo or window coordinates).
 */
package com.melravan.mapcore;

public class IPoint {
    public int x;
    public int y;

    public IPoint() {
    }

    public IPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
