package com.sf.network.security.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MqttPushBindTags extends MqttWireMessage {
    private String tags;

    public MqttPushBindTags() {
        super(TYPE_REQUEST, CMD_BIND_TAGS);
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    @Override
    protected void writePayload(DataOutputStream out) throws IOException {
        writeString(out, tags);
    }

    @Override
    protected void readPayload(DataInputStream in) throws IOException {
        tags = readString(in);
    }
}
