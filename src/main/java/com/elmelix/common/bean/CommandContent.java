package com.elmelix.common.bean;

/**
 * 一段打印指令及其所属区域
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
