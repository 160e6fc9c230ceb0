package com.sf.network.security.protocol;

public class MqttPushConfirmAck extends MqttPushRootAck {
    public MqttPushConfirmAck() {
        super(CMD_CONFIRM);
    }
}
