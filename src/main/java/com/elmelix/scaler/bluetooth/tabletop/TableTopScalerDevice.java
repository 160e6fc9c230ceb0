package com.elmelix.scaler.bluetooth.tabletop;

import com.elmelix.scaler.bluetooth.WeightBean;

/**
 * A tabletop Bluetooth scale found by discovery: the scale data of WeightBean (name, MAC, type).
 */
public class TableTopScalerDevice extends WeightBean {
}
