/*
 * Holds a scan result as an integer type code plus an untyped extra payload, and is serializable
 * as a whole.
 */
package com.elmelix.next.scanble.bean;

import java.io.Serializable;

public class ScanBluetoothBean
        implements Serializable {
    public int type;
    public Object extra;

    public ScanBluetoothBean(int type, Object extra) {
        this.type = type;
        this.extra = extra;
    }

}
