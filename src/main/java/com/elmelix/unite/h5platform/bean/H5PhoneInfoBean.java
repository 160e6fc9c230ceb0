/*
 * Holds two IMEI strings and one MEID string from the constructor and prints them quoted in
 * toString.
 */
package com.elmelix.unite.h5platform.bean;

public class H5PhoneInfoBean {
    private String imei1;
    private String imei2;
    private String meid;

    public H5PhoneInfoBean(String imei1, String imei2, String meid) {
        this.imei1 = imei1;
        this.imei2 = imei2;
        this.meid = meid;
    }

    @Override
    public String toString() {
        // Null identifiers print as the word null between the quotes.
        return "H5PhoneInfoBean{" +
                "imei1=\'" + imei1 + '\'' +
                ", imei2=\'" + imei2 + '\'' +
                ", meid=\'" + meid + '\'' +
                '}';
    }
}
