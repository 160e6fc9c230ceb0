package com.sf.lbs.api.geocoding;

/**
 * 地理编码结果：匹配级别、类型、精度、坐标、行政区划与原地址
 */
public class GeocodeAddress {
    private String match_level;
    private String type;
    private String precision;
    private double xcoord;
    private double ycoord;
    private String adcode;
    private String regcode;
    private String[] adname;
    private String src_address;
    private String src;

    public String getMatch_level() {
        return match_level;
    }

    public void setMatch_level(String match_level) {
        this.match_level = match_level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrecision() {
        return precision;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    public double getXcoord() {
        return xcoord;
    }

    public void setXcoord(double xcoord) {
        this.xcoord = xcoord;
    }

    public double getYcoord() {
        return ycoord;
    }

    public void setYcoord(double ycoord) {
        this.ycoord = ycoord;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getRegcode() {
        return regcode;
    }

    public void setRegcode(String regcode) {
        this.regcode = regcode;
    }

    public String[] getAdname() {
        return adname;
    }

    public void setAdname(String[] adname) {
        this.adname = adname;
    }

    public String getSrc_address() {
        return src_address;
    }

    public void setSrc_address(String src_address) {
        this.src_address = src_address;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
