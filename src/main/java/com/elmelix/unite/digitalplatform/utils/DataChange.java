/*
 * Holds two static int counters and a flag as mutable global state, with no synchronization.
 */
package com.elmelix.unite.digitalplatform.utils;

public class DataChange {
    public static int take = 0;
    public static int delivery = 0;
    public static boolean has = false;
}
