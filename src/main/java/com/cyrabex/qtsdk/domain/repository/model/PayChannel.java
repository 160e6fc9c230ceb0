package com.cyrabex.qtsdk.domain.repository.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.net.URL;

/**
 * A pay channel of the merchant: its pay types (busicd) for QR code and scan payment, and how the
 * checkout shows it.
 */
public class PayChannel implements Parcelable {
    private String name;
    private String desc;
    private String busicdQrcode;
    private String busicdScan;
    private UIConfig uiConfig;

    public PayChannel() {
    }

    protected PayChannel(Parcel in) {
        name = in.readString();
        desc = in.readString();
        busicdQrcode = in.readString();
        busicdScan = in.readString();
        uiConfig = (UIConfig) in.readSerializable();
    }

    public static final Creator<PayChannel> CREATOR = new Creator<PayChannel>() {
        @Override
        public PayChannel createFromParcel(Parcel in) {
            return new PayChannel(in);
        }

        @Override
        public PayChannel[] newArray(int size) {
            return new PayChannel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(busicdQrcode);
        dest.writeString(busicdScan);
        dest.writeSerializable(uiConfig);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBusicdQrcode() {
        return busicdQrcode;
    }

    public void setBusicdQrcode(String busicdQrcode) {
        this.busicdQrcode = busicdQrcode;
    }

    public String getBusicdScan() {
        return busicdScan;
    }

    public void setBusicdScan(String busicdScan) {
        this.busicdScan = busicdScan;
    }

    public UIConfig getUiConfig() {
        return uiConfig;
    }

    public void setUiConfig(UIConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    /**
     * The channel's icon and the guide texts of its QR code and scan screens.
     */
    public static class UIConfig implements Serializable {
        private final URL icon;
        private String qrcodeGuide;
        private String scanGuide;

        public UIConfig(URL icon) {
            this.icon = icon;
        }

        public URL getIcon() {
            return icon;
        }

        public String getQrcodeGuide() {
            return qrcodeGuide;
        }

        public void setQrcodeGuide(String qrcodeGuide) {
            this.qrcodeGuide = qrcodeGuide;
        }

        public String getScanGuide() {
            return scanGuide;
        }

        public void setScanGuide(String scanGuide) {
            this.scanGuide = scanGuide;
        }
    }
}
