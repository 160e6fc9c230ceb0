package com.sf.network.security.protocol;

public class MqttPushStopAck extends MqttPushRootAck {
    public MqttPushStopAck() {
        super(CMD_STOP);
    }
}
