/*
 * Supplies the keep-alive ping through one shared instance and only logs the outcome.
 * createRequest returns the shared MqttPingReq.instance instead of building a new message. The
 * overridden a() casts the reply to a ping response before calling onHeartBeatAck, which treats
 * any non-null reply as success.
 */
package com.sf.network.push;

import com.sf.mars.xlog.SfLog;
import com.sf.network.security.protocol.MqttPingReq;
import com.sf.network.security.protocol.MqttPingResp;
import com.sf.network.security.protocol.MqttWireMessage;
import com.tencent.mars.link.j;

public class HeartBeatRequest extends j {
    private static final String LOG_TAG = "MqttHeatBeatRequest";

    @Override
    protected void a(MqttWireMessage response, int errType, int errCode) {
        onHeartBeatAck((MqttPingResp) response, errType, errCode);
    }

    @Override
    protected MqttWireMessage c() {
        return createRequest();
    }

    private static HeartBeatRequest instance = new HeartBeatRequest();

    public static HeartBeatRequest getInstance() {
        return instance;
    }

    protected MqttPingReq createRequest() {
        SfLog.d(LOG_TAG, "心跳...");
        return MqttPingReq.instance;
    }

    protected void onHeartBeatAck(MqttPingResp resp, int errType, int errCode) {
        super.a(resp, errType, errCode);
        if (resp != null) {
            SfLog.d(LOG_TAG, "心跳成功");
        } else {
            // A null reply is logged with its errType and errCode, and nothing else reacts to it.
            SfLog.d(LOG_TAG, "心跳失败 errType:%s, errCode:%s", errType, errCode);
        }
    }
}
