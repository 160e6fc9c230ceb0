package com.sf.network.security.protocol;

public class MqttPushStop extends MqttWireMessage {
    public MqttPushStop() {
        super(TYPE_REQUEST, CMD_STOP);
    }
}
