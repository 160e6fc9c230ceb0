/*
 * Receives parsed readings and connection status from the rules.
 */
package com.elmelix.bluetooth.weigh.read;

import com.elmelix.scaler.bluetooth.WeightBean;

public interface IWeighCallback {

    void onWeight(WeightBean scaleDevice);

    void onConnectStatus(int status);

}
