package com.sf.network.security.protocol;

public class MqttPushStartResend extends MqttWireMessage {
    public MqttPushStartResend() {
        super(TYPE_REQUEST, CMD_START_RESEND);
    }
}
