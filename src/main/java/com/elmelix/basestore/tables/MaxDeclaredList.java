/*
 * Serializable row giving, for one country code, a maximum declared amount with its currency and
 * pay type code. It is readable both through public fields and through getters and setters.
 */
package com.elmelix.basestore.tables;

import java.io.Serializable;

public class MaxDeclaredList  implements Serializable {
    /**
     * id has no accessor and is left out of toString; it is reachable only as the public field.
     */
    public long id;
    public String maxDeclaredCurrency;
    public String maxDeclaredPayType; //0 预付款、1 第三方代付、2 到付
    /**
     * Stored as a double, so the amount is not an exact decimal and comparisons against it carry
     * floating-point rounding.
     */
    public double maxDeclaredPrice;  //0,9,5000,10000
    public String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMaxDeclaredCurrency(String maxDeclaredCurrency) {
        this.maxDeclaredCurrency = maxDeclaredCurrency;
    }

    public String getMaxDeclaredCurrency() {
        return maxDeclaredCurrency;
    }

    public void setMaxDeclaredPayType(String maxDeclaredPayType) {
        this.maxDeclaredPayType = maxDeclaredPayType;
    }

    public String getMaxDeclaredPayType() {
        return maxDeclaredPayType;
    }

    public void setMaxDeclaredPrice(double maxDeclaredPrice) {
        this.maxDeclaredPrice = maxDeclaredPrice;
    }

    public double getMaxDeclaredPrice() {
        return maxDeclaredPrice;
    }

    @Override
    public String toString() {
        return "MaxDeclaredList{" +
                "maxDeclaredCurrency='" + maxDeclaredCurrency + '\'' +
                ", maxDeclaredPayType='" + maxDeclaredPayType + '\'' +
                ", maxDeclaredPrice=" + maxDeclaredPrice +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
