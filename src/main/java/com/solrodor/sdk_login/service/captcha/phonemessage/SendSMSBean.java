/*
 * Carries the inputs for sending an SMS code: phone number, numeric country code, dialog theme and
 * a state listener. It can be filled through the nested Builder or through its public setters.
 */
package com.solrodor.sdk_login.service.captcha.phonemessage;

public class SendSMSBean {
    private int dialogTheme; // 验证码弹窗样式
    public int getDialogTheme() {
        return dialogTheme;
    }
    public void setDialogTheme(int dialogTheme) {
        this.dialogTheme = dialogTheme;
    }

    private String phoneNum;
    /**
     * Stored as an int, so any leading zeros are not kept; it is 0 if never set.
     */
    private int countryCode;

    /**
     * Held as given; it is null when the builder was never given a listener.
     */
    private SendSmsStateListener sendSmsStateListener;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public SendSmsStateListener getSendSmsStateListener() {
        return sendSmsStateListener;
    }

    public void setSendSmsStateListener(SendSmsStateListener sendSmsStateListener) {
        this.sendSmsStateListener = sendSmsStateListener;
    }

    /**
     * Fields left unset keep the Java defaults (null or 0) in the built bean.
     */
    public static class Builder {
        private String phoneNum;
        private int countryCode;
        private SendSmsStateListener sendSmsStateListener;
        private int dialogTheme; // 验证码弹窗样式

        public Builder builderPhoneNum(String phone) {
            this.phoneNum = phone;
            return this;
        }

        public Builder builderCountryCode(int countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder builderDialogTheme(int dialogTheme) {
            this.dialogTheme = dialogTheme;
            return this;
        }

        public Builder builderSendSmsStateListener(SendSmsStateListener listener) {
            this.sendSmsStateListener = listener;
            return this;
        }

        /**
         * Copies all four builder fields into a new bean; each call yields a new object.
         */
        public SendSMSBean build() {
            SendSMSBean sendSMSBean = new SendSMSBean();
            sendSMSBean.setCountryCode(countryCode);
            sendSMSBean.setPhoneNum(phoneNum);
            sendSMSBean.setSendSmsStateListener(sendSmsStateListener);
            sendSMSBean.setDialogTheme(dialogTheme);
            return sendSMSBean;
        }
    }

}
