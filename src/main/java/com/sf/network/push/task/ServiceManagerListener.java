/*
 * Callback through which a TcpChannel is handed to a listener.
 */
package com.sf.network.push.task;

import com.sf.network.tcp.TcpChannel;

public interface ServiceManagerListener {

    void setChannel(TcpChannel channel);
}
