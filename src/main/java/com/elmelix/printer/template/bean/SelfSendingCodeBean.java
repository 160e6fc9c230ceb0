/*
 * Holds a waybill number, a shelf number and a template type for one self-send small label, and
 * isSmallPage reports whether the type is 1001.
 */
package com.elmelix.printer.template.bean;

import java.io.Serializable;

/**
 * 自寄小标签model
 */
public class SelfSendingCodeBean implements Serializable {
    private String waybillNo;
    private String shelfNumber;
    private int templateType;
    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getShelfNumber() {
        return shelfNumber;
    }

    public void setShelfNumber(String shelfNumber) {
        this.shelfNumber = shelfNumber;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public boolean isSmallPage() {
        // An unset type defaults to 0, so a bean built without setTemplateType never reports a
        // small page.
        return templateType == 1001;
    }
}
