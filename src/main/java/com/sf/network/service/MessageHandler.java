/*
 * Dispatches push-service events on the looper it is built with, which TcpServiceWrapper sets to
 * the main looper, so every callback below runs on that thread. Each code in what maps to one
 * method on the ServiceCallback singleton for the context. Payloads arrive either in msg.obj (a
 * result bean, the channel id string, a boxed Integer status or a PushMsgBean) or in the message's
 * Bundle, keyed by code, message and a host key. Codes it does not know are dropped.
 */
package com.sf.network.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sf.db.push.PushMsgBean;
import com.sf.db.push.PushResponseBean;
import com.sf.mars.xlog.SfLog;

import java.util.Date;

public class MessageHandler extends Handler {
	/**
	 * Fetched once at construction; when it is null every message is consumed and discarded.
	 */
	private final ServiceCallback callback;
	public MessageHandler(Context context, Looper looper) {
		super(looper);
		callback = ServiceCallback.getInstance(context);
	}
	/**
	 * Codes 1 to 9 must match the what values TcpServiceWrapper passes to obtainMessage; the
	 * offline code carries no payload.
	 */
	public static final int MESSAGE_BIND_ALIAS = 1;
	public static final int MESSAGE_BIND_TAGS = 2;
	public static final int MESSAGE_PUSH_STOP = 3;
	public static final int MESSAGE_PUSH_CHANNELID = 4;
	public static final int MESSAGE_ALIAS_OFFLINE = 5;
	public static final int MESSAGE_TCP_CONNECT_STATUS = 6;
	public static final int MESSAGE_PUSH_CONNECT_STATUS = 7;
	public static final int MESSAGE_UPDATE_IP = 8;
	public static final int MESSAGE_RECEIVE_MESSAGE = 9;


	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case MESSAGE_BIND_ALIAS:
				if(callback!=null){
					SfLog.d("MessageHandler", "MESSAGE_BIND_ALIAS>>>>>>>");
					PushResponseBean result = (PushResponseBean) msg.obj;
					callback.onBindAliasResult(result);
				}
				break;
			case MESSAGE_BIND_TAGS:
				if(callback!=null){
					SfLog.d("MessageHandler", "MESSAGE_BIND_TAG>>>>>>>");
					PushResponseBean result = (PushResponseBean) msg.obj;
					callback.onBindTagsResult(result);
				}
				break;
			case MESSAGE_PUSH_STOP:
				if(callback!=null){
					SfLog.d("MessageHandler", "MESSAGE_PUSH_STOP>>>>>>>");
					PushResponseBean result = (PushResponseBean) msg.obj;
					callback.onPushStopResult(result);
				}
				break;
			case MESSAGE_PUSH_CHANNELID:
				if(callback!=null){
					SfLog.d("MessageHandler", "MESSAGE_PUSH_CHANNELID>>>>>>>");
					String channelId = (String) msg.obj;
					callback.onPushChannelId(channelId);
				}
				break;
			case MESSAGE_ALIAS_OFFLINE:
				if(callback!=null){
					SfLog.d("MessageHandler", "MESSAGE_ALIAS_OFFLINE>>>>>>>");
					callback.onAliasBeOffline();
				}
				break; 
			case MESSAGE_TCP_CONNECT_STATUS:
				if(callback!=null){
					SfLog.d("MessageHandler", "MESSAGE_TCP_CONNECT_STATUS>>>>>>>");
					// msg.obj has to be a boxed Integer here, since the cast unboxes it to int.
					int status = (Integer) msg.obj;
					callback.onTcpConnectStatus(status);
				}
				break;
			case MESSAGE_PUSH_CONNECT_STATUS:
				if(callback!=null){
					SfLog.d("MessageHandler", "MESSAGE_PUSH_CONNECT_STATUS>>>>>>>");
					// The Bundle keys must match what the sender wrote; getInt yields 0 and
					// getString null for a missing key.
					Bundle data = msg.getData();
					int code = data.getInt("code");
					String message = data.getString("message");
					String host = data.getString("connectedHost");
					callback.onPushConnectStatus(host,code, message);
				}
				break;
			case MESSAGE_UPDATE_IP:
				if(callback!=null){
					SfLog.d("MessageHandler", "handleMessage-----------MESSAGE_UPDATE_IP");
					Bundle data = msg.getData();
					int code = data.getInt("code");
					String message = data.getString("message");
					// Uses the key newHost, unlike connectedHost in the connect-status case.
					String newHost = data.getString("newHost");
					callback.onUpdateIp(newHost,code, message);
				}
				break;
			case MESSAGE_RECEIVE_MESSAGE:
				if(callback!=null) {
					PushMsgBean message = (PushMsgBean) msg.obj;
					SfLog.d("MessageHandler", "handleMessage-----------message: " + message.getMessageId() + " thread: " + Thread.currentThread().getId() + " time: " + new Date().toString());
					callback.onReceivePushMessage(message);
				}
				break;
			default:
				break;
		}
	}
}
