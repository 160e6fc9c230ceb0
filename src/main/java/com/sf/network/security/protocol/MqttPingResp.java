package com.sf.network.security.protocol;

public class MqttPingResp extends MqttWireMessage {
    public MqttPingResp() {
        super(TYPE_PINGRESP, CMD_NONE);
    }
}
