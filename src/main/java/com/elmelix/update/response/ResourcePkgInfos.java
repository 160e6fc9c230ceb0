package com.elmelix.update.response;

/**
 * A resource package configured for the print system.
 */
public class ResourcePkgInfos {
    public String resourceType;
    public String version;
}
