/*
 * Sends delivery confirmations for push messages and records the status the server returns for
 * each message. Subclasses supply the ids through getMessageIds, which createRequest calls
 * whenever the overridden c() builds the message, so the ids are read at send time. The overridden
 * a() passes the ack to onConfirmAck. It applies the result JSON to ConfirmLogic and calls the
 * callback on both the success and failure branches.
 */
package com.sf.network.push;

import com.sf.db.ConfirmLogic;
import com.sf.mars.xlog.SfLog;
import com.sf.network.app.AppContext2;
import com.sf.network.info.PreferenceStore;
import com.sf.network.security.protocol.MqttPushConfirm;
import com.sf.network.security.protocol.MqttPushConfirmAck;
import com.sf.network.security.protocol.MqttWireMessage;
import com.tencent.mars.link.j;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class ConfirmRequest extends j {
    private static final String LOG_TAG = "MqttPushConfirmRequest";
    private ConfirmCallback callback;

    @Override
    protected void a(MqttWireMessage response, int errType, int errCode) {
        onConfirmAck((MqttPushConfirmAck) response, errType, errCode);
    }

    @Override
    protected MqttWireMessage c() {
        return createRequest();
    }

    protected MqttPushConfirm createRequest() {
        MqttPushConfirm confirm = new MqttPushConfirm();
        String toConfirm = joinMessageIds(getMessageIds());
        confirm.setMessageIds(toConfirm);
        c(5);
        logMessage(LOG_TAG, "confirm confirmPackMessageId:%s,msg=%s", confirm.getMessageId(), toConfirm);
        return confirm;
    }

    protected abstract String[] getMessageIds();

    /**
     * A single entry is sent as is; several entries are joined as "alias&id1,id2,...".
     */
    private String joinMessageIds(String[] messageIds) {
        // Examples: ["u&42:2"] is sent as "u&42:2", and ["7","8"] with stored alias "u" becomes
        // "u&7,8". An empty array yields "".
        if (messageIds.length == 1) return messageIds[0];
        if (messageIds.length > 1) {
            String alias = PreferenceStore.getInstance(AppContext2.getContext()).getString("alias");
            StringBuilder stringBuilder = new StringBuilder();
            int size = messageIds.length;
            stringBuilder.append(alias).append("&");
            for (int i = 0; i < size; i++) {
                stringBuilder.append(messageIds[i]);
                if (i != size - 1) {
                    stringBuilder.append(",");
                }
            }
            return stringBuilder.toString();
        }
        return "";
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    private static void logMessage(String tag, String message, Object... args) {
        SfLog.d(tag, message, args);
    }

    protected void onConfirmAck(MqttPushConfirmAck resp, int errType, int errCode) {
        super.a(resp, errType, errCode);
        if (resp != null && resp.getReturnCode() == 0) {
            // Only a non-null ack with return code 0 has its result applied; otherwise only a log
            // line is written.
            saveConfirmResult(resp.getResultJson());
        } else {
            logMessage(LOG_TAG, "confirm fail!");
        }
        // Because both branches reach this point, the callback signals that the round trip
        // finished, not that the server accepted the confirmation.
        if (callback != null) {
            callback.onConfirmed();
        }
    }

    private void saveConfirmResult(String json) {
        // JSON that cannot be parsed leaves the array null, and the method returns without
        // touching ConfirmLogic.
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            SfLog.d(LOG_TAG, "removeConfirmMsg: error1:%s", e.getMessage());
        }
        if (jsonArray != null && jsonArray.length() > 0) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String messageInfo = jsonArray.get(i).toString();
                    // Each entry has the form "messageId:status". For example, "42:3" leads to
                    // updateSuccess(42, 3).
                    String[] messageMsg = messageInfo.split(":");
                    logMessage(LOG_TAG, "confirm success messsage=%s  status=%s", messageMsg[0], messageMsg[1]);
                    long messageId = Long.parseLong(messageMsg[0]);
                    int status = Integer.parseInt(messageMsg[1]);
                    ConfirmLogic.INSTANCE.updateSuccess(messageId, status);
                }
            } catch (JSONException e) {
                SfLog.d(LOG_TAG, "removeConfirmMsg: error2:%s", e.getMessage());
            }
        }
    }

    /**
     * It is notified after each confirmation round trip, once any status updates are done.
     */
    public interface ConfirmCallback {
        void onConfirmed();
    }
}
