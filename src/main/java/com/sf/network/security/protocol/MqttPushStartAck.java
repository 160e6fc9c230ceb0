package com.sf.network.security.protocol;

public class MqttPushStartAck extends MqttPushRootAck {
    public MqttPushStartAck() {
        super(CMD_START);
    }
}
