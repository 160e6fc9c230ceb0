package com.cyrabex.qtsdk.domain.repository.model;

import java.util.List;

/**
 * The merchant signed in to the SDK: currency, the ratio between the amount unit and the
 * currency, shop name and pay channels. Cached as JSON by UserRepositoryImpl.
 */
public class User {
    private String currencyCode;
    private String currencySign;
    private int ratio;
    private String shopName;
    private List<PayChannel> payChannelList;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<PayChannel> getPayChannelList() {
        return payChannelList;
    }

    public void setPayChannelList(List<PayChannel> payChannelList) {
        this.payChannelList = payChannelList;
    }
}
