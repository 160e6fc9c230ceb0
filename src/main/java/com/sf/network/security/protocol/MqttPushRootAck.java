package com.sf.network.security.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** The server's answer to a request: a return code (0 is success) and a JSON result. */
public class MqttPushRootAck extends MqttWireMessage {
    private int returnCode;
    private String resultJson;

    public MqttPushRootAck(byte command) {
        super(TYPE_ACK, command);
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

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + getMessageId() + ", returnCode=" + returnCode + ", json=" + resultJson + "}";
    }
}
