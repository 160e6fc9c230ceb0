/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.cyrabex.qtsdk.net.retrofit;

class Marker2 {
}
