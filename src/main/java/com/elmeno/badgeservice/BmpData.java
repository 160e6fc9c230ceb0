package com.elmeno.badgeservice;

/**
 * 码图：RGB字节（每像素3字节）及宽高
 */
public class BmpData {
    public byte[] bmp;
    public int width;
    public int height;

    public BmpData(byte[] bmp, int width, int height) {
        this.bmp = bmp;
        this.width = width;
        this.height = height;
    }
}
