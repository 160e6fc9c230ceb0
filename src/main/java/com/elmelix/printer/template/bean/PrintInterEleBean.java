package com.elmelix.printer.template.bean;

import java.io.Serializable;

/**
 * International waybill data.
 */
public class PrintInterEleBean implements Serializable {
    private String consignInfo;
    private String receiverZipCode;
    private String shipperAddressEn;
    private String bussinessRemark;
    private String declaredValue;
    private String declaredcurrency;
    private String receiverCountry;
    private String senderCountry;
    private String senderZipCode;
    private String senderReason;
    private String tradeCondtion;

    public String getConsignInfo() {
        return consignInfo;
    }

    public void setConsignInfo(String consignInfo) {
        this.consignInfo = consignInfo;
    }

    public String getReceiverZipCode() {
        return receiverZipCode;
    }

    public void setReceiverZipCode(String receiverZipCode) {
        this.receiverZipCode = receiverZipCode;
    }

    public String getShipperAddressEn() {
        return shipperAddressEn;
    }

    public void setShipperAddressEn(String shipperAddressEn) {
        this.shipperAddressEn = shipperAddressEn;
    }

    public String getBussinessRemark() {
        return bussinessRemark;
    }

    public void setBussinessRemark(String bussinessRemark) {
        this.bussinessRemark = bussinessRemark;
    }

    public String getDeclaredValue() {
        return declaredValue;
    }

    public void setDeclaredValue(String declaredValue) {
        this.declaredValue = declaredValue;
    }

    public String getDeclaredcurrency() {
        return declaredcurrency;
    }

    public void setDeclaredcurrency(String declaredcurrency) {
        this.declaredcurrency = declaredcurrency;
    }

    public String getReceiverCountry() {
        return receiverCountry;
    }

    public void setReceiverCountry(String receiverCountry) {
        this.receiverCountry = receiverCountry;
    }

    public String getSenderCountry() {
        return senderCountry;
    }

    public void setSenderCountry(String senderCountry) {
        this.senderCountry = senderCountry;
    }

    public String getSenderZipCode() {
        return senderZipCode;
    }

    public void setSenderZipCode(String senderZipCode) {
        this.senderZipCode = senderZipCode;
    }

    public String getSenderReason() {
        return senderReason;
    }

    public void setSenderReason(String senderReason) {
        this.senderReason = senderReason;
    }

    public String getTradeCondtion() {
        return tradeCondtion;
    }

    public void setTradeCondtion(String tradeCondtion) {
        this.tradeCondtion = tradeCondtion;
    }

}
