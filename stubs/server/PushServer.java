/*
 * Stand-in for the push server (a server that commands other machines), which is not rebuilt: a TCP
 * server on 127.0.0.1 that speaks the push long link's frames (com.sf.network.security.protocol).
 * It hands out channel ids, signs a client in with the key exchange (its EC key signed by the push
 * certificate, whose public half the app ships as the asset push-ca.crt; the private half is
 * push-ca.p12 beside this file), binds aliases and tags, answers heartbeats, keeps the confirms it
 * is sent, and pushes the messages a test's own call gives it (push), encrypted with the client's
 * session key. An alias stays bound to its channel across connections; messages not yet confirmed
 * are sent again when the channel asks for a resend after it signed in anew.
 */
package server;

import com.sf.network.push.MessageDecoder;
import com.sf.network.security.protocol.MqttPingResp;
import com.sf.network.security.protocol.MqttPushBindAlias;
import com.sf.network.security.protocol.MqttPushBindAliasAck;
import com.sf.network.security.protocol.MqttPushBindTagsAck;
import com.sf.network.security.protocol.MqttPushConfirmAck;
import com.sf.network.security.protocol.MqttPushGenChannelIdAck;
import com.sf.network.security.protocol.MqttPushStartAck;
import com.sf.network.security.protocol.MqttPushStartResendAck;
import com.sf.network.security.protocol.MqttPushStopAck;
import com.sf.network.security.protocol.MqttPushBindTags;
import com.sf.network.security.protocol.MqttPushConfirm;
import com.sf.network.security.protocol.MqttPushConnect;
import com.sf.network.security.protocol.MqttPushConnectAck;
import com.sf.network.security.protocol.MqttPushMessage;
import com.sf.network.security.protocol.MqttPushRootAck;
import com.sf.network.security.protocol.MqttWireMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PushServer {
    public static final String CERTIFICATE_ID = "push-ca";
    private static final int NOT_AUTHORIZED = 4;

    private final ServerSocket serverSocket;
    private final PrivateKey certificateKey;
    private final AtomicInteger nextChannel = new AtomicInteger(1);
    private final AtomicLong nextMessageId = new AtomicLong(1000);
    private final Map<String, Client> byAlias = new ConcurrentHashMap<>();
    /** channel id to the alias bound on it */
    private final Map<String, String> aliasOfChannel = new ConcurrentHashMap<>();
    /** messages not confirmed yet, by id */
    private final Map<Long, MqttPushMessage> unconfirmed = new ConcurrentHashMap<>();
    /** message id to the alias it went to */
    private final Map<Long, String> aliasOfMessage = new ConcurrentHashMap<>();
    /** message id to the status it was confirmed with */
    private final Map<Long, Integer> confirmed = new ConcurrentHashMap<>();

    private PushServer(boolean certified) throws Exception {
        if (certified) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("push.ca", "stubs/server/push-ca.p12"))) {
                store.load(in, "pushstub".toCharArray());
            }
            certificateKey = (PrivateKey) store.getKey("push", "pushstub".toCharArray());
        } else {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            certificateKey = generator.generateKeyPair().getPrivate();
        }
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::accept, "PushServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static PushServer start() throws Exception {
        return new PushServer(true);
    }

    /** A test's own call: a server whose key the push certificate does not sign (an impostor). */
    public static PushServer startUncertified() throws Exception {
        return new PushServer(false);
    }

    /** The release hosts a client is given: "host:port". */
    public String getHosts() {
        return "127.0.0.1:" + serverSocket.getLocalPort();
    }

    /** A test's own call: pushes a message of the type to the client bound to the alias; returns its id. */
    public long push(String alias, int messageType, String content) throws Exception {
        Client client = byAlias.get(alias);
        if (client == null || client.cipher == null) {
            throw new IllegalStateException("no signed-in client bound to " + alias);
        }
        MqttPushMessage message = new MqttPushMessage();
        message.setMessageId(nextMessageId.incrementAndGet());
        message.setMessageType((byte) messageType);
        message.setContent(content);
        unconfirmed.put(message.getMessageId(), message);
        aliasOfMessage.put(message.getMessageId(), alias);
        client.deliver(message);
        return message.getMessageId();
    }

    /** A test's own call: the connection of the client bound to the alias breaks. */
    public void drop(String alias) throws IOException {
        Client client = byAlias.remove(alias);
        if (client != null) {
            client.socket.close();
        }
    }

    /** Whether a signed-in client has bound the alias. */
    public boolean hasAlias(String alias) {
        return byAlias.containsKey(alias);
    }

    /** The status a message was confirmed with, or null while it is not confirmed. */
    public Integer confirmStatus(long messageId) {
        return confirmed.get(messageId);
    }

    public String tagsOf(String alias) {
        Client client = byAlias.get(alias);
        return client == null ? null : client.tags;
    }

    public void close() throws IOException {
        serverSocket.close();
        for (Client client : byAlias.values()) {
            client.socket.close();
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Client client = new Client(serverSocket.accept());
                Thread reader = new Thread(client::read, "PushServerClient");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private final class Client {
        final Socket socket;
        String channelId;
        String alias;
        String tags;
        SecretKeySpec key;
        IvParameterSpec iv;
        Cipher cipher;

        Client(Socket socket) {
            this.socket = socket;
        }

        void read() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                for (int header; (header = in.read()) >= 0; ) {
                    int length = 0;
                    int multiplier = 1;
                    int digit;
                    do {
                        digit = in.readUnsignedByte();
                        length += (digit & 0x7F) * multiplier;
                        multiplier *= 128;
                    } while ((digit & 0x80) != 0);
                    byte[] body = new byte[length];
                    in.readFully(body);
                    MqttWireMessage message = MessageDecoder.decode2((byte) (header >>> 4), length, ByteBuffer.wrap(body));
                    if (message != null) {
                        answer(message);
                    }
                }
            } catch (Exception e) {
                // the client went away
            } finally {
                if (alias != null) {
                    byAlias.remove(alias, this);
                }
            }
        }

        void answer(MqttWireMessage message) throws Exception {
            if (message.getType() == MqttWireMessage.TYPE_PINGREQ) {
                send(new MqttPingResp());
                return;
            }
            if (message instanceof MqttPushConnect) {
                send(connect((MqttPushConnect) message));
                return;
            }
            MqttPushRootAck ack = ackOf(message.getCommand());
            ack.setMessageId(message.getMessageId());
            if (message.getCommand() == MqttWireMessage.CMD_GEN_CHANNEL_ID) {
                ack.setResultJson(new JSONObject().put("channelId", "ch-" + nextChannel.getAndIncrement()).toString());
            } else if (cipher == null) {
                ack.setReturnCode(NOT_AUTHORIZED);
            } else if (message instanceof MqttPushBindAlias) {
                alias = ((MqttPushBindAlias) message).getAlias();
                aliasOfChannel.put(channelId, alias);
                byAlias.put(alias, this);
            } else if (message instanceof MqttPushBindTags) {
                tags = ((MqttPushBindTags) message).getTags();
            } else if (message instanceof MqttPushConfirm) {
                ack.setResultJson(confirm(((MqttPushConfirm) message).getMessageIds()).toString());
            }
            send(ack);
            if (message.getCommand() == MqttWireMessage.CMD_START_RESEND && alias != null) {
                for (MqttPushMessage pending : unconfirmed.values()) {
                    if (alias.equals(aliasOfMessage.get(pending.getMessageId()))) {
                        deliver(pending);
                    }
                }
            }
        }

        /** "alias&id:status" or "alias&id1:status1,id2:status2"; a missing status is 3 (app received). */
        JSONArray confirm(String entries) {
            JSONArray result = new JSONArray();
            String list = entries.substring(entries.indexOf('&') + 1);
            for (String entry : list.split(",")) {
                if (entry.isEmpty()) {
                    continue;
                }
                String[] parts = entry.split(":");
                long id = Long.parseLong(parts[0].trim());
                int status = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 3;
                confirmed.put(id, status);
                unconfirmed.remove(id);
                result.put(id + ":" + status);
            }
            return result;
        }

        MqttPushConnectAck connect(MqttPushConnect connect) throws Exception {
            MqttPushConnectAck ack = new MqttPushConnectAck();
            ack.setMessageId(connect.getMessageId());
            if (connect.getChannelId() == null || connect.getChannelId().isEmpty() || connect.getPublicKey() == null) {
                ack.setReturnCode(2);
                return ack;
            }
            channelId = connect.getChannelId();
            alias = aliasOfChannel.get(channelId);
            if (alias != null) {
                byAlias.put(alias, this);
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            KeyPair pair = generator.generateKeyPair();
            PublicKey clientKey = KeyFactory.getInstance("EC")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(connect.getPublicKey())));
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(pair.getPrivate());
            agreement.doPhase(clientKey, true);
            String password = Base64.getEncoder().encodeToString(agreement.generateSecret());
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES");
            iv = new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32));
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            String serverPublicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
            Signature signer = Signature.getInstance("SHA256withECDSA");
            signer.initSign(certificateKey);
            signer.update(serverPublicKey.getBytes(StandardCharsets.UTF_8));
            ack.setResultJson(new JSONObject()
                    .put("certificateId", CERTIFICATE_ID)
                    .put("channelId", channelId)
                    .put("serverPublicKey", serverPublicKey)
                    .put("signature", Base64.getEncoder().encodeToString(signer.sign()))
                    .put("state", "1")
                    .toString());
            return ack;
        }

        /** Sends the message with its content encrypted by this connection's session key. */
        void deliver(MqttPushMessage plain) throws Exception {
            MqttPushMessage message = new MqttPushMessage();
            message.setMessageId(plain.getMessageId());
            message.setMessageType(plain.getMessageType());
            message.setContent(encrypt(plain.getContent()));
            send(message);
        }

        synchronized String encrypt(String plain) throws Exception {
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        }

        synchronized void send(MqttWireMessage message) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(message.toBytes());
            out.flush();
        }
    }

    private static MqttPushRootAck ackOf(byte command) {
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
    }
}
