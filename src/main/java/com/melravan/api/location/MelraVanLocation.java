package com.melravan.api.location;

import android.location.Location;

/**
 * A position fix of the map SDK's location service: coordinates and the fix time.
 */
public class MelraVanLocation extends Location {
    public MelraVanLocation(String provider) {
        super(provider);
    }

    public MelraVanLocation(Location location) {
        super(location);
    }
}
