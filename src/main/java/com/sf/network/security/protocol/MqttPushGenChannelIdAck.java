package com.sf.network.security.protocol;

public class MqttPushGenChannelIdAck extends MqttPushRootAck {
    public MqttPushGenChannelIdAck() {
        super(CMD_GEN_CHANNEL_ID);
    }
}
