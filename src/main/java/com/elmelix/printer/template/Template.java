/*
 * Holds one print template's text together with the pickup record and flags that decide which
 * waybill number a printed copy reports. Builder gathers the record, the mother-waybill flag, the
 * sub-waybill index, the signed-back flag and the template type, and create copies them onto a new
 * Template. Getters that read the record return an empty string or false when no record is set.
 * The destination code and team id are delegated to TemplateData.
 */
package com.elmelix.printer.template;

import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintStringUtil;

/**
 * 模版打印
 */
public class Template implements ITemplate {

    private String templateText;
    private PrintPickupBean mPickupBean;
    private boolean mIsMomWaybill;
    /**
     * The sub-waybill index is read only when this copy is not the mother waybill and the record
     * has a non-empty sub-waybill list.
     */
    private int mCurrSonIndex;
    private boolean mIsSignedBack;
    private int templateType;//打印模版的的类型；非实体 字段

    public Template(String templateText) {
        this.templateText = templateText;
    }


    @Override
    public String doPrinter() {
        // Surrounding whitespace is trimmed and exactly one newline is appended. For example, "
        // ABC\n\n" becomes "ABC\n".
        return templateText.trim() + "\n";
    }

    @Override
    public String getPrintMomWaybillNo() {
        if (null == mPickupBean) {
            return "";
        }
        String waybillNo = mPickupBean.getWaybillNo();
        return !PrintStringUtil.isEmpty(waybillNo) ? waybillNo : "";
    }

    @Override
    public String getPrintWaybillNo() {
        if (null == mPickupBean) {
            return "";
        }
        String waybillNo = mPickupBean.getWaybillNo();
        // For a sub copy, the sub-waybill number at the current index replaces the main number.
        // With subs [A, B] and index 1, the result is B. The index must lie within the list's
        // size, or get throws.
        if (!mIsMomWaybill && null != mPickupBean.getSubWaybillNos() && !mPickupBean.getSubWaybillNos().isEmpty()) {
            waybillNo = mPickupBean.getSubWaybillNos().get(mCurrSonIndex);
        }

        // Any value that PrintStringUtil.isEmpty rejects is reported as an empty string.
        return !PrintStringUtil.isEmpty(waybillNo) ? waybillNo : "";
    }

    @Override
    public String getPrintDestDeptCodeOrGisResult() {
        // The signed-back flag is passed along so TemplateData can choose the code for this copy.
        return TemplateData.setDestDeptCode(mPickupBean, mIsSignedBack);
    }

    @Override
    public String getPrintDestTeamId() {
        return TemplateData.setDestTeamId(mPickupBean);
    }

    @Override
    public String getPrintAddrCode() {
        // Each link is checked before the address code is read, so a missing record, GIS result or
        // code yields "".
        if (null != mPickupBean && null != mPickupBean.getGisResult() && !PrintStringUtil.isEmpty(mPickupBean.getGisResult().getAddrCode())) {
            return mPickupBean.getGisResult().getAddrCode();
        } else {
            return "";
        }
    }

    @Override
    public boolean isClientStub() {
        if (mPickupBean == null) {
            return false;
        }
        return mPickupBean.isClientStub();
    }

    @Override
    public String getTaskId() {
        if (mPickupBean == null) {
            return "";
        }
        // Unlike the waybill getters, the task id is returned as stored, without converting empty
        // values.
        return mPickupBean.getTaskId();
    }

    @Override
    public int getPrintTemplateType() {
        return templateType;
    }

    @Override
    public PrintPickupBean getPickupBean() {
        return null == mPickupBean ? null : mPickupBean;
    }

    public PrintPickupBean getmPickupBean() {
        return mPickupBean;
    }

    public void setmPickupBean(PrintPickupBean mPickupBean) {
        this.mPickupBean = mPickupBean;
    }

    public String getTemplateText() {
        return templateText;
    }


    public boolean ismIsMomWaybill() {
        return mIsMomWaybill;
    }

    public void setmIsMomWaybill(boolean mIsMomWaybill) {
        this.mIsMomWaybill = mIsMomWaybill;
    }

    public int getmCurrSonIndex() {
        return mCurrSonIndex;
    }

    public void setmCurrSonIndex(int mCurrSonIndex) {
        this.mCurrSonIndex = mCurrSonIndex;
    }

    public boolean ismIsSignedBack() {
        return mIsSignedBack;
    }

    public void setmIsSignedBack(boolean mIsSignedBack) {
        this.mIsSignedBack = mIsSignedBack;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public static class Builder {
        private PrintPickupBean pickupBean;
        private boolean isMomWaybill;
        private int currSonIndex;
        private boolean mIsSignedBack;
        private int templateType;//打印模版的的类型；非实体 字段

        /**
         * Fields the caller never set keep Java defaults: a null record, false flags, index 0 and
         * type 0.
         */
        public Template create(String templateContent) {
            Template template = new Template(templateContent);
            template.setmPickupBean(pickupBean);
            template.setmIsMomWaybill(isMomWaybill);
            template.setmCurrSonIndex(currSonIndex);
            template.setmIsSignedBack(mIsSignedBack);
            template.setTemplateType(templateType);
            return template;
        }

        public Builder setPrintPickupBean(PrintPickupBean pickupBean) {
            this.pickupBean = pickupBean;
            return this;
        }

        public Builder setMomWaybill(boolean momWaybill) {
            isMomWaybill = momWaybill;
            return this;
        }

        public Builder setCurrSonIndex(int currSonIndex) {
            this.currSonIndex = currSonIndex;
            return this;
        }

        public Builder setmIsSignedBack(boolean mIsSignedBack) {
            this.mIsSignedBack = mIsSignedBack;
            return this;
        }

        public Builder setTemplateType(int templateType) {
            this.templateType = templateType;
            return this;
        }
    }

}
