/*
 * Builds the connect message that opens a push session and, when its acknowledgement arrives, runs
 * the key exchange that secures later traffic. The c() override supplies the message from
 * createConnect, and the acknowledgement returns through the generic a() override, which narrows
 * it to MqttPushConnectAck. A return code of 0 leads to exchangeKey. That step checks the server
 * public key's signature against a certificate bundled in the app assets, derives an AES key, and
 * stores an encrypted validation message for the next connect. Channel ID and app ID must be set
 * before the message is built, because createConnect reads them as they stand.
 */
package com.sf.network.push;

import com.sf.mars.xlog.SfLog;
import com.sf.network.app.AppContext2;
import com.sf.network.security.AESCryption;
import com.sf.network.security.dependence.KeyAgreement;
import com.sf.network.security.protocol.MqttPushConnect;
import com.sf.network.security.protocol.MqttPushConnectAck;
import com.sf.network.security.protocol.MqttWireMessage;
import com.sf.network.tcp.util.TcpConstants;
import com.tencent.mars.link.j;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;

// 连接请求
public class PushConnectRequest extends j {

    /**
     * Holds the same value that createConnect writes as a literal when it sets the device type.
     */
    final byte deviceType = 1;
    /**
     * Key material from getAESPasswordAndSalt, null until the first successful exchange; once set,
     * it lets a later acknowledgement without a server public key skip the exchange.
     */
    private String aesPassword;
    private String channelId; // 	渠道ID
    /**
     * Built from aesPassword and used both to produce validateMsg and by decrypt.
     */
    private AESCryption cipher;
    private ConnectListener listener;
    /**
     * Computed once in the constructor and sent unchanged in every connect; it stays null if key
     * generation threw.
     */
    private final String publicKey;
    private boolean pushState; // 推送是否可用
    /**
     * Null for the first connect; after a successful exchange it holds the encrypted check text
     * that the next connect carries.
     */
    private String validateMsg;
    private int appId; // 	应用ID
    /**
     * Created eagerly, so the client key pair is requested when the class loads.
     */
    private static PushConnectRequest instance = new PushConnectRequest();

    @Override
    public void a(MqttWireMessage response, int errpkgChannelInt, int dispatchErrCode) {
        // A response of any other message type fails here with ClassCastException.
        this.a((MqttPushConnectAck) response, errpkgChannelInt, dispatchErrCode);
    }

    @Override
    public MqttWireMessage c() {
        return createConnect();
    }


    /**
     * Static, so every instance shares one login flag, read by isLogined and cleared by logout.
     */
    private static boolean logined;

    public PushConnectRequest() {
        publicKey = getClientPublicKey();

    }

    /**
     * Calls the base handler first, then reports to the listener. A null acknowledgement is
     * treated as a timeout with code -1 and leaves logined unchanged. Otherwise logined is
     * recomputed, so a failed reconnect clears an earlier success.
     */
    public void a(MqttPushConnectAck connAck, int errpkgChannelInt, final int dispatchErrCode) {
        super.a(connAck, errpkgChannelInt, dispatchErrCode);
        if (connAck == null) {
            SfLog.d("MqttPushConnRequest", "交换秘钥 失败 channelId:%s, appId:%s", channelId, appId);
            if (listener != null) {
                listener.onError(connAck, -1, "time out");
            }
            return;
        }
        int retCode = connAck.getReturnCode();
        String json = "";
        // Only return code 0 reaches the key exchange. For example, an acknowledgement with code 3
        // sets logined to false and passes the text from TcpConstants for code 3 to onError.
        if (connAck != null && retCode == 0) {
            json = connAck.getResultJson();
            logined = exchangeKey(json);
        } else {
            logined = false;
        }
        if (logined) {
            SfLog.d("MqttPushConnRequest", "交换秘钥 成功 channelId:%s, appId:%s", channelId, appId);
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            SfLog.d("MqttPushConnRequest", "交换秘钥 失败 channelId:%s, appId:%s", channelId, appId);
            if (listener != null) {
                listener.onError(connAck, retCode, TcpConstants.getErrMsgByReturnCode(retCode, null));
            }
        }
        SfLog.i("MqttPushConnRequest", "isConnAckSuccess returnCode:%s,json:%s isLogoned:%s", retCode, json,
                logined);
    }

    /**
     * Any failure is logged and swallowed, so this method returns null instead of throwing.
     */
    private String getClientPublicKey() {
        String clientPublicKey = null;
        try {
            clientPublicKey = KeyAgreement.getInstance().getECDHPublicKey();
        } catch (Exception e) {
            SfLog.d("MqttPushConnRequest", "getClientPublicKey: error:%s", e.getMessage());
        }
        return clientPublicKey;
    }

    /**
     * Returns true when a key is either reused or freshly negotiated, and false on a failed
     * signature check, malformed JSON or any other exception.
     */
    private boolean exchangeKey(String json) {

        try {
            JSONObject jo = null;
            String caId = "";
            String channelId1 = "";
            String serverPublicKey = "";
            String signature = "";
            String state = "";
            jo = new JSONObject(json);
            // A missing or null serverPublicKey with a key already negotiated means the server
            // kept the old session, so the stored cipher stays in use. With no stored key, the
            // code falls through and attempts verification.
            if (jo.isNull("serverPublicKey")) {
                if (aesPassword != null) {
                    SfLog.d("MqttPushConnRequest", "重用 key");
                    return true;
                }
            }
            caId = jo.optString("certificateId");
            channelId1 = jo.optString("channelId");
            serverPublicKey = jo.optString("serverPublicKey");
            signature = jo.optString("signature");
            state = jo.optString("state");
            // Recorded before the signature check, so it changes even when verification later
            // fails. It does not notify the listener.
            pushState = "1".equals(state); // 推送是否可用
            // The certificate file is named after certificateId; for example, id "abc" opens asset
            // "abc.crt". A missing asset throws, which the generic catch turns into false.
            InputStream mInputStream = AppContext2.getContext().getResources()
                    .getAssets().open(caId + ".crt");
            String certificatePath = KeyAgreement.readInputStreamToString(mInputStream);
            boolean checkSuccess = KeyAgreement.getInstance().checkServerDHPublicKeySignature(serverPublicKey,

                    signature, certificatePath);
            SfLog.d("MqttPushConnRequest", "检查签名的结果 checkSuccess=%s", checkSuccess);
            if (checkSuccess) {
                // 服务器公钥+ 本地私钥 协商成密钥
                aesPassword = KeyAgreement.getInstance().getAESPasswordAndSalt(serverPublicKey);
                // 若协商秘钥成功 使用协商的密钥启动AES加密
                cipher = new AESCryption(aesPassword);
                // Encrypting a fixed text with the new key gives the server a value to verify on
                // the next connect.
                validateMsg = cipher.encrypt("ACME");
                SfLog.d("MqttPushConnRequest", "连接%s成功,推送状态:%s", channelId1, state);
                return true;
            } else {
                SfLog.d("MqttPushConnRequest", "证书不合法");
                return false;
            }
        } catch (JSONException e) {
            SfLog.d("MqttPushConnRequest", "exchangeKey: error1:%s", e.getMessage());
            return false;
        } catch (Exception e) {
            SfLog.d("MqttPushConnRequest", "exchangeKey: error2:%s", e.getMessage());
            return false;
        }
    }

    /**
     * Returns null if decryption throws, including before any key has been negotiated, when cipher
     * is still null.
     */
    public String decrypt(String sourcePayload) {
        String data = null;
        try {
            data = cipher.decrypt(sourcePayload);
        } catch (Exception e) {
            SfLog.d("MqttPushConnRequest", "decode: error:%s", e.getMessage());
            return data;
        }
        return data;
    }

    /**
     * Reads channelId, appId, publicKey and validateMsg at call time, so setters called afterwards
     * affect only the next connect.
     */
    public MqttPushConnect createConnect() {
        MqttPushConnect clientConnect = new MqttPushConnect();
        clientConnect.setChannelId(channelId);
        clientConnect.setAppId(appId);
        clientConnect.setDeviceType((byte) 1);
        clientConnect.setPublicKey(publicKey);
        clientConnect.setValidateKeyMsg(validateMsg);

        // The version is cut at the first '-'. This literal has none and is sent whole, while a
        // value such as "2.0-beta" would be sent as "2.0".
        String versionName = "1.0.8.4.7";
        if (versionName.contains("-")) {
            String[] split = versionName.split("-");
            versionName = split[0];
        }

        SfLog.d("MqttPushConnRequest", "conn  sdkVersion = " + versionName);
        clientConnect.setJson("{\"SDK\":\"" + versionName +"\"}");
        c(0);
        b(0);
        SfLog.d("MqttPushConnRequest", "交换秘钥：channelId:%s, appId:%s",
                channelId, appId);
        return clientConnect;
    }

    public static PushConnectRequest getInstance() {
        return instance;
    }

    public boolean isLogined() {
        return logined;
    }

    /**
     * Clears only the flag and keeps the cipher, so a later acknowledgement without a server key
     * reuses it.
     */
    public void logout() {
        logined = false;
        SfLog.d("MqttPushConnRequest", "logout now !  channelId:%s, appId:%s", channelId, appId);
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setListener(ConnectListener listener) {
        this.listener = listener;
    }

    /**
     * onPushState is fired only from setPushState, not when exchangeKey updates pushState.
     */
    public interface ConnectListener {

        void onSuccess();

        void onError(MqttWireMessage message, int code, String errMsg);

        void onPushState(boolean state);
    }

    public boolean isPushEnabled() {
        return pushState;
    }

    /**
     * Notifies the listener on every call, even when the state is unchanged.
     */
    public void setPushState(boolean state) {
        pushState = state;
        if (listener != null) {
            listener.onPushState(pushState);
        }

    }

}
