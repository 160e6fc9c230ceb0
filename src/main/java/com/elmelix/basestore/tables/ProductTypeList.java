/*
 * Serializable row linking a product code and name to an express type and country code, with
 * public fields mirrored by getters and setters.
 */
package com.elmelix.basestore.tables;

import java.io.Serializable;

public class ProductTypeList implements Serializable {
    /**
     * id has no getter or setter and is not printed, so callers reach it only through the field.
     */
    public long id;
    public int expressType;
    public String productCode;
    public String productName;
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

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Prints every field except id, so two rows with the same business fields print identically.
     */
    @Override
    public String toString() {
        return "ProductTypeList{" +
                "expressType=" + expressType +
                ", productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
