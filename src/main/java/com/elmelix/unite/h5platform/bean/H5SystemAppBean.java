/*
 * Has no constructor arguments; systemApp always starts as "Android", and toString prints it
 * quoted.
 */
package com.elmelix.unite.h5platform.bean;

public class H5SystemAppBean {
    private String systemApp = "Android";

    @Override
    public String toString() {
        return "H5SystemAppBean{" +
                "systemApp=\'" + systemApp + '\'' +
                '}';
    }
}
