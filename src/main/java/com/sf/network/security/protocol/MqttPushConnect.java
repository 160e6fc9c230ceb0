package com.sf.network.security.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Signs the channel in: the client's key-exchange public key, and the validate message once a key was agreed. */
public class MqttPushConnect extends MqttWireMessage {
    private String channelId;
    private int appId;
    private byte deviceType;
    private String publicKey;
    private String validateKeyMsg;
    private String json;

    public MqttPushConnect() {
        super(TYPE_CONNECT, CMD_NONE);
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public byte getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(byte deviceType) {
        this.deviceType = deviceType;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getValidateKeyMsg() {
        return validateKeyMsg;
    }

    public void setValidateKeyMsg(String validateKeyMsg) {
        this.validateKeyMsg = validateKeyMsg;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    protected void writePayload(DataOutputStream out) throws IOException {
        writeString(out, channelId);
        out.writeInt(appId);
        out.writeByte(deviceType);
        writeString(out, publicKey);
        writeString(out, validateKeyMsg);
        writeString(out, json);
    }

    @Override
    protected void readPayload(DataInputStream in) throws IOException {
        channelId = readString(in);
        appId = in.readInt();
        deviceType = in.readByte();
        publicKey = readString(in);
        validateKeyMsg = readString(in);
        json = readString(in);
    }
}
