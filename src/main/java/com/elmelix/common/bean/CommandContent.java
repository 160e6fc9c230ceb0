package com.elmelix.common.bean;

/**
 * The printer commands of one template area, handed to the caller as JSON.
 */
public class CommandContent {

    private String content;
    private String area;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
