/*
 * Stand-in for the map SDK's MyLocationStyle: how the my-location layer is drawn. The stand-in
 * renderer draws nothing, so it only carries the location type.
 */
package com.melravan.api.maps.model;

public final class MyLocationStyle {
    private int myLocationType;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
