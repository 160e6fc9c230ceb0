package com.cmic.gen.sdk.tencent.view;

/**
 * Colours (ARGB) and sizes (sp, dp) of the one-key auth page.
 */
public class GenAuthThemeConfig {
    private int clauseColor = 0xff0bbe06;
    private int navColor = 0xff0086d0;
    private int navTextColor = 0xffffffff;
    private int navTextSize = 17;
    private int navReturnImgWidth = 25;
    private int navReturnImgHeight = 25;

    public int getClauseColor() {
        return clauseColor;
    }

    public int getNavColor() {
        return navColor;
    }

    public int getNavTextColor() {
        return navTextColor;
    }

    public int getNavTextSize() {
        return navTextSize;
    }

    public int getNavReturnImgWidth() {
        return navReturnImgWidth;
    }

    public int getNavReturnImgHeight() {
        return navReturnImgHeight;
    }
}
