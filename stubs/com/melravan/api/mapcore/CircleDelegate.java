/*
 * Stand-in for the map SDK's CircleDelegate: a shape the renderer draws.
 */
package com.melravan.api.mapcore;

public interface CircleDelegate extends OverlayDelegate {
}
