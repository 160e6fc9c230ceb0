package com.sf.network.security.protocol;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * One frame of the push long link, framed as MQTT is: a header byte (packet type in the high 4 bits),
 * the remaining length (7 bits a byte, low group first), then the body. The body is the command byte,
 * the 8-byte message id and the message's own fields; pings (types 12 and 13) have an empty body.
 */
public abstract class MqttWireMessage {
    public static final byte TYPE_CONNECT = 1;
    public static final byte TYPE_CONNACK = 2;
    public static final byte TYPE_PUSH = 3;
    public static final byte TYPE_REQUEST = 4;
    public static final byte TYPE_ACK = 5;
    public static final byte TYPE_PINGREQ = 12;
    public static final byte TYPE_PINGRESP = 13;

    public static final byte CMD_NONE = 0;
    public static final byte CMD_GEN_CHANNEL_ID = 1;
    public static final byte CMD_BIND_ALIAS = 2;
    public static final byte CMD_BIND_TAGS = 3;
    public static final byte CMD_START = 4;
    public static final byte CMD_STOP = 5;
    public static final byte CMD_CONFIRM = 6;
    public static final byte CMD_START_RESEND = 7;

    private static long nextId = 1;

    private final byte type;
    private final byte command;
    private long id;

    protected MqttWireMessage(byte type, byte command) {
        this.type = type;
        this.command = command;
        synchronized (MqttWireMessage.class) {
            id = nextId++;
        }
    }

    public byte getType() {
        return type;
    }

    public byte getCommand() {
        return command;
    }

    public long getMessageId() {
        return id;
    }

    public void setMessageId(long messageId) {
        this.id = messageId;
    }

    /** The message's own fields, after the command and the id. */
    protected void writePayload(DataOutputStream out) throws IOException {
    }

    protected void readPayload(DataInputStream in) throws IOException {
    }

    /** The whole frame. */
    public byte[] toBytes() {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (type != TYPE_PINGREQ && type != TYPE_PINGRESP) {
                DataOutputStream out = new DataOutputStream(body);
                out.writeByte(command);
                out.writeLong(getMessageId());
                writePayload(out);
                out.flush();
            }
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(type << 4);
            int length = body.size();
            do {
                int digit = length % 128;
                length /= 128;
                frame.write(length > 0 ? digit | 0x80 : digit);
            } while (length > 0);
            body.writeTo(frame);
            return frame.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the fields after the command byte (already read by the decoder). */
    public void readBody(DataInputStream in) throws IOException {
        setMessageId(in.readLong());
        readPayload(in);
    }

    protected static void writeString(DataOutputStream out, String value) throws IOException {
        if (value == null) {
            out.writeInt(-1);
            return;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    protected static String readString(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + getMessageId() + "}";
    }
}
