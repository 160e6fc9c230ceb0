package com.elmelix.unite.updatemodule.bean;

/**
 * A call into a React Native plug-in: the bundle's service id and the event it is sent as.
 */
public class RNCallParam {
    public String serviceId;
    public String crossAppEvent;
}
