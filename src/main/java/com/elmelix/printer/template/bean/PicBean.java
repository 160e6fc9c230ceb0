/*
 * Holds an image's height and width, both kept as strings, together with the name of the template
 * constant it belongs to. The constructor sets all three fields, and each one has a plain getter
 * and setter.
 */
package com.elmelix.printer.template.bean;

/**
 * 图片数据
 */
public class PicBean {
    private String picH; //高度
    private String picW; //宽度
    private String picConstantName; //模版常量名称

    public PicBean(String picH, String picW, String picConstantName) {
        this.picH = picH;
        this.picW = picW;
        this.picConstantName = picConstantName;
    }

    public String getPicH() {
        return picH;
    }

    public void setPicH(String picH) {
        this.picH = picH;
    }

    public String getPicW() {
        return picW;
    }

    public void setPicW(String picW) {
        this.picW = picW;
    }

    public String getPicConstantName() {
        return picConstantName;
    }

    public void setPicConstantName(String picConstantName) {
        this.picConstantName = picConstantName;
    }
}
