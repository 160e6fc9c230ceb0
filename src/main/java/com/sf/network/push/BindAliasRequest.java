/*
 * Builds a push alias-binding message from the alias held by one shared instance and reports the
 * ack to an optional callback. The overridden c() builds the message through createRequest. The
 * overridden a() casts the response and passes it to onAliasAck. So setAlias and setCallback have
 * to run before the instance is submitted. A successful ack also stores the current time under
 * "alias_time".
 */
package com.sf.network.push;

import com.sf.mars.xlog.SfLog;
import com.sf.network.app.AppContext2;
import com.sf.network.info.PreferenceStore;
import com.sf.network.security.protocol.MqttPushBindAlias;
import com.sf.network.security.protocol.MqttPushBindAliasAck;
import com.sf.network.security.protocol.MqttWireMessage;
import com.tencent.mars.link.j;

/**
 * 绑定推送别名
 */
public class BindAliasRequest extends j {
    private static final String LOG_TAG = "MqttBindAliasRequest";
    private String alias;
    private RequestCallback2<MqttPushBindAliasAck> callback;

    /**
     * There is one shared instance, so the alias and callback are whatever the last caller set.
     */
    private static final BindAliasRequest instance = new BindAliasRequest();

    @Override
    public void a(MqttWireMessage response, int errType, int errCode) {
        onAliasAck((MqttPushBindAliasAck) response, errType, errCode);
    }

    @Override
    public MqttWireMessage c() {
        return createRequest();
    }

    public MqttPushBindAlias createRequest() {
        MqttPushBindAlias request = new MqttPushBindAlias();
        request.setAlias(alias);
        SfLog.d(LOG_TAG, "绑定别名:%s", alias);
        b(3);
        c(3);
        return request;
    }

    public void onAliasAck(MqttPushBindAliasAck resp, int errType, int errCode) {
        super.a(resp, errType, errCode);
        // A null ack and any non-zero return code both go to onError, and a null ack is passed on
        // as null.
        if (resp != null && resp.getReturnCode() == 0) {
            SfLog.d(LOG_TAG, "绑定别名成功");
            // TcpTaskManager.i() compares against this timestamp to decide when the alias is bound
            // again.
            PreferenceStore.getInstance(AppContext2.getContext()).putLong("alias_time", System.currentTimeMillis());
            if (callback != null) {
                callback.onSuccess(resp);
            }
        } else {
            SfLog.d(LOG_TAG, "绑定别名失败");
            if (callback != null) {
                callback.onError(resp, errType, errCode);
            }
        }
    }

    public static BindAliasRequest getInstance() {
        return instance;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCallback(RequestCallback2<MqttPushBindAliasAck> callback) {
        this.callback = callback;
    }
}
