/*
 * Serializable row giving, per country code and express type, a minimum declared price and its
 * currency code. The public fields are mirrored by getters and setters.
 */
package com.elmelix.basestore.tables;

import java.io.Serializable;

public class MinDeclaredList implements Serializable {
    /**
     * id has no accessor and is not printed by toString.
     */
    public long id;
    public int expressType;
    public String minDeclaredCurrency; //0，9，11，12  币种
    /**
     * price is a double, so it carries floating-point rounding rather than exact decimal amounts.
     */
    public double price;
    public String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setExpressType(int expressType) {
        this.expressType = expressType;
    }

    public int getExpressType() {
        return expressType;
    }

    public void setMinDeclaredCurrency(String minDeclaredCurrency) {
        this.minDeclaredCurrency = minDeclaredCurrency;
    }

    public String getMinDeclaredCurrency() {
        return minDeclaredCurrency;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Prints the four business fields only, so rows differing just by id look identical.
     */
    @Override
    public String toString() {
        return "MinDeclaredList{" +
                "expressType=" + expressType +
                ", minDeclaredCurrency='" + minDeclaredCurrency + '\'' +
                ", price=" + price +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
