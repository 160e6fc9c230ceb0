/*
 * Plain holder for one SIM subscription's details: its ICC ID, whether it sits in the first slot,
 * its subscription id, and its display and carrier names. It can be filled in two ways: create it
 * empty and call the setters, or pass every value to the full constructor. No method checks or
 * normalises any value.
 */
package com.elmelix.unite.digitalplatform.utils.bean;

public class SimInfoBean {
    private boolean isFirstSimSlot;
    private String iccId;
    private int subscriptionId;
    private CharSequence displayName;
    private CharSequence carrierName;

    public SimInfoBean() {
    }

    /**
     * The parameter order here (iccId before isFirstSimSlot) differs from the field order, so
     * callers must match this signature and not the field list.
     */
    public SimInfoBean(String iccId, boolean isFirstSimSlot, int subscriptionId, CharSequence displayName, CharSequence carrierName) {
        this.iccId = iccId;
        this.isFirstSimSlot = isFirstSimSlot;
        this.subscriptionId = subscriptionId;
        this.displayName = displayName;
        this.carrierName = carrierName;
    }

    public boolean isFirstSimSlot() {
        return isFirstSimSlot;
    }

    public void setFirstSimSlot(boolean firstSimSlot) {
        isFirstSimSlot = firstSimSlot;
    }

    public String getIccId() {
        return iccId;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public int getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public CharSequence getDisplayName() {
        return displayName;
    }

    public void setDisplayName(CharSequence displayName) {
        this.displayName = displayName;
    }

    public CharSequence getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(CharSequence carrierName) {
        this.carrierName = carrierName;
    }

    @Override
    public String toString() {
        // String concatenation prints "null" for any unset reference field, so this never throws
        // on an empty instance.
        return "SimInfoBean{" +
                "iccId='" + iccId + '\'' +
                ", isFirstSimSlot=" + isFirstSimSlot +
                ", subscriptionId=" + subscriptionId +
                ", displayName=" + displayName +
                ", carrierName=" + carrierName +
                '}';
    }
}
