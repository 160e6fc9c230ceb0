package com.sf.network.security.protocol;

public class MqttPushBindTagsAck extends MqttPushRootAck {
    public MqttPushBindTagsAck() {
        super(CMD_BIND_TAGS);
    }
}
