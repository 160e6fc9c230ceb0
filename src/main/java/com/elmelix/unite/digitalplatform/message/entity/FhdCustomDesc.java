/*
 * Holds a dialog's button type and text; a button type of 1 means a single-button dialog.
 */
package com.elmelix.unite.digitalplatform.message.entity;

public class FhdCustomDesc {
    private int dlgBtnType; //1 --> 单按钮弹框
    private String dlgContent;

    public boolean isSingleBtn(){
        return dlgBtnType == 1;
    }

    public String getDlgContent() {
        return dlgContent;
    }
}
