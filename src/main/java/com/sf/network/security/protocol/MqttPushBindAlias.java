package com.sf.network.security.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MqttPushBindAlias extends MqttWireMessage {
    private String alias;

    public MqttPushBindAlias() {
        super(TYPE_REQUEST, CMD_BIND_ALIAS);
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    protected void writePayload(DataOutputStream out) throws IOException {
        writeString(out, alias);
    }

    @Override
    protected void readPayload(DataInputStream in) throws IOException {
        alias = readString(in);
    }
}
