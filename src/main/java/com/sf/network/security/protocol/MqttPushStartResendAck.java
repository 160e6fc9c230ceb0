package com.sf.network.security.protocol;

public class MqttPushStartResendAck extends MqttPushRootAck {
    public MqttPushStartResendAck() {
        super(CMD_START_RESEND);
    }
}
