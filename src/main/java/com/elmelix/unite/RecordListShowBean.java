/*
 * A plain holder of public fields for one recording row's display values, with no behaviour.
 */
package com.elmelix.unite;

public class RecordListShowBean {
    public String name;
    public String phoneNum;
    public String date;
    public String size;
    public boolean inOrOut;
    public String waybillNo;
    public String userMobile;
}
