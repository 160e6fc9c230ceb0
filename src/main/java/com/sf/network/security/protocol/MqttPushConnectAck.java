package com.sf.network.security.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** The server's answer to a connect: a return code and the key-exchange JSON. */
public class MqttPushConnectAck extends MqttWireMessage {
    private int returnCode;
    private String resultJson;

    public MqttPushConnectAck() {
        super(TYPE_CONNACK, CMD_NONE);
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getResultJson() {
        return resultJson;
    }

    public void setResultJson(String resultJson) {
        this.resultJson = resultJson;
    }

    @Override
    protected void writePayload(DataOutputStream out) throws IOException {
        out.writeInt(returnCode);
        writeString(out, resultJson);
    }

    @Override
    protected void readPayload(DataInputStream in) throws IOException {
        returnCode = in.readInt();
        resultJson = readString(in);
    }
}
