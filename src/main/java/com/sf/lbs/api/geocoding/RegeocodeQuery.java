package com.sf.lbs.api.geocoding;

/**
 * 逆地理编码查询条件：经度x、纬度y
 */
public class RegeocodeQuery {
    private double x;
    private double y;

    public RegeocodeQuery(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
