/*
 * Holds an integer version number and prints it in toString, wrapped in single quotes even though
 * it is an int.
 */
package com.elmelix.unite.h5platform.bean;

public class H5AppVersionBean {
    private int version;

    public H5AppVersionBean(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "H5AppVersionBean{" +
                "version=\'" + version + '\'' +
                '}';
    }
}
