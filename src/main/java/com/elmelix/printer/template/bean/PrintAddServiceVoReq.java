/*
 * Carries one service item for printing: its type, name, payment type, fee code, fees in the
 * source and destination currency, the fee currency name, the printable contents and five free
 * attributes. It is a Serializable data holder with both an empty and a six-argument constructor.
 */
package com.elmelix.printer.template.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 服务项model
 */
public class PrintAddServiceVoReq implements Serializable {
    public PrintAddServiceVoReq() {
    }

    /**
     * Sets only the type, fee, fee code and first three attributes. The currency name, payment
     * type, service name, destination fee, contents and attributes 4 and 5 stay null until their
     * setters are called.
     */
    public PrintAddServiceVoReq(String serviceType, BigDecimal serviceFee, String feeCode, String attribute1, String attribute2, String attribute3) {
        this.serviceType = serviceType;
        this.serviceFee = serviceFee;
        this.feeCode = feeCode;
        this.attribute1 = attribute1;
        this.attribute2 = attribute2;
        this.attribute3 = attribute3;
    }
    /**
     * 费用项币别名称
     */
    private String feeCurrencyName;
    /**
     打印服务经费类型
     */
    private String paymentType;

    /**
     打印服务名称
     */
    private String serviceName;

    /**
     * 服务类型
     */
    private String serviceType;

    /**
     * 服务经费
     */
    private BigDecimal serviceFee;

    /**
     * 服务经费(目的地币种)
     */
    private BigDecimal destServiceFee;

    /**
     * 经费编码
     */
    private String feeCode;

    /**
     * 打印内容
     */
    private String printContents;

    /**
     属性
     */
    private String attribute1;

    /**
     属性
     */
    private String attribute2;

    /**
     属性
     */
    private String attribute3;

    /**
     属性
     */
    private String attribute4;

    /**
     属性
     */
    private String attribute5;

    public void setFeeCurrencyName(String feeCurrencyName) {
        this.feeCurrencyName = feeCurrencyName;
    }

    public String getFeeCurrencyName() {
        return feeCurrencyName;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
    public String getPaymentType() {
        return paymentType;
    }
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
    public String getServiceName() {
        return serviceName;
    }

    public String getAttribute1() {
        return attribute1;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    public String getAttribute2() {
        return attribute2;
    }

    public void setAttribute2(String attribute2) {
        this.attribute2 = attribute2;
    }

    public String getAttribute3() {
        return attribute3;
    }

    public void setAttribute3(String attribute3) {
        this.attribute3 = attribute3;
    }

    public String getAttribute4() {
        return attribute4;
    }

    public void setAttribute4(String attribute4) {
        this.attribute4 = attribute4;
    }

    public String getAttribute5() {
        return attribute5;
    }

    public void setAttribute5(String attribute5) {
        this.attribute5 = attribute5;
    }

    public String getFeeCode() {
        return feeCode;
    }

    public void setFeeCode(String feeCode) {
        this.feeCode = feeCode;
    }

    public BigDecimal getServiceFee() {
        // A missing fee reads as BigDecimal.valueOf(0.0), whose scale is 1 and which prints as
        // "0.0", so callers never get null here. The raw field can still be null.
        if(serviceFee == null) return BigDecimal.valueOf(0.0);
        return serviceFee;
    }

    public void setServiceFee(BigDecimal serviceFee) {
        this.serviceFee = serviceFee;
    }

    /**
     * Unlike getServiceFee, this returns null when no destination fee has been set.
     */
    public BigDecimal getDestServiceFee() {
        return destServiceFee;
    }

    public void setDestServiceFee(BigDecimal destServiceFee) {
        this.destServiceFee = destServiceFee;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getPrintContents() {
        return printContents;
    }

    public void setPrintContents(String printContents) {
        this.printContents = printContents;
    }

    @Override
    public String toString() {
        // The raw fields are printed, so an unset fee shows as "null" rather than the 0.0 returned
        // by the getter. The currency name, payment type and service name are not included.
        return "PrintAddServiceVoReq{" +
                "serviceType='" + serviceType + '\'' +
                ", serviceFee=" + serviceFee +
                ", destServiceFee=" + destServiceFee +
                ", feeCode='" + feeCode + '\'' +
                ", printContents='" + printContents + '\'' +
                ", attribute1='" + attribute1 + '\'' +
                ", attribute2='" + attribute2 + '\'' +
                ", attribute3='" + attribute3 + '\'' +
                ", attribute4='" + attribute4 + '\'' +
                ", attribute5='" + attribute5 + '\'' +
                '}';
    }
}
