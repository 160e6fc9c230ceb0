package com.sf.network.security.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A message the server pushes. Type 1 goes to the app; 0 and 10 are SDK commands (with and without
 * confirm); 100 tells the client to disconnect. The content is encrypted with the agreed key.
 */
public class MqttPushMessage extends MqttWireMessage {
    public long messageId;
    private byte messageType;
    private String content;

    public MqttPushMessage() {
        super(TYPE_PUSH, CMD_NONE);
    }

    @Override
    public long getMessageId() {
        return messageId;
    }

    @Override
    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public byte getMessageType() {
        return messageType;
    }

    public void setMessageType(byte messageType) {
        this.messageType = messageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void writePayload(DataOutputStream out) throws IOException {
        out.writeByte(messageType);
        writeString(out, content);
    }

    @Override
    protected void readPayload(DataInputStream in) throws IOException {
        messageType = in.readByte();
        content = readString(in);
    }

    @Override
    public String toString() {
        return "MqttPushMessage{id=" + messageId + ", type=" + messageType + "}";
    }
}
