/*
 * Holds two empty inner classes; being non-static, each needs an enclosing Filter instance to be
 * constructed.
 */
package com.elmelix.scaler.bluetooth.weight;

public class Filter {
    /**
     * 设备过滤器
     */
    public class DeviceFilter {


    }

    /**
     * 重量过滤器
     */
    public class WeightFilter {
    }
}
