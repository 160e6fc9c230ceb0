package com.elmelix.printer.template.bean;

import java.io.Serializable;

/**
 * Address-resolution result of a waybill (codes and tags the label prints).
 */
public class PrintGisResult implements Serializable {
    private String addrCode;
    private String consignTag;
    private String containerModelTag;
    private String deliveryModelTag;
    private String destCountry;
    private String destTransferCode;
    private String limitTag;
    private String proCode;
    private String proName;
    private String proIcon;
    private String fbaIcon;
    private String fileIcon;
    private String icsmIcon;
    private String receiptModelTag;
    private String sortingModelTag;
    private String codingMapping;
    private String codingMappingOut;
    private String destinationStationCode;
    private String mcode;
    private String sendAreaCode;
    private String sourceTransferCode;
    private String newAbFlag;
    private String xbFlag;
    private String printFlag;

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }

    public String getConsignTag() {
        return consignTag;
    }

    public void setConsignTag(String consignTag) {
        this.consignTag = consignTag;
    }

    public String getContainerModelTag() {
        return containerModelTag;
    }

    public void setContainerModelTag(String containerModelTag) {
        this.containerModelTag = containerModelTag;
    }

    public String getDeliveryModelTag() {
        return deliveryModelTag;
    }

    public void setDeliveryModelTag(String deliveryModelTag) {
        this.deliveryModelTag = deliveryModelTag;
    }

    public String getDestCountry() {
        return destCountry;
    }

    public void setDestCountry(String destCountry) {
        this.destCountry = destCountry;
    }

    public String getDestTransferCode() {
        return destTransferCode;
    }

    public void setDestTransferCode(String destTransferCode) {
        this.destTransferCode = destTransferCode;
    }

    public String getLimitTag() {
        return limitTag;
    }

    public void setLimitTag(String limitTag) {
        this.limitTag = limitTag;
    }

    public String getProCode() {
        return proCode;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProIcon() {
        return proIcon;
    }

    public void setProIcon(String proIcon) {
        this.proIcon = proIcon;
    }

    public String getFbaIcon() {
        return fbaIcon;
    }

    public void setFbaIcon(String fbaIcon) {
        this.fbaIcon = fbaIcon;
    }

    public String getFileIcon() {
        return fileIcon;
    }

    public void setFileIcon(String fileIcon) {
        this.fileIcon = fileIcon;
    }

    public String getIcsmIcon() {
        return icsmIcon;
    }

    public void setIcsmIcon(String icsmIcon) {
        this.icsmIcon = icsmIcon;
    }

    public String getReceiptModelTag() {
        return receiptModelTag;
    }

    public void setReceiptModelTag(String receiptModelTag) {
        this.receiptModelTag = receiptModelTag;
    }

    public String getSortingModelTag() {
        return sortingModelTag;
    }

    public void setSortingModelTag(String sortingModelTag) {
        this.sortingModelTag = sortingModelTag;
    }

    public String getCodingMapping() {
        return codingMapping;
    }

    public void setCodingMapping(String codingMapping) {
        this.codingMapping = codingMapping;
    }

    public String getCodingMappingOut() {
        return codingMappingOut;
    }

    public void setCodingMappingOut(String codingMappingOut) {
        this.codingMappingOut = codingMappingOut;
    }

    public String getDestinationStationCode() {
        return destinationStationCode;
    }

    public void setDestinationStationCode(String destinationStationCode) {
        this.destinationStationCode = destinationStationCode;
    }

    public String getMcode() {
        return mcode;
    }

    public void setMcode(String mcode) {
        this.mcode = mcode;
    }

    public String getSendAreaCode() {
        return sendAreaCode;
    }

    public void setSendAreaCode(String sendAreaCode) {
        this.sendAreaCode = sendAreaCode;
    }

    public String getSourceTransferCode() {
        return sourceTransferCode;
    }

    public void setSourceTransferCode(String sourceTransferCode) {
        this.sourceTransferCode = sourceTransferCode;
    }

    public String getNewAbFlag() {
        return newAbFlag;
    }

    public void setNewAbFlag(String newAbFlag) {
        this.newAbFlag = newAbFlag;
    }

    public String getXbFlag() {
        return xbFlag;
    }

    public void setXbFlag(String xbFlag) {
        this.xbFlag = xbFlag;
    }

    public String getPrintFlag() {
        return printFlag;
    }

    public void setPrintFlag(String printFlag) {
        this.printFlag = printFlag;
    }

    /** True when the resolution gave no address code, destination or product code. */
    public boolean isEmpty() {
        return isBlank(addrCode) && isBlank(destTransferCode) && isBlank(proCode) && isBlank(sourceTransferCode);
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
