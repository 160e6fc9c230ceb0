package com.sf.network.security.protocol;

public class MqttPushStart extends MqttWireMessage {
    public MqttPushStart() {
        super(TYPE_REQUEST, CMD_START);
    }
}
