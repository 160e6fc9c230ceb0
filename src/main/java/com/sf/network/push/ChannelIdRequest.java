/*
 * Gets a channel id for an app id, either from the private "config" preferences or by sending a
 * generate-channel-id message that carries the app id and a device-info string. The id is stored
 * with the decimal app id as its key, so setAppId has to run before getChannelId, saveChannelId or
 * clearChannelId. One shared instance holds the app id, the cached id and the callback. The
 * overridden c() builds the message, and the overridden a() passes the ack to onChannelIdAck,
 * which parses the result JSON, saves the id and notifies the callback.
 */
package com.sf.network.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.sf.mars.xlog.SfLog;
import com.sf.network.app.AppContext2;
import com.sf.network.info.DeviceInfo;
import com.sf.network.security.protocol.MqttPushGenChannelId;
import com.sf.network.security.protocol.MqttPushGenChannelIdAck;
import com.sf.network.security.protocol.MqttWireMessage;
import com.tencent.mars.link.j;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelIdRequest extends j {
    private static final String LOG_TAG = "MqttChannelIdRequest";
    private String channelId;
    private int appId;
    private ChannelIdCallback callback;
    /**
     * This is resolved when the instance is created, which happens the first time the class is
     * used through its static instance, so the application context must already be set by then.
     */
    private final SharedPreferences prefs =
            AppContext2.getContext().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);

    @Override
    public void a(MqttWireMessage response, int errType, int errCode) {
        onChannelIdAck((MqttPushGenChannelIdAck) response, errType, errCode);
    }

    @Override
    public MqttWireMessage c() {
        return createRequest();
    }

    /**
     * Only an ack with code 0 and valid JSON reaches onSuccess. A non-zero code, a null ack (network
     * error or timeout) or malformed JSON calls onFailure.
     */
    public void onChannelIdAck(MqttPushGenChannelIdAck resp, int errType, int errCode) {
        super.a(resp, errType, errCode);
        if (resp != null) {
            String json = resp.getResultJson();
            int ret = resp.getReturnCode();
            if (resp != null && resp.getReturnCode() == 0) {
                String resultJson = resp.getResultJson();
                try {
                    JSONObject object = new JSONObject(resultJson);
                    // getString throws when the key is absent, so a reply with no "channelId"
                    // field goes to onFailure and nothing is saved.
                    channelId = object.getString("channelId");
                    saveChannelId(channelId);
                    SfLog.d(LOG_TAG, "生成channelId:%s成功", resultJson);
                    if (callback != null) {
                        callback.onSuccess(channelId);
                    }
                    // Returning here skips the returnCode/json info log, which the JSON-error and
                    // non-zero-code branches both write.
                    return;
                } catch (JSONException e) {
                    SfLog.d(LOG_TAG, "onTaskEnd: error: %s", e.getMessage());
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            } else {
                SfLog.d(LOG_TAG, "生成channelId失败");
                if (callback != null) {
                    callback.onFailure();
                }
            }
            SfLog.i(LOG_TAG, "returnCode:%s,json:%s", ret, json);
        } else if (callback != null) {
            callback.onFailure();
        }
    }

    private static ChannelIdRequest instance = new ChannelIdRequest();

    public static ChannelIdRequest getInstance() {
        return instance;
    }

    public MqttPushGenChannelId createRequest() {
        MqttPushGenChannelId request = new MqttPushGenChannelId();
        request.setAppId(appId);
        String json = new DeviceInfo(AppContext2.getContext()).toString();
        request.setDeviceInfo(json);
        b(0);
        c(0);
        SfLog.d(LOG_TAG, "获取chennelId：channelId:%s, appId:%s,info:%s", channelId, appId, json);
        return request;
    }

    public String getChannelId() {
        // Only a null in-memory value triggers a read. Once loaded, the value stays cached even if
        // setAppId later changes the key, until clearChannelId resets it.
        if (channelId == null) {
            channelId = readChannelId();
        }
        SfLog.d(LOG_TAG, "getChannelId:%s, key=%s", channelId, appId);
        return channelId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setCallback(ChannelIdCallback callback) {
        this.callback = callback;
    }

    public void clearChannelId() {
        String key = String.valueOf(appId);
        // An empty string is stored instead of removing the key, so a later readChannelId returns
        // "" rather than null.
        prefs.edit().putString(key, "").commit();
        channelId = null;
        SfLog.d(LOG_TAG, "clearChannelId:%s, key=%s", prefs.getString(key, ""), key);
    }

    private void saveChannelId(String channelId) {
        String key = String.valueOf(appId);
        prefs.edit().putString(key, channelId).commit();
        SfLog.d(LOG_TAG, "saveChannelId:%s, key=%s", prefs.getString(key, ""), key);
    }

    private String readChannelId() {
        String key = String.valueOf(appId);
        String id = prefs.getString(key, null);
        channelId = id;
        SfLog.d(LOG_TAG, "readChannelIdFromFile:%s, key=%s", prefs.getString(key, ""), key);
        return id;
    }

    public interface ChannelIdCallback {
        void onSuccess(String channelId);

        void onFailure();
    }
}
