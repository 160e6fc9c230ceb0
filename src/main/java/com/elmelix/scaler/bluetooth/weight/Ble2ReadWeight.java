/*
 * Declares an empty public class with no fields, constructors or methods beyond the defaults.
 */
package com.elmelix.scaler.bluetooth.weight;

public class Ble2ReadWeight {
}
