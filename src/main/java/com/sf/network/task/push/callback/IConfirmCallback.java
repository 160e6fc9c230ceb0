package com.sf.network.task.push.callback;

import com.sf.network.push.ConfirmRequest;

/** Runs once a confirm has been answered (TcpTaskManager.setConfirmCallback). */
public interface IConfirmCallback extends ConfirmRequest.ConfirmCallback {
}
