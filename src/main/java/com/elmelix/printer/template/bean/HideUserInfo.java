package com.elmelix.printer.template.bean;

import java.io.Serializable;

/**
 * Which user data the label hides (from the task).
 */
public class HideUserInfo implements Serializable {
    private boolean hideSenderName;
    private boolean hideSenderPhone;
    private boolean hideSenderAddress;
    private boolean hideReceiverName;
    private boolean hideReceiverPhone;
    private boolean hideReceiverAddress;

    public boolean isHideSenderName() {
        return hideSenderName;
    }

    public void setHideSenderName(boolean hideSenderName) {
        this.hideSenderName = hideSenderName;
    }

    public boolean isHideSenderPhone() {
        return hideSenderPhone;
    }

    public void setHideSenderPhone(boolean hideSenderPhone) {
        this.hideSenderPhone = hideSenderPhone;
    }

    public boolean isHideSenderAddress() {
        return hideSenderAddress;
    }

    public void setHideSenderAddress(boolean hideSenderAddress) {
        this.hideSenderAddress = hideSenderAddress;
    }

    public boolean isHideReceiverName() {
        return hideReceiverName;
    }

    public void setHideReceiverName(boolean hideReceiverName) {
        this.hideReceiverName = hideReceiverName;
    }

    public boolean isHideReceiverPhone() {
        return hideReceiverPhone;
    }

    public void setHideReceiverPhone(boolean hideReceiverPhone) {
        this.hideReceiverPhone = hideReceiverPhone;
    }

    public boolean isHideReceiverAddress() {
        return hideReceiverAddress;
    }

    public void setHideReceiverAddress(boolean hideReceiverAddress) {
        this.hideReceiverAddress = hideReceiverAddress;
    }

}
