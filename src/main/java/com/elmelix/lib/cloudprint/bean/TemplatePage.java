package com.elmelix.lib.cloudprint.bean;

/**
 * 模板的纸张：尺寸、页眉页脚高度、指令级别；isOnePage 为 1 时只打一页
 */
public class TemplatePage {

    public int isOnePage;
    private double width;
    private double height;
    private double headerHeight;
    private double footerHeight;
    private int cmdLvel;

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getHeaderHeight() {
        return headerHeight;
    }

    public void setHeaderHeight(double headerHeight) {
        this.headerHeight = headerHeight;
    }

    public double getFooterHeight() {
        return footerHeight;
    }

    public void setFooterHeight(double footerHeight) {
        this.footerHeight = footerHeight;
    }

    public int getCmdLvel() {
        return cmdLvel;
    }

    public void setCmdLvel(int cmdLvel) {
        this.cmdLvel = cmdLvel;
    }


}
