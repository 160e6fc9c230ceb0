/*
 * Stand-in for the AMap search SDK's forward-geocoding result. The program only receives it in a listener
 * method it leaves empty (it never asks for forward geocoding), so it has no members.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
