package com.elmelix.unite.updatemodule.bean;

/**
 * Plain holder of two strings; both stay null until assigned directly.
 */
public class RNStartParam {
    public String serviceId;
    public String params;
}
