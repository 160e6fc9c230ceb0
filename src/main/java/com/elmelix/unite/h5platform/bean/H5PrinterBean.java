/*
 * Pairs a printer name with a MAC address string, both fixed by the constructor and shown quoted
 * by toString.
 */
package com.elmelix.unite.h5platform.bean;

public class H5PrinterBean {
    private String name;
    private String macAddr;

    public H5PrinterBean(String name, String macAddr) {
        this.name = name;
        this.macAddr = macAddr;
    }

    @Override
    public String toString() {
        return "H5PrinterBean{" +
                "name=\'" + name + '\'' +
                ", macAddr=\'" + macAddr + '\'' +
                '}';
    }
}
