/*
 * Stand-in for the map SDK's PolygonDelegate: a shape the renderer draws.
 */
package com.melravan.api.mapcore;

public interface PolygonDelegate extends OverlayDelegate {
}
