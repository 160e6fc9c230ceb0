package com.elmelix.unite.h5platform.bean;

/**
 * The H5 token handed to the page by sgsApp_getToken.
 */
public class H5TokenBean {
    private String h5Token;

    public H5TokenBean(String h5Token) {
        this.h5Token = h5Token;
    }

    @Override
    public String toString() {
        return "H5TokenBean{h5Token='" + h5Token + "'}";
    }
}
