package com.elmelix.unite.updatemodule.bean;

public class NativePageBean {
    private String serviceId;
    private String action;

    /**
     * Both values are fixed at construction; no setters exist, and nulls are stored as given.
     */
    public NativePageBean(String serviceId, String action) {
        this.serviceId = serviceId;
        this.action = action;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getAction() {
        return action;
    }
}
