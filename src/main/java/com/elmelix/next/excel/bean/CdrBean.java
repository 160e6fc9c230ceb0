/*
 * Holds one call record as fourteen plain string fields with no parsing or validation. Value-based
 * equals and hashCode over all fourteen let duplicate records be detected in hash-based
 * collections or by comparison. Since every field has a setter, a record's hash changes when any
 * field changes, so it should not be modified while it sits in a HashSet or as a HashMap key.
 */
package com.elmelix.next.excel.bean;

import java.util.Objects;

public class CdrBean {
    /**
     * Times, durations and fees are compared as raw text, so a callFee of "1.50" and one of "1.5"
     * count as different records.
     */
    private String businessType;
    private String callStartTime;
    private String during;
    private String callType;
    private String numberB;
    private String callLocation;
    private String otherLocation;
    private String conversationType;
    private String callFee;
    private String otherFee;
    private String subtotal;
    private String extend_field1;
    private String extend_field2;
    private String extend_field3;

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setCallStartTime(String callStartTime) {
        this.callStartTime = callStartTime;
    }

    public String getCallStartTime() {
        return callStartTime;
    }

    public void setDuring(String during) {
        this.during = during;
    }

    public String getDuring() {
        return during;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCallType() {
        return callType;
    }

    public void setNumberB(String numberB) {
        this.numberB = numberB;
    }

    public String getNumberB() {
        return numberB;
    }

    public void setCallLocation(String callLocation) {
        this.callLocation = callLocation;
    }

    public String getCallLocation() {
        return callLocation;
    }

    public void setOtherLocation(String otherLocation) {
        this.otherLocation = otherLocation;
    }

    public String getOtherLocation() {
        return otherLocation;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setCallFee(String callFee) {
        this.callFee = callFee;
    }

    public String getCallFee() {
        return callFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setExtend_field1(String extend_field1) {
        this.extend_field1 = extend_field1;
    }

    public String getExtend_field1() {
        return extend_field1;
    }

    public void setExtend_field2(String extend_field2) {
        this.extend_field2 = extend_field2;
    }

    public String getExtend_field2() {
        return extend_field2;
    }

    public void setExtend_field3(String extend_field3) {
        this.extend_field3 = extend_field3;
    }

    public String getExtend_field3() {
        return extend_field3;
    }

    /**
     * Two records are equal only when they are the same runtime class and all fourteen fields
     * match.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o)
        return true;
      // getClass rather than instanceof means a subclass instance never equals a plain CdrBean,
      // even with identical fields.
      if (o == null || getClass() != o.getClass())
        return false;
      CdrBean cdrBean = (CdrBean)o;
      // Each field pair goes through Objects.equals, so two nulls match and null against "0" does
      // not; the negated OR stops at the first field that differs.
      return !(!Objects.equals(businessType, cdrBean.businessType) || !Objects.equals(callStartTime, cdrBean.callStartTime) || !Objects.equals(during, cdrBean.during) || !Objects.equals(callType, cdrBean.callType) || !Objects.equals(numberB, cdrBean.numberB) || !Objects.equals(callLocation, cdrBean.callLocation) || !Objects.equals(otherLocation, cdrBean.otherLocation) || !Objects.equals(conversationType, cdrBean.conversationType) || !Objects.equals(callFee, cdrBean.callFee) || !Objects.equals(otherFee, cdrBean.otherFee) || !Objects.equals(subtotal, cdrBean.subtotal) || !Objects.equals(extend_field1, cdrBean.extend_field1) || !Objects.equals(extend_field2, cdrBean.extend_field2) || !Objects.equals(extend_field3, cdrBean.extend_field3));
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields that equals compares, which keeps equal records at equal
        // hash codes; a field added to one method must be added to the other.
        return Objects.hash(new Object[] { businessType, callStartTime, during, callType, numberB, callLocation, otherLocation, conversationType, callFee, otherFee, subtotal, extend_field1, extend_field2, extend_field3 });
    }
}
