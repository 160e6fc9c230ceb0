/*
 * Stand-in for the sensor-collection SDK's CollectConfig (com.melvarex.x, a vendor SDK that can't be
 * had): the settings of one collection run, handed to the collector's manager and listening steps.
 * Its collectors read nothing from it.
 */
package com.melvarex.x.core;

public class CollectConfig {
}
