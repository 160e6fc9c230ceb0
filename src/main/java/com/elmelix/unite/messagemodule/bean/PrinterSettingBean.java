/*
 * Serializable value holder for printer settings: a template flag, a material type string, three
 * independent checkbox flags, a mailing flag, and the selected printer's address and name. Every
 * field has a plain getter and setter with no validation, so null strings and any combination of
 * flags are stored as given.
 */
package com.elmelix.unite.messagemodule.bean;

import java.io.Serializable;

public class PrinterSettingBean implements Serializable {

    /**
     * Boolean fields named with an is prefix expose accessors without it, such as
     * isCityTypeTemplate() and setCityTypeTemplate(). JavaBean-style property names therefore drop
     * the prefix, while the field name keeps it.
     */
    private boolean isCityTypeTemplate;
    private String materialType;

    private boolean mainWaybillChecked;
    private boolean attachedChecked;
    private boolean stubChecked;

    private boolean isPrintMailing;

    private String printMacAddr;
    private String printMacName;

    public boolean isCityTypeTemplate() {
        return isCityTypeTemplate;
    }

    public void setCityTypeTemplate(boolean cityTypeTemplate) {
        isCityTypeTemplate = cityTypeTemplate;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public boolean isMainWaybillChecked() {
        return mainWaybillChecked;
    }

    public void setMainWaybillChecked(boolean mainWaybillChecked) {
        this.mainWaybillChecked = mainWaybillChecked;
    }

    public boolean isAttachedChecked() {
        return attachedChecked;
    }

    public void setAttachedChecked(boolean attachedChecked) {
        this.attachedChecked = attachedChecked;
    }

    public boolean isStubChecked() {
        return stubChecked;
    }

    public void setStubChecked(boolean stubChecked) {
        this.stubChecked = stubChecked;
    }

    public boolean isPrintMailing() {
        return isPrintMailing;
    }

    public void setPrintMailing(boolean printMailing) {
        isPrintMailing = printMailing;
    }

    public String getPrintMacAddr() {
        return printMacAddr;
    }

    public void setPrintMacAddr(String printMacAddr) {
        this.printMacAddr = printMacAddr;
    }

    public String getPrintMacName() {
        return printMacName;
    }

    public void setPrintMacName(String printMacName) {
        this.printMacName = printMacName;
    }
}
