/*
 * Stand-in for the map SDK's LocationSource: where the map's my-location layer gets its fixes.
 */
package com.melravan.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
