package com.brivavio.ddscanner.qr;

/**
 * What SDScanner.generateQR draws: the text and the bitmap size in pixels.
 */
public class QRCodeParams {
    private String content;
    private int width;
    private int height;

    public QRCodeParams(String content, int width, int height) {
        this.content = content;
        this.width = width;
        this.height = height;
    }

    public String getContent() {
        return content;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
