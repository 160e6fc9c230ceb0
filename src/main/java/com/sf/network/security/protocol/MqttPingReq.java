package com.sf.network.security.protocol;

/** Heartbeat; one instance serves every heartbeat. */
public class MqttPingReq extends MqttWireMessage {
    public static final MqttPingReq instance = new MqttPingReq();

    public MqttPingReq() {
        super(TYPE_PINGREQ, CMD_NONE);
    }
}
