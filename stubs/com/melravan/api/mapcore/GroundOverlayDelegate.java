/*
 * Stand-in for the map SDK's GroundOverlayDelegate, what addGroundOverlay returns: the same
 * ground overlay as IGroundOverlayDelegate (the GroundOverlay handle's name for it).
 */
package com.melravan.api.mapcore;

public interface GroundOverlayDelegate extends IGroundOverlayDelegate {
}
