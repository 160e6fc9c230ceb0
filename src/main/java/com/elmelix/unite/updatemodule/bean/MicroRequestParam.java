package com.elmelix.unite.updatemodule.bean;

/**
 * A plug-in's ticket request: the address of the system it wants a ticket for.
 */
public class MicroRequestParam {
    private String url;

    public String getUrl() {
        return url;
    }
}
