/*
 * Stand-in for the map SDK's RegionUtil: whether a point lies in the area the base map covers
 * (mainland China, Hong Kong, Macao and Taiwan, by their bounding box).
 */
package com.melravan.api.mapcore.util;

public class RegionUtil {
    public static boolean isInCoverage(double latitude, double longitude) {
        return latitude >= 3.8 && latitude <= 53.6 && longitude >= 73.5 && longitude <= 135.1;
    }
}
