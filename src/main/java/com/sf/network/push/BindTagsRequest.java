/*
 * Sends the tags string held by one shared instance as a tag-binding message and reports the ack
 * to an optional callback, like the alias request but without storing a timestamp. The overridden
 * c() builds the message through createRequest. The overridden a() casts the response to a tags
 * ack and passes it to onTagsAck, where the base-class handler runs before the callback.
 */
package com.sf.network.push;

import com.sf.mars.xlog.SfLog;
import com.sf.network.security.protocol.MqttPushBindTags;
import com.sf.network.security.protocol.MqttPushBindTagsAck;
import com.sf.network.security.protocol.MqttWireMessage;
import com.tencent.mars.link.j;

public class BindTagsRequest extends j {
    private static final String LOG_TAG = "MqttBindTagsRequest";
    private String tags;
    private RequestCallback2<MqttPushBindTagsAck> callback;

    private static final BindTagsRequest instance = new BindTagsRequest();

    @Override
    protected void a(MqttWireMessage response, int errType, int errCode) {
        onTagsAck((MqttPushBindTagsAck) response, errType, errCode);
    }

    @Override
    public MqttWireMessage c() {
        return createRequest();
    }

    public MqttPushBindTags createRequest() {
        MqttPushBindTags request = new MqttPushBindTags();
        request.setTags(tags);
        SfLog.d(LOG_TAG, "绑定标签:%s", tags);
        b(3);
        c(3);
        return request;
    }

    protected void onTagsAck(MqttPushBindTagsAck resp, int errType, int errCode) {
        super.a(resp, errType, errCode);
        // Success needs a non-null ack with return code 0, and a null ack reaches onError with the
        // given error type and code.
        if (resp != null && resp.getReturnCode() == 0) {
            SfLog.d(LOG_TAG, "绑定标签成功");
            if (callback != null) {
                callback.onSuccess(resp);
            }
        } else {
            SfLog.d(LOG_TAG, "绑定标签失败");
            if (callback != null) {
                callback.onError(resp, errType, errCode);
            }
        }
    }

    public static BindTagsRequest getInstance() {
        return instance;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setCallback(RequestCallback2<MqttPushBindTagsAck> callback) {
        this.callback = callback;
    }
}
