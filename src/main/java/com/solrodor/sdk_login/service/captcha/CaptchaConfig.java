/*
 * Holds the captcha settings: dialog theme, environment, account, device id, dialog type and an
 * old-API flag. They are assembled through the nested Builder. Every setter except setUseOldApi is
 * private, so the other fields can be set only through build.
 */
package com.solrodor.sdk_login.service.captcha;

public class CaptchaConfig {
    private int captchaDialogTheme;
    private CaptchaEnv captchaEnv;
    private String account;
    private String deviceId;
    private DialogType dialogType;
    private boolean useOldApi;   //是否使用旧版接口

    public boolean isUseOldApi() {
        return useOldApi;
    }

    /**
     * The only public setter, so this flag can still be changed after build.
     */
    public void setUseOldApi(boolean useOldApi) {
        this.useOldApi = useOldApi;
    }

    public DialogType getDialogType() {
        return dialogType;
    }

    private void setDialogType(DialogType dialogType) {
        this.dialogType = dialogType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    private void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAccount() {
        return account;
    }

    private void setAccount(String account) {
        this.account = account;
    }

    public CaptchaEnv getCaptchaEnv() {
        return captchaEnv;
    }

    private void setCaptchaEnv(CaptchaEnv captchaEnv) {
        this.captchaEnv = captchaEnv;
    }

    public int getCaptchaDialogTheme() {
        return captchaDialogTheme;
    }

    private void setCaptchaDialogTheme(int captchaDialogTheme) {
        this.captchaDialogTheme = captchaDialogTheme;
    }

    /**
     * Any value that is never set keeps the Java default (0, null or false) in the built config.
     */
    public static class Builder {
        private int captchaDialogTheme; // 验证码弹窗样式
        private CaptchaEnv captchaEnv;
        private String account;
        private String deviceId;
        private DialogType dialogType;
        private boolean useOldApi;

        public Builder builderCaptchaDialogTheme(int dialogTheme) {
            this.captchaDialogTheme = dialogTheme;
            return this;
        }

        public Builder builderDialogType(DialogType dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public Builder builderAccount(String account) {
            this.account = account;
            return this;
        }

        public Builder builderDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * The isSupplier argument is stored as useOldApi; the config has no separate supplier
         * field.
         */
        public Builder builderSupplier(boolean isSupplier) {
            this.useOldApi = isSupplier;
            return this;
        }

        public Builder builderCaptchaEnv(CaptchaEnv env) {
            this.captchaEnv = env;
            return this;
        }

        /**
         * Copies each builder field into a new instance, so a reused builder yields separate
         * configs that hold the same values.
         */
        public CaptchaConfig build() {
            CaptchaConfig config = new CaptchaConfig();
            config.setCaptchaDialogTheme(this.captchaDialogTheme);
            config.setCaptchaEnv(this.captchaEnv);
            config.setAccount(this.account);
            config.setDeviceId(this.deviceId);
            config.setDialogType(this.dialogType);
            config.setUseOldApi(this.useOldApi);

            return config;
        }
    }

}
