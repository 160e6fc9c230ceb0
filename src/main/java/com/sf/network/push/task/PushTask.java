/*
 * Base for push operations that run against a TcpChannel. Each task registers itself with the
 * service wrapper when it is created, receives its channel through setChannel, and carries out its
 * operation in doTask.
 */
package com.sf.network.push.task;

import com.sf.network.app.AppContext2;
import com.sf.network.service.TcpServiceWrapper;
import com.sf.network.tcp.TcpChannel;

public abstract class PushTask implements ServiceManagerListener {

    /**
     * Null until setChannel is called, and subclasses call it without checking.
     */
    protected TcpChannel channel;

    @Override
    public void setChannel(TcpChannel channel) {
        this.channel = channel;
    }

    /**
     * Each new task registers itself as the wrapper singleton's listener.
     */
    public PushTask() {
        TcpServiceWrapper.getInstance(AppContext2.getContext()).setServiceManagerListener(this);
    }

    public abstract boolean doTask();

}
