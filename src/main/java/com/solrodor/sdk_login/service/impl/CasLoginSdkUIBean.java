package com.solrodor.sdk_login.service.impl;

import java.io.Serializable;

/**
 * How the SDK's own login screen looks and what it logs in to (used with CasLoginMode.UI_DEFAULT).
 */
public class CasLoginSdkUIBean implements Serializable {
    private String accType;
    private int bindDeviceDialogTheme;
    private int captchaDialogTheme;
    private String[] countryCodeSelected;
    private int datePickerDialogTheme;
    private String deviceId;
    private int loginIcon;
    private String loginName;
    private int userNameMaxLength;
    private int passwordMaxLength;
    private String service;
    private String serviceId;
    private boolean customBindDeviceActivity;
    private boolean customBindDeviceLoadingView;
    private boolean customLoginLoadingView;
    private boolean customVerifyDialog;

    public CasLoginSdkUIBean() {
    }

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public int getBindDeviceDialogTheme() {
        return bindDeviceDialogTheme;
    }

    public void setBindDeviceDialogTheme(int bindDeviceDialogTheme) {
        this.bindDeviceDialogTheme = bindDeviceDialogTheme;
    }

    public int getCaptchaDialogTheme() {
        return captchaDialogTheme;
    }

    public void setCaptchaDialogTheme(int captchaDialogTheme) {
        this.captchaDialogTheme = captchaDialogTheme;
    }

    public String[] getCountryCodeSelected() {
        return countryCodeSelected;
    }

    public void setCountryCodeSelected(String[] countryCodeSelected) {
        this.countryCodeSelected = countryCodeSelected;
    }

    public int getDatePickerDialogTheme() {
        return datePickerDialogTheme;
    }

    public void setDatePickerDialogTheme(int datePickerDialogTheme) {
        this.datePickerDialogTheme = datePickerDialogTheme;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getLoginIcon() {
        return loginIcon;
    }

    public void setLoginIcon(int loginIcon) {
        this.loginIcon = loginIcon;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getUserNameMaxLength() {
        return userNameMaxLength;
    }

    public void setUserNameMaxLength(int userNameMaxLength) {
        this.userNameMaxLength = userNameMaxLength;
    }

    public int getPasswordMaxLength() {
        return passwordMaxLength;
    }

    public void setPasswordMaxLength(int passwordMaxLength) {
        this.passwordMaxLength = passwordMaxLength;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public boolean isCustomBindDeviceActivity() {
        return customBindDeviceActivity;
    }

    public void setCustomBindDeviceActivity(boolean customBindDeviceActivity) {
        this.customBindDeviceActivity = customBindDeviceActivity;
    }

    public boolean isCustomBindDeviceLoadingView() {
        return customBindDeviceLoadingView;
    }

    public void setCustomBindDeviceLoadingView(boolean customBindDeviceLoadingView) {
        this.customBindDeviceLoadingView = customBindDeviceLoadingView;
    }

    public boolean isCustomLoginLoadingView() {
        return customLoginLoadingView;
    }

    public void setCustomLoginLoadingView(boolean customLoginLoadingView) {
        this.customLoginLoadingView = customLoginLoadingView;
    }

    public boolean isCustomVerifyDialog() {
        return customVerifyDialog;
    }

    public void setCustomVerifyDialog(boolean customVerifyDialog) {
        this.customVerifyDialog = customVerifyDialog;
    }
}
