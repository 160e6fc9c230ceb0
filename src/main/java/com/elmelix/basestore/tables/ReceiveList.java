/*
 * Holds one country's receiving rules as a plain data object. The values are country identifiers
 * and names, payment types, insurance limits, weight limits, phone and zip-code rules, and
 * contraband and help text, plus three nested lists of declared-value and product-type entries.
 * Every field is public and also has a getter and setter, so both styles reach the same state.
 * Nothing is validated or derived: values are stored and read back exactly as set, and toString
 * dumps them all for logging.
 */
package com.elmelix.basestore.tables;

import java.util.List;

public class ReceiveList {
    public String contrabandOther;
    public String countryAbbreviation;
    public String countryCode;
    public String countryNameEn;
    public String countryNameZh;
    public String freightPayType;
    /**
     * Insurance limits mix an int cap with a double minimum, so comparing the two promotes the int
     * to double; both default to 0 when never set.
     */
    public int insuredAmountLimit;
    public double minInsured;
    /**
     * Kept as an int with default 0, not a boolean, so any non-zero value must be interpreted by
     * the caller.
     */
    public int openInsured;
    public String payType;
    public String pickUpService;
    /**
     * Plain double with no unit or range enforced here; defaults to 0.0.
     */
    public double rate;
    public double singleWeightLimit;
    public String taxPayType;
    public String telAreaCode;
    /**
     * Phone length limits are held as text, so comparing them with a length needs parsing first,
     * and they stay null until set.
     */
    public String telMaxLengthLimit;
    public String telMinLengthLimit;
    public String volume;
    public double weightLimit;
    /**
     * Zip-code length and rule are both text and null by default; no check ties the rule to the
     * length.
     */
    public String zipCodeLength;
    public String zipCodeRule;
    /**
     * Defaults to 0 when the object is built without setting it.
     */
    public int status;
    public String contraband;
    public String nameRequirement;
    public String helpAndOther;
    public String internalServiceHotline;

    /**
     * The three lists start as null, not empty, so callers must null-check before iterating;
     * toString prints them as "null" in that case.
     */
    public List<MaxDeclaredList> maxDeclaredList;
    public List<MinDeclaredList> minDeclaredList;
    public List<ProductTypeList> productTypeList;

    /**
     * Accessors only read or write the public fields directly, so code that assigns the fields
     * bypasses nothing and the two paths stay equivalent.
     */
    public String getContrabandOther() {
        return contrabandOther;
    }

    public void setContrabandOther(String contrabandOther) {
        this.contrabandOther = contrabandOther;
    }

    public String getCountryAbbreviation() {
        return countryAbbreviation;
    }

    public void setCountryAbbreviation(String countryAbbreviation) {
        this.countryAbbreviation = countryAbbreviation;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryNameEn() {
        return countryNameEn;
    }

    public void setCountryNameEn(String countryNameEn) {
        this.countryNameEn = countryNameEn;
    }

    public String getCountryNameZh() {
        return countryNameZh;
    }

    public void setCountryNameZh(String countryNameZh) {
        this.countryNameZh = countryNameZh;
    }

    public String getFreightPayType() {
        return freightPayType;
    }

    public void setFreightPayType(String freightPayType) {
        this.freightPayType = freightPayType;
    }

    /**
     * The int getter returns the stored value as is, including 0 when never set.
     */
    public int getInsuredAmountLimit() {
        return insuredAmountLimit;
    }

    /**
     * No range check, so negative limits are stored unchanged.
     */
    public void setInsuredAmountLimit(int insuredAmountLimit) {
        this.insuredAmountLimit = insuredAmountLimit;
    }

    public double getMinInsured() {
        return minInsured;
    }

    public void setMinInsured(double minInsured) {
        this.minInsured = minInsured;
    }

    public int getOpenInsured() {
        return openInsured;
    }

    public void setOpenInsured(int openInsured) {
        this.openInsured = openInsured;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPickUpService() {
        return pickUpService;
    }

    public void setPickUpService(String pickUpService) {
        this.pickUpService = pickUpService;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getSingleWeightLimit() {
        return singleWeightLimit;
    }

    public void setSingleWeightLimit(double singleWeightLimit) {
        this.singleWeightLimit = singleWeightLimit;
    }

    public String getTaxPayType() {
        return taxPayType;
    }

    public void setTaxPayType(String taxPayType) {
        this.taxPayType = taxPayType;
    }

    public String getTelAreaCode() {
        return telAreaCode;
    }

    public void setTelAreaCode(String telAreaCode) {
        this.telAreaCode = telAreaCode;
    }

    public String getTelMaxLengthLimit() {
        return telMaxLengthLimit;
    }

    public void setTelMaxLengthLimit(String telMaxLengthLimit) {
        this.telMaxLengthLimit = telMaxLengthLimit;
    }

    public String getTelMinLengthLimit() {
        return telMinLengthLimit;
    }

    public void setTelMinLengthLimit(String telMinLengthLimit) {
        this.telMinLengthLimit = telMinLengthLimit;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public double getWeightLimit() {
        return weightLimit;
    }

    public void setWeightLimit(double weightLimit) {
        this.weightLimit = weightLimit;
    }

    public String getZipCodeLength() {
        return zipCodeLength;
    }

    public void setZipCodeLength(String zipCodeLength) {
        this.zipCodeLength = zipCodeLength;
    }

    public String getZipCodeRule() {
        return zipCodeRule;
    }

    public void setZipCodeRule(String zipCodeRule) {
        this.zipCodeRule = zipCodeRule;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContraband() {
        return contraband;
    }

    public void setContraband(String contraband) {
        this.contraband = contraband;
    }

    public String getNameRequirement() {
        return nameRequirement;
    }

    public void setNameRequirement(String nameRequirement) {
        this.nameRequirement = nameRequirement;
    }

    public String getHelpAndOther() {
        return helpAndOther;
    }

    public void setHelpAndOther(String helpAndOther) {
        this.helpAndOther = helpAndOther;
    }

    public String getInternalServiceHotline() {
        return internalServiceHotline;
    }

    public void setInternalServiceHotline(String internalServiceHotline) {
        this.internalServiceHotline = internalServiceHotline;
    }

    /**
     * Returns the stored list reference itself, so adding or removing elements through it changes
     * this object's list.
     */
    public List<MaxDeclaredList> getMaxDeclaredList() {
        return maxDeclaredList;
    }

    /**
     * Keeps the caller's list reference without copying, so later edits to that list by the caller
     * show up here; null is accepted.
     */
    public void setMaxDeclaredList(List<MaxDeclaredList> maxDeclaredList) {
        this.maxDeclaredList = maxDeclaredList;
    }

    public List<MinDeclaredList> getMinDeclaredList() {
        return minDeclaredList;
    }

    public void setMinDeclaredList(List<MinDeclaredList> minDeclaredList) {
        this.minDeclaredList = minDeclaredList;
    }

    public List<ProductTypeList> getProductTypeList() {
        return productTypeList;
    }

    public void setProductTypeList(List<ProductTypeList> productTypeList) {
        this.productTypeList = productTypeList;
    }

    /**
     * String fields are wrapped in single quotes and numbers and lists are not, so a null
     * countryCode prints as countryCode='null' while a null list prints as maxDeclaredList=null.
     * Each list is rendered through List.toString, which calls each element's own toString.
     */
    @Override
    public String toString() {
        return "ReceiveList{" +
                "contrabandOther='" + contrabandOther + '\'' +
                ", countryAbbreviation='" + countryAbbreviation + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", countryNameEn='" + countryNameEn + '\'' +
                ", countryNameZh='" + countryNameZh + '\'' +
                ", freightPayType='" + freightPayType + '\'' +
                ", insuredAmountLimit=" + insuredAmountLimit +
                ", minInsured=" + minInsured +
                ", openInsured=" + openInsured +
                ", payType='" + payType + '\'' +
                ", pickUpService='" + pickUpService + '\'' +
                ", rate=" + rate +
                ", singleWeightLimit=" + singleWeightLimit +
                ", taxPayType='" + taxPayType + '\'' +
                ", telAreaCode='" + telAreaCode + '\'' +
                ", telMaxLengthLimit='" + telMaxLengthLimit + '\'' +
                ", telMinLengthLimit='" + telMinLengthLimit + '\'' +
                ", volume='" + volume + '\'' +
                ", weightLimit=" + weightLimit +
                ", zipCodeLength='" + zipCodeLength + '\'' +
                ", zipCodeRule='" + zipCodeRule + '\'' +
                ", status=" + status +
                ", contraband='" + contraband + '\'' +
                ", nameRequirement='" + nameRequirement + '\'' +
                ", helpAndOther='" + helpAndOther + '\'' +
                ", internalServiceHotline='" + internalServiceHotline + '\'' +
                ", maxDeclaredList=" + maxDeclaredList +
                ", minDeclaredList=" + minDeclaredList +
                ", productTypeList=" + productTypeList +
                '}';
    }
}
