package com.sf.network.push;

import com.sf.mars.xlog.SfLog;
import com.sf.network.security.protocol.MqttPingReq;
import com.sf.network.security.protocol.MqttPingResp;
import com.sf.network.security.protocol.MqttPushBindAlias;
import com.sf.network.security.protocol.MqttPushBindAliasAck;
import com.sf.network.security.protocol.MqttPushBindTags;
import com.sf.network.security.protocol.MqttPushBindTagsAck;
import com.sf.network.security.protocol.MqttPushConfirm;
import com.sf.network.security.protocol.MqttPushConfirmAck;
import com.sf.network.security.protocol.MqttPushConnect;
import com.sf.network.security.protocol.MqttPushConnectAck;
import com.sf.network.security.protocol.MqttPushGenChannelId;
import com.sf.network.security.protocol.MqttPushGenChannelIdAck;
import com.sf.network.security.protocol.MqttPushMessage;
import com.sf.network.security.protocol.MqttPushRootAck;
import com.sf.network.security.protocol.MqttPushStart;
import com.sf.network.security.protocol.MqttPushStartAck;
import com.sf.network.security.protocol.MqttPushStartResend;
import com.sf.network.security.protocol.MqttPushStartResendAck;
import com.sf.network.security.protocol.MqttPushStop;
import com.sf.network.security.protocol.MqttPushStopAck;
import com.sf.network.security.protocol.MqttWireMessage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Turns the body of one long-link frame back into its message. */
public class MessageDecoder {

    /**
     * @param type      the packet type of the frame's header byte
     * @param msgLength the body's length
     * @param body      the body, positioned at its start
     * @return the message, or null when the type or command is unknown or the body is cut short
     */
    public static MqttWireMessage decode2(byte type, int msgLength, ByteBuffer body) {
        if (type == MqttWireMessage.TYPE_PINGREQ) {
            return MqttPingReq.instance;
        }
        if (type == MqttWireMessage.TYPE_PINGRESP) {
            return new MqttPingResp();
        }
        if (msgLength <= 0 || body.remaining() < msgLength) {
            return null;
        }
        byte[] bytes = new byte[msgLength];
        body.get(bytes);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        try {
            MqttWireMessage message = create(type, in.readByte());
            if (message != null) {
                message.readBody(in);
            }
            return message;
        } catch (IOException e) {
            SfLog.d("MessageDecoder", "decode2: error: %s", e.getMessage());
            return null;
        }
    }

    private static MqttWireMessage create(byte type, byte command) {
        switch (type) {
            case MqttWireMessage.TYPE_CONNECT:
                return new MqttPushConnect();
            case MqttWireMessage.TYPE_CONNACK:
                return new MqttPushConnectAck();
            case MqttWireMessage.TYPE_PUSH:
                return new MqttPushMessage();
            case MqttWireMessage.TYPE_REQUEST:
                switch (command) {
                    case MqttWireMessage.CMD_GEN_CHANNEL_ID: return new MqttPushGenChannelId();
                    case MqttWireMessage.CMD_BIND_ALIAS: return new MqttPushBindAlias();
                    case MqttWireMessage.CMD_BIND_TAGS: return new MqttPushBindTags();
                    case MqttWireMessage.CMD_START: return new MqttPushStart();
                    case MqttWireMessage.CMD_STOP: return new MqttPushStop();
                    case MqttWireMessage.CMD_CONFIRM: return new MqttPushConfirm();
                    case MqttWireMessage.CMD_START_RESEND: return new MqttPushStartResend();
                    default: return null;
                }
            case MqttWireMessage.TYPE_ACK:
                switch (command) {
                    case MqttWireMessage.CMD_GEN_CHANNEL_ID: return new MqttPushGenChannelIdAck();
                    case MqttWireMessage.CMD_BIND_ALIAS: return new MqttPushBindAliasAck();
                    case MqttWireMessage.CMD_BIND_TAGS: return new MqttPushBindTagsAck();
                    case MqttWireMessage.CMD_START: return new MqttPushStartAck();
                    case MqttWireMessage.CMD_STOP: return new MqttPushStopAck();
                    case MqttWireMessage.CMD_CONFIRM: return new MqttPushConfirmAck();
                    case MqttWireMessage.CMD_START_RESEND: return new MqttPushStartResendAck();
                    default: return new MqttPushRootAck(command);
                }
            default:
                return null;
        }
    }
}
