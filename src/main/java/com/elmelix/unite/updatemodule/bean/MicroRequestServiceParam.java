package com.elmelix.unite.updatemodule.bean;

/**
 * A request to open an H5 micro-service: its service id and title.
 */
public class MicroRequestServiceParam {
    private String serviceid;
    private String title;

    public String getServiceid() {
        return serviceid;
    }

    public String getTitle() {
        return title;
    }
}
