package com.elmelix.printer.bluetooth.bean;

import java.io.Serializable;

/**
 * A Bluetooth printer: its MAC address, its name and its label in the printer list
 * (1 the default printer, 2 was the default or is already added, 0 none).
 */
public class PrinterInfo implements Serializable {

    private String addr;
    private String name;
    private int label;

    public PrinterInfo() {
    }

    public PrinterInfo(String addr, String name) {
        this.addr = addr;
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }
}
