/*
 * Stand-in for the obfuscated request task of the SF long-link library (com.tencent.mars.link.j),
 * which can't be had. Subclasses build their request in c() and take the answer in
 * a(response, errType, errCode) (null with an error type when none came); b(int) sets how often the
 * request is sent again on time-out, c(int) its priority (lower goes first), b(true) that it waits
 * for its answer without a time-out. The task travels as a message (TcpTaskManager.sendMessage).
 */
package com.tencent.mars.link;

import com.sf.network.security.protocol.MqttWireMessage;

public abstract class j extends MqttWireMessage implements MqttTask {
    private int retryCount;
    private int priority;
    private boolean longPolling;
    private MqttWireMessage request;

    protected j() {
        super(TYPE_REQUEST, CMD_NONE);
    }

    protected abstract MqttWireMessage c();

    /** The answer to the request; null with the error when none came. */
    protected void a(MqttWireMessage response, int errType, int errCode) {
    }

    protected void b(int retryCount) {
        this.retryCount = retryCount;
    }

    protected void c(int priority) {
        this.priority = priority;
    }

    protected void b(boolean longPolling) {
        this.longPolling = longPolling;
    }

    int getRetryCount() {
        return retryCount;
    }

    boolean isLongPolling() {
        return longPolling;
    }

    @Override
    public MqttWireMessage buildRequest() {
        request = c();
        return request;
    }

    @Override
    public void onResponse(MqttWireMessage response, int errType, int errCode) {
        a(response, errType, errCode);
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public long getId() {
        return request != null ? request.getMessageId() : getMessageId();
    }

    @Override
    public void onMessage(MqttWireMessage message) {
        a(message, 0, 0);
    }
}
