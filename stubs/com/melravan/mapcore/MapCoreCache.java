/*
 * Stand-in for the native map core's MapCoreCache, the core's shared tile cache. The stand-in core
 * draws no tiles, so there is nothing to hold: clear has nothing to drop.
 */
package com.melravan.mapcore;

public class MapCoreCache {
    private static final MapCoreCache INSTANCE = new MapCoreCache();

    public static MapCoreCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
    }
}
