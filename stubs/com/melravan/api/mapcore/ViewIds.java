/*
 * Stand-in for the map SDK's ViewIds: the ids of the map's control views.
 */
package com.melravan.api.mapcore;

public final class ViewIds {
    public static final int LOGO_VIEW = 0x0ee00001;
    public static final int SCALE_BAR_VIEW = 0x0ee00002;
    public static final int LOCATION_VIEW = 0x0ee00003;
    public static final int COMPASS_VIEW = 0x0ee00004;
}
