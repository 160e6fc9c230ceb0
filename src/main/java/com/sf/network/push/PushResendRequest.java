/*
 * Sends the message that reactivates push delivery and tells a listener when any reply arrives.
 * The c() override builds the message through createResend, and the generic a() override narrows
 * the reply before handling it.
 */
package com.sf.network.push;

import com.sf.mars.xlog.SfLog;
import com.sf.network.security.protocol.MqttPushStartResend;
import com.sf.network.security.protocol.MqttPushStartResendAck;
import com.sf.network.security.protocol.MqttWireMessage;
import com.tencent.mars.link.j;

public class PushResendRequest extends j {
    private ResendListener listener;

    @Override
    public void a(MqttWireMessage response, int errpkgChannelInt, int dispatchErrCode) {
        this.a((MqttPushStartResendAck) response, errpkgChannelInt, dispatchErrCode);
    }

    @Override
    protected MqttWireMessage c() {
        return createResend();
    }

    /**
     * The listener is fixed at construction, since the class has no setter.
     */
    public PushResendRequest(ResendListener listener) {
        this.listener = listener;
    }

    /**
     * The reply is not inspected, so even a null acknowledgement or a failure code still triggers
     * onResent after the base handler runs.
     */
    public void a(MqttPushStartResendAck resendAck, int errpkgChannelInt, int dispatchErrCode) {
        super.a(resendAck, errpkgChannelInt, dispatchErrCode);
        SfLog.d("MqttSendRestartRequest", "激活推送成功");
        if (listener != null) {
            listener.onResent(); // 不检验返回resendAck
        }
    }

    /**
     * The message carries no fields of its own. The base calls made here run every time the
     * message is built.
     */
    protected MqttPushStartResend createResend() {
        MqttPushStartResend mqttPushStart = new MqttPushStartResend();
        SfLog.d("MqttSendRestartRequest", "激活推送...");
        b(true);
        b(0);
        c(3);
        return mqttPushStart;
    }

    public interface ResendListener {
        void onResent();
    }

}
