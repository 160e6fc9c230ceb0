package com.elmelix.common.bean;

/**
 * One line of the image mapping of the print resources: the data field, the value (code) that
 * selects the image, and the image's path in the resources.
 */
public class ImgConfigBean {

    public String field;
    public String code;
    public String resourcePath;
}
