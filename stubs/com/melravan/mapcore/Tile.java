/*
 * Stand-in for the native map core's Tile: a tile's column, row and zoom level.
 */
package com.melravan.mapcore;

public class Tile {
    public int x;
    public int y;
    public int level;
}
