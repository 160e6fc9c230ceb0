package com.sf.network.security.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MqttPushConfirm extends MqttWireMessage {
    private String messageIds;

    public MqttPushConfirm() {
        super(TYPE_REQUEST, CMD_CONFIRM);
    }

    public String getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(String messageIds) {
        this.messageIds = messageIds;
    }

    @Override
    protected void writePayload(DataOutputStream out) throws IOException {
        writeString(out, messageIds);
    }

    @Override
    protected void readPayload(DataInputStream in) throws IOException {
        messageIds = readString(in);
    }
}
