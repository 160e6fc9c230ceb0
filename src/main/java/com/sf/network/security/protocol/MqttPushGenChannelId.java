package com.sf.network.security.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Asks the server for a channel id for this app on this device. */
public class MqttPushGenChannelId extends MqttWireMessage {
    private int appId;
    private String deviceInfo;

    public MqttPushGenChannelId() {
        super(TYPE_REQUEST, CMD_GEN_CHANNEL_ID);
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    protected void writePayload(DataOutputStream out) throws IOException {
        out.writeInt(appId);
        writeString(out, deviceInfo);
    }

    @Override
    protected void readPayload(DataInputStream in) throws IOException {
        appId = in.readInt();
        deviceInfo = readString(in);
    }
}
