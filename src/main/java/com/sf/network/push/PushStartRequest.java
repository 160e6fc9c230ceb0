/*
 * Sends the message that turns push delivery on, through a single shared instance. The c()
 * override builds the message through createStart, and the reply passes from the generic a()
 * override to the typed handler. That handler reports success or failure to a RequestCallback2 set
 * through setListener.
 */
package com.sf.network.push;

import com.sf.mars.xlog.SfLog;
import com.sf.network.security.protocol.MqttPushStart;
import com.sf.network.security.protocol.MqttPushStartAck;
import com.sf.network.security.protocol.MqttWireMessage;
import com.tencent.mars.link.j;

public class PushStartRequest extends j {
    private RequestCallback2<MqttPushStartAck> listener; // 开启推送监听
    /**
     * Eager singleton, so callers share one listener, and setting a new one replaces the previous
     * one.
     */
    private static final PushStartRequest instance = new PushStartRequest();

    public static PushStartRequest getInstance() {
        return instance;
    }

    @Override
    public void a(MqttWireMessage response, int errpkgChannelInt, int dispatchErrCode) {
        this.a((MqttPushStartAck) response, errpkgChannelInt, dispatchErrCode);
    }

    @Override
    protected MqttWireMessage c() {
        return createStart();
    }

    /**
     * Success needs a non-null acknowledgement with return code 0. On failure onError gets the
     * possibly null acknowledgement and the two codes passed in, not the acknowledgement's own
     * return code.
     */
    public void a(MqttPushStartAck pushAck, int errpkgChannelInt, int dispatchErrCode) {
        super.a(pushAck, errpkgChannelInt, dispatchErrCode);
        if (pushAck != null && pushAck.getReturnCode() == 0) {
            SfLog.d("MqttPushStartRequest", "开启推送成功");
            if (listener != null) {
                listener.onSuccess(pushAck);
            }
        } else {
            SfLog.d("MqttPushStartRequest", "开启推送失败");
            if (listener != null) {
                listener.onError(pushAck, errpkgChannelInt, dispatchErrCode);
            }
        }
    }

    public void setListener(RequestCallback2<MqttPushStartAck> listener) {
        this.listener = listener;
    }

    /**
     * Creates a new empty message on each call, after the base calls.
     */
    protected MqttPushStart createStart() {
        MqttPushStart mqttPushStart = new MqttPushStart();
        SfLog.d("MqttPushStartRequest", "开启推送...");
        b(3);
        c(0);
        return mqttPushStart;

    }
}
