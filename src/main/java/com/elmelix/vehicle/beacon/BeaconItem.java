package com.elmelix.vehicle.beacon;

/**
 * One advertising data structure of a scan record: its AD type (0 to 255) and its data.
 */
public class BeaconItem {

    public int type;
    public byte[] bytes;
}
