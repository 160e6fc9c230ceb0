/*
 * Stand-in for the map SDK's ArrowDelegate: a shape the renderer draws.
 */
package com.melravan.api.mapcore;

public interface ArrowDelegate extends OverlayDelegate {
}
