/*
 * Stand-in for the native map core's DPoint: a double point; for coordinates x is the longitude
 * and y the latitude.
 */
package com.melravan.mapcore;

public class DPoint {
    public double x;
    public double y;

    public DPoint() {
    }

    public DPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
