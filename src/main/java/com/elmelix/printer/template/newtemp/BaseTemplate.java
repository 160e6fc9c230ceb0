/*
 * Holds the print context shared by every template builder in this package: the pickup bean, the
 * mother-waybill and signed-back flags, and the son index. Subclasses read these fields in
 * getTemplate.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.bean.PrintPickupBean;

import java.util.List;

/**
 * 打印模板基类
 **/
public abstract class BaseTemplate {

    public PrintPickupBean pickupBean;
    public boolean isMomWaybill;//是否主单
    public boolean isSignedBack;//是否签回单
    public int currSonIndex;//主单和签回单 子单号的index

    /**
     * Returns the templates to print for this context. The subclasses shown here return a new list
     * that may be empty.
     */
    public abstract List<ITemplate> getTemplate();

    public BaseTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        this.pickupBean = pickupBean;
        this.isMomWaybill = isMomWaybill;
        this.isSignedBack = isSignedBack;
        this.currSonIndex = currSonIndex;
    }

    public PrintPickupBean getPickupBean() {
        return pickupBean;
    }
}
