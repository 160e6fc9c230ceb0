/*
 * Sends the message that turns push delivery off, mirroring the start request. The c() override
 * builds the message through createStop, the generic a() override narrows the reply, and the typed
 * handler reports to a shared RequestCallback2 listener.
 */
package com.sf.network.push;

import com.sf.mars.xlog.SfLog;
import com.sf.network.security.protocol.MqttPushStop;
import com.sf.network.security.protocol.MqttPushStopAck;
import com.sf.network.security.protocol.MqttWireMessage;
import com.tencent.mars.link.j;

public class PushStopRequest extends j {
    private RequestCallback2<MqttPushStopAck> listener;
    /**
     * Eager singleton, so callers share one listener, and setting a new one replaces the previous
     * one.
     */
    private static final PushStopRequest instance = new PushStopRequest();

    public static PushStopRequest getInstance() {
        return instance;
    }

    @Override
    public void a(MqttWireMessage response, int errpkgChannelInt, int dispatchErrCode) {
        this.a((MqttPushStopAck) response, errpkgChannelInt, dispatchErrCode);
    }

    @Override
    protected MqttWireMessage c() {
        return createStop();
    }

    /**
     * Success needs a non-null acknowledgement with return code 0. Otherwise onError gets the
     * possibly null acknowledgement along with the codes passed in.
     */
    public void a(MqttPushStopAck startAck, int errpkgChannelInt, int dispatchErrCode) {
        super.a(startAck, errpkgChannelInt, dispatchErrCode);
        if (startAck != null && startAck.getReturnCode() == 0) {
            SfLog.d("MqttPushStopRequest", "关闭推送成功");
            if (listener != null) {
                listener.onSuccess(startAck);
            }
        } else {
            SfLog.d("MqttPushStopRequest", "关闭推送失败");
            if (listener != null) {
                listener.onError(startAck, errpkgChannelInt, dispatchErrCode);
            }
        }
    }

    public void setListener(RequestCallback2<MqttPushStopAck> listener) {
        this.listener = listener;
    }

    /**
     * Unlike the start request, only b(3) is called here before the new message is returned.
     */
    protected MqttPushStop createStop() {
        MqttPushStop MqttPushStop = new MqttPushStop();
        SfLog.d("MqttPushStopRequest", "关闭推送...");
        b(3);
        return MqttPushStop;

    }
}
