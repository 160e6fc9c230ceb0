package com.elmelix.lib.cloudprint.bean;

/**
 * The page of a rendered template: size (millimetres), header and footer heights, command level; isOnePage 1 when the master page takes the other areas.
 */
public class TemplatePage {

    private int width;
    private int height;
    private double headerHeight;
    private double footerHeight;
    private int cmdLvel;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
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

    /** 1 when the master page also holds the additional, stub, receipt and custom areas. */
    public int isOnePage;

}
