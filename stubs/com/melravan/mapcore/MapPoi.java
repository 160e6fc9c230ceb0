/*
 * Stand-in for the native map core's MapPoi: a point of interest on the base map, in geo
 * coordinates.
 */
package com.melravan.mapcore;

public class MapPoi {
    public String poiid;
    public String name;
    public int mapx;
    public int mapy;
}
