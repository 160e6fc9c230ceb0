package com.sf.network.security.protocol;

public class MqttPushBindAliasAck extends MqttPushRootAck {
    public MqttPushBindAliasAck() {
        super(CMD_BIND_ALIAS);
    }
}
