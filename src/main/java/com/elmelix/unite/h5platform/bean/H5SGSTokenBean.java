/*
 * Wraps one token string; toString labels it H5TokenBean instead of the class name, so logs show
 * that label.
 */
package com.elmelix.unite.h5platform.bean;

/**
 * @Description: H5交互携带的token
 */

public class H5SGSTokenBean {
    private String token;

    public H5SGSTokenBean(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "H5TokenBean{" +
                "token=\'" + token + '\'' +
                '}';
    }
}
