/*
 * Holds what the server returns for a SIM card request: a status code in innerCode, result,
 * innerDesc, the phone number, protocol name and url, token, message and telecom. innerCode is
 * reached under two names, since getCode, setCode and getInnerCode all read or write the same int.
 * The number field is likewise shared by getNumber, getSimNumber and setSimNumber. innerDesc,
 * protocolUrl, token and telecom have getters but no setters, so no method in this class assigns
 * them.
 */
package com.solrodor.sdk_login.bean.rs;

import java.io.Serializable;

/**
 * SIM卡获取服务器返回数据bean
 *
 */
public class SIMCardRsBean implements Serializable {
    private int innerCode;//返回状态码
    private String result;//返回信息
    private String innerDesc;
    private String number;//手机号
    private String protocolName;
    private String protocolUrl;
    private String token;
    private String message;

    private String telecom;//电信运营商

    /**
     * With this constructor innerCode starts at 0 and every string field starts at null.
     */
    public SIMCardRsBean() {
    }

    public String getTelecom() {
        return telecom;
    }

    public int getInnerCode() {
        return innerCode;
    }

    public String getResult() {
        return result;
    }

    public String getNumber() {
        return number;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getInnerDesc() {
        return innerDesc;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public void setSimNumber(String number) {
        this.number = number;
    }

    public String getToken() {
        return token;
    }

    /**
     * Alias of getInnerCode: both read innerCode, and setCode is the only method that writes it.
     */
    public int getCode() {
        return innerCode;
    }

    public void setCode(int code) {
        this.innerCode = code;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSimNumber() {
        return number;
    }

    @Override
    public String toString() {
        return "SIMCardRsBean{" +
                "innerCode=" + innerCode +
                ", result='" + result + '\'' +
                ", innerDesc='" + innerDesc + '\'' +
                ", number='" + number + '\'' +
                ", protocolName='" + protocolName + '\'' +
                ", protocolUrl='" + protocolUrl + '\'' +
                ", token='" + token + '\'' +
                ", message='" + message + '\'' +
                ", telecom='" + telecom + '\'' +
                '}';
    }
}
