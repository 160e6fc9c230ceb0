package com.elmelix.webviewservice.entity;

/**
 * Result of mapLocation: the courier's current address.
 */
public class MapInfoEntity {

    private String mapLocations;

    public String getMapLocations() {
        return mapLocations;
    }

    public void setMapLocations(String mapLocations) {
        this.mapLocations = mapLocations;
    }

}
