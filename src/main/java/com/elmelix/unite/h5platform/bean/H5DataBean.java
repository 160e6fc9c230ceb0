package com.elmelix.unite.h5platform.bean;

/**
 * The answer of a NativeBridge call as the page reads it: {"success":..., "data":...}.
 */
public class H5DataBean {
    private boolean success;
    private Object data;

    public H5DataBean(boolean success, Object data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }
}
