/*
 * Binds SfPushService, keeps the TcpChannel proxy it returns in a static field, and carries calls
 * and events across that binder. Most app requests call the channel directly and, when no channel
 * exists yet, start a bind and return without acting. Alias, tag and stop requests are PushTask
 * objects tried once on the caller's thread and then retried from a shared queue by one background
 * thread. Service events arrive through two binder stubs and become messages for a MessageHandler
 * on the main looper. bindNetWorkService has to run before anything that builds an intent, since
 * the builder reads config.
 */
package com.sf.network.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.sf.SfInitConfig;
import com.sf.SfSdkManager;
import com.sf.db.push.PushMsgBean;
import com.sf.db.push.PushResponseBean;
import com.sf.mars.xlog.SfLog;
import com.sf.network.info.PreferenceStore;
import com.sf.network.push.task.BindAliasTask;
import com.sf.network.push.task.BindTagsTask;
import com.sf.network.push.task.PushTask;
import com.sf.network.push.task.ServiceManagerListener;
import com.sf.network.push.task.StopPushTask;
import com.sf.network.tcp.PushRemoteCallback;
import com.sf.network.tcp.TcpChannel;
import com.sf.network.tcp.TcpSettings;
import com.sf.pushkeepalive.KeepAliveUtils;
import com.sf.util.LogUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class TcpServiceWrapper {
    private static final String TAG = "TcpServiceWrapper";
    private final Context mContext;
    /**
     * Listeners are never removed and may repeat; each gets the channel whenever one is connected.
     */
    private final List<ServiceManagerListener> listeners = new ArrayList<>();

	/**
	 * Host used when starting the service; empty means the saved or configured release hosts, and
	 * only a host change sets it.
	 */
	private String mHost = "";
	private final MessageHandler mHandler;
	/**
	 * Static and read by the task thread; null until a service connection arrives, and again after
	 * a disconnect or stopPushService.
	 */
	private static TcpChannel mConnManager;
    private static TcpServiceWrapper instance;
	/**
	 * Holds up to 1000 pending tasks; offer on a full queue returns false and that task is not
	 * kept.
	 */
	private static final LinkedBlockingQueue<PushTask> clientTasks = new LinkedBlockingQueue<>(1000);//任务队列
    private static Thread clientTaskThread;
	private SfInitConfig config;
	private TcpServiceWrapper(Context context){
		this.mContext = context.getApplicationContext();
		mHandler = new MessageHandler(mContext,mContext.getMainLooper());
	}

	public void setServiceManagerListener(ServiceManagerListener listener) {
		listeners.add(listener);
		// Re-sends the current channel to every registered listener, not only the new one; nothing
		// is sent before a channel exists.
		for (ServiceManagerListener l : listeners) {
			if (l != null && null != mConnManager) {
				l.setChannel(mConnManager);
			}
		}
	}
	//当修改ip，和第一次启动时走这里的逻辑
	private Intent createIntent(String host){
		Intent intent = new Intent(mContext, SfPushService.class);
		intent.setAction("sf_service_start");
		intent.putExtra("extra_is_debug", config.isDebug);
		intent.putExtra("extra_is_service_can_exit", config.isPushServiceCanExit);
		intent.putExtra("extra_is_log_2_file", config.isLog2File);
		intent.putExtra("extra_is_show_log", config.showlog);
		intent.putExtra("extra_app_log_path", config.appLogPath);
		// An empty host means a normal start: the host saved in preferences under host wins over
		// config.releaseHosts and the update flag is false; a non-empty host is sent alone with
		// the flag true. config must be non-null by this point.
		if(TextUtils.isEmpty(host)){
			String prReleaseHost = PreferenceStore.getInstance(mContext).getString("host");
			if(TextUtils.isEmpty(prReleaseHost)){
				intent.putExtra("extra_release_hosts", config.releaseHosts);
			}else {
				intent.putExtra("extra_release_hosts", prReleaseHost);
			}
			intent.putExtra("extra_is_update_ip", false);
		}else {
			intent.putExtra("extra_release_hosts", host);
			intent.putExtra("extra_is_update_ip", true);
		}

		intent.putExtra("extra_app_id", config.appId);
		intent.putExtra("extra_is_keep_alive", config.isKeepAlive);
		return intent;
	}

    /**
     * Synchronized so only one instance and its first task thread are created; the context from
     * the first call is the one kept.
     */
    public synchronized static TcpServiceWrapper getInstance(Context context) {
        if (instance == null) {
            instance = new TcpServiceWrapper(context);
            checkTaskThreadIsRunning();
        }
        return instance;
    }

    private static void checkTaskThreadIsRunning() {
        // Starts a new worker when none has run or the old thread has ended, which is why each
        // enqueuing method calls this first.
        if (null == clientTaskThread || !clientTaskThread.isAlive()) {
            clientTaskThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        PushTask task = null;
                        try {
                            // Blocks until a task is queued.
                            task = clientTasks.take();
                            SfLog.d(TAG, "client task:" + task);
                            if (null == task) {
                                return;
                            }
                            // When a channel exists but is not connected the task is not run and
                            // goes back to the queue; with no channel yet it is still attempted.
                            boolean isTaskShouldInterrupted = (null != mConnManager && !mConnManager.isConnected());
                            if (isTaskShouldInterrupted || !task.doTask()) {
                                SfLog.d(TAG, "client task failed! isTaskShouldInterrupted: %s", isTaskShouldInterrupted);
                                clientTasks.offer(task);
                            }
                            SfLog.d(TAG, "client task success!");
                            // The one second pause paces the loop, so a failing task is retried
                            // about once a second.
                            Thread.sleep(1000);
                        } catch (RemoteException e) {
                            SfLog.d(TAG, "checkTaskThreadIsRunning: remote error: %s", e.getMessage());
                            // A binder failure also re-queues the task, with the same one second
                            // pause.
                            clientTasks.offer(task);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ignored) {
                            }
                        } catch (Exception e) {
                            // Any other exception, an interrupt included, is only logged; a task
                            // not yet re-queued is not retried, and the loop goes on.
                            SfLog.d(TAG, "checkTaskThreadIsRunning: error: %s", e.getMessage());
                        }
                    }
                }
            });
            clientTaskThread.setName("Client_Task");
            clientTaskThread.start();
        }
    }
	//start server
	public void bindNetWorkService(SfInitConfig config){
		// Stores config before building the intent, which reads it, then passes mConnection and a
		// normal-start intent to SfPushService.bindNetWorkService.
		this.config = config;
		SfPushService.bindNetWorkService(mContext, mConnection, createIntent(""));
	}

	public void bindAlias(String alias) {
		// The first attempt runs on the caller's thread; a refused or failed attempt, or a
		// disconnected channel, hands the task to the worker queue for retry.
		checkTaskThreadIsRunning();
		BindAliasTask task = new BindAliasTask();
		task.setAlias(alias);
		try {
			boolean isTaskShouldInterrupted = (null != mConnManager && !mConnManager.isConnected());
			if (isTaskShouldInterrupted || !task.doTask()) {
				SfLog.d(TAG, "client task failed! isTaskShouldInterrupted: %s", isTaskShouldInterrupted);
				clientTasks.offer(task);
			}
		} catch (RemoteException e) {
			clientTasks.offer(task);
		}
	}

	private boolean checkOrOpenServer(){
		// With no channel this starts a bind, if config is set, and returns false so the caller
		// skips its work; that request is not queued, and the channel only appears later in
		// onServiceConnected.
		if(mConnManager==null){
			if(config!=null && mContext!=null){
				bindNetWorkService(config);
			}
			return false;
		}
		return true;
	}

	public void bindTags(String tags) {
		checkTaskThreadIsRunning();
		BindTagsTask task = new BindTagsTask();
		task.setTags(tags);
		try {
			boolean isTaskShouldInterrupted = (null != mConnManager && !mConnManager.isConnected());
			if (isTaskShouldInterrupted || !task.doTask()) {
				SfLog.d(TAG, "client task failed! isTaskShouldInterrupted: %s", isTaskShouldInterrupted);
				clientTasks.offer(task);
			}
		} catch (RemoteException e) {
			clientTasks.offer(task);
		}
	}

	public void startPush() {
	}

	public void stopPush() {
		// Stop goes through the same try-then-queue flow as alias and tag binding.
		checkTaskThreadIsRunning();
		StopPushTask task = new StopPushTask();
		try {
			boolean isTaskShouldInterrupted = (null != mConnManager && !mConnManager.isConnected());
			if (isTaskShouldInterrupted || !task.doTask()) {
				SfLog.d(TAG, "client task failed! isTaskShouldInterrupted: %s", isTaskShouldInterrupted);
				clientTasks.offer(task);
			}
		} catch (RemoteException e) {
			clientTasks.offer(task);
		}
	}

	public void confirmMsg(long msgId){
		try {
			// A confirmation made before the channel exists is lost, not retried.
			if(!checkOrOpenServer()){
				return;
			}
			SfLog.d(TAG, "confirmMsg msgId:" + msgId);
			mConnManager.confirmMsg(msgId);
		} catch (Exception e) {
			LogUtils2.logError(e, "");
		}
	}

	public boolean isStart(){
		try {
			// Returns false while no channel is bound, as well as when the remote call throws.
			if(!checkOrOpenServer()){
				return false;
			}
			return mConnManager.isRunning();
		} catch (Exception e) {
			LogUtils2.logError(e, "");
		}
		return false;
	}

	public void resetUpdateIp(){
		try {
			if(!checkOrOpenServer()){
				return;
			}
			mConnManager.resetUpdateIp();
		} catch (Exception e) {
			LogUtils2.logError(e, "");
		}
	}

	public void stopPushService() {
		try {
			if(!checkOrOpenServer()){
				return;
			}
			// Keep-alive is removed, the binding dropped and the channel cleared before the
			// service is stopped; with the channel null, later calls start a new bind.
			if(mContext!=null){
				KeepAliveUtils.removeKeepAlive(mContext);
				mContext.unbindService(mConnection);
				mConnManager = null;
				Intent intent = new Intent(mContext, SfPushService.class);
				mContext.stopService(intent);
			}
		} catch (Exception e) {
			LogUtils2.logError(e, "");
		}
	}

	public void reConn(String host){
		try {
			if(!checkOrOpenServer()){
				return;
			}
			mConnManager.reConn(host);
		} catch (Exception e) {
			LogUtils2.logError(e, "");
		}
	}

	public void setForeground(boolean isForeGround){
		try {
			// Unlike the other calls this does not start a bind when no channel exists; true maps
			// to 1 and false to 0.
			if(mConnManager==null){
				return;
			}
			mConnManager.setForegroundState(isForeGround?1:0);
		} catch (Exception e) {
			LogUtils2.logError(e, "");
		}
	}

	public void setKeepAlive(boolean keepAlive){
		try {
			if(!checkOrOpenServer()){
				return;
			}
			mConnManager.setKeepAlive(keepAlive);
		} catch (Exception e) {
			LogUtils2.logError(e, "");
		}
	}

	public void refreshXlog(){
		try {
			if(!checkOrOpenServer()){
				return;
			}
			// Refreshes the app-side log first, then asks the service to refresh its own.
			SfSdkManager.refreshXlog(mContext,"app");
			mConnManager.refreshXlog();
		} catch (Exception e) {
			LogUtils2.logError(e, "");
		}
	}

	/**
	 * Service-to-app event stub; its methods run on binder threads, so each only packs its
	 * arguments into a Message for mHandler, using the what values and Bundle keys MessageHandler
	 * reads.
	 */
	private final TcpSettings iSfPushCallBack = new TcpSettings.Stub() {

        @Override
        public void onBindAliasResult(PushResponseBean response) throws RemoteException {
			if(mHandler!=null){
				SfLog.d(TAG, "callback onBindAliasResult bean: "+response.getCode());
				Message message = mHandler.obtainMessage(MessageHandler.MESSAGE_BIND_ALIAS);
				message.obj = response;
				mHandler.sendMessage(message);
			}
        }

        @Override
        public void onBindTagsResult(PushResponseBean bean) throws RemoteException {
			if(mHandler!=null){
				SfLog.d(TAG, "callback onBindTagsResult bean: "+bean.getCode());
				Message message = mHandler.obtainMessage(MessageHandler.MESSAGE_BIND_TAGS);
				message.obj = bean;
				mHandler.sendMessage(message);
			}
        	
		}

		@Override
		public void onPushStopResult(PushResponseBean bean) throws RemoteException {
			if(mHandler!=null){
				SfLog.d(TAG, "callback onPushStopResult bean: "+bean.getCode());
				Message message = mHandler.obtainMessage(MessageHandler.MESSAGE_PUSH_STOP);
				message.obj = bean;
				mHandler.sendMessage(message);
			}
		}

		@Override
		public void onPushChannelId(String channelId) throws RemoteException {
			if(mHandler!=null){
				SfLog.d(TAG, "callback onPushChannelId channelId: "+channelId);
				Message message = mHandler.obtainMessage(MessageHandler.MESSAGE_PUSH_CHANNELID);
				message.obj = channelId;
				mHandler.sendMessage(message);
			}
		}

		@Override
		public void onAliasBeOffline() throws RemoteException {
			if(mHandler!=null){
				SfLog.d(TAG, "callback onAliasBeOffline>>>>>>>>");
				mHandler.sendEmptyMessage(MessageHandler.MESSAGE_ALIAS_OFFLINE);
			}
		}

		@Override
		public void onTcpConnectStatus(int status) throws RemoteException {
			if(mHandler!=null){
				SfLog.d(TAG, "callback onTcpConnectStatus status:"+status);
				Message message = mHandler.obtainMessage(MessageHandler.MESSAGE_TCP_CONNECT_STATUS);
				// The int is boxed to Integer, which MessageHandler unboxes.
				message.obj = status;
				mHandler.sendMessage(message);
			}
		}

        @Override
        public void onPushConnectStatus(String host, int code, String message) throws RemoteException {
            SfLog.d(TAG, "connected to ip: %s", host);
			if(mHandler!=null){
				SfLog.d(TAG, "callback onPushConnectStatus message:"+message);
				// A Bundle carries the three values, since obj holds only one.
				Bundle bundle = new Bundle();
				bundle.putInt("code", code);
				bundle.putString("message", message);
				bundle.putString("connectedHost", host);
				Message msg = mHandler.obtainMessage(MessageHandler.MESSAGE_PUSH_CONNECT_STATUS);
				msg.setData(bundle);
				mHandler.sendMessage(msg);
			}
        }

        @Override
        public void onUpdateIp(String newHost, int code, String message) throws RemoteException {
        	SfLog.d(TAG, "onUpdateIp-----------------------code = "+code);
			if(mHandler!=null){
				SfLog.d(TAG, "callback onUpdateIp message:"+message);
				Bundle bundle = new Bundle();
				bundle.putInt("code", code);
				bundle.putString("message", message);
				bundle.putString("newHost", newHost);
				Message msg = mHandler.obtainMessage(MessageHandler.MESSAGE_UPDATE_IP);
				msg.setData(bundle);
				mHandler.sendMessage(msg);
			}
        }

        @Override
        public void onReceivePushMessage(PushMsgBean message) throws RemoteException {
            if (mHandler != null) {
            	SfLog.d(TAG,"onReceivePushMessage-----------message: " + message.getMessageId() + " thread: " + Thread.currentThread().getId() + " time: " + new Date().toString());
                Message msg = mHandler.obtainMessage(MessageHandler.MESSAGE_RECEIVE_MESSAGE);
                msg.obj = message;
                mHandler.sendMessage(msg);
            }
        }
    };

	/**
	 * Called by the service when the host changes: it tears down the current binding and service,
	 * stores the host in mHost and rebinds with a fresh ServiceConnection whose intent marks an IP
	 * update.
	 */
	private final PushRemoteCallback mListener = new PushRemoteCallback.Stub() {
		@Override
		public void onHostChanged(String host) {
			if(mConnManager==null){
				return;
			}
			if(!checkOrOpenServer()){
				return;
			}
			mContext.unbindService(mConnection);
			Intent intent = new Intent(mContext, SfPushService.class);
			mContext.stopService(intent);
			mConnection = null;
			// mHost is set before the new connection runs, so its start intent and any rebind
			// after binder death carry the new host with the update flag true.
			mHost = host;
			mConnection =  new ServiceConnection() {

				public void onServiceConnected(ComponentName name, final IBinder service) {
					SfLog.d(TAG,"onServiceConnected-----------------");
					mConnManager = TcpChannel.Stub.asInterface(service);
					if (config == null) {
						return;
					}
					try {
						mConnManager.setRemoteCallback(mListener);
						mConnManager.setTcpSettings(iSfPushCallBack);

						for (ServiceManagerListener listener : listeners) {
							if (listener != null) {
								listener.setChannel(mConnManager);
							}
						}
						SfPushService.startPushService(mContext, createIntent(mHost));
						service.linkToDeath(new DeathRecipient() {
							@Override
							public void binderDied() {
								if(config==null || mContext==null){
									return;
								}
								SfPushService.bindNetWorkService(mContext,mConnection,createIntent(mHost));
							}
						}, 0);
					} catch (Exception e) {
						LogUtils2.logError(e, "");
					}
				}

				public void onServiceDisconnected(ComponentName name) {
					mConnManager = null;
					SfLog.d(TAG,"on onServiceDisconnected mConnManager=null");
				}
			};
			// Binds with the host passed in, which gives an update-IP intent.
			SfPushService.bindNetWorkService(mContext,mConnection,createIntent(host));
		}
	};

	/**
	 * Initial connection handed to SfPushService; it is replaced when the host changes, and
	 * binderDied reads whichever one the field holds at that time.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {

		public void onServiceConnected(ComponentName name, final IBinder service) {
			SfLog.d(TAG,"onServiceConnected-----------------");
			// The proxy is stored even when config is null, but then no callbacks are registered
			// and no listener update or start happens.
			mConnManager = TcpChannel.Stub.asInterface(service);
			if (config == null) {
				return;
			}
			try {
				// Registers both stubs first so service events have a receiver before the start is
				// requested.
				mConnManager.setRemoteCallback(mListener);
				mConnManager.setTcpSettings(iSfPushCallBack);

				for (ServiceManagerListener listener : listeners) {
					if (listener != null) {
						listener.setChannel(mConnManager);
					}
				}
				// mHost is empty until a host change, so the first start uses the saved or
				// configured hosts.
				SfPushService.startPushService(mContext, createIntent(mHost));
				service.linkToDeath(new IBinder.DeathRecipient() {
					@Override
					public void binderDied() {
						if(config==null || mContext==null){
							return;
						}
						// If the service process dies the binding is requested again with the
						// current mConnection and mHost.
						SfPushService.bindNetWorkService(mContext,mConnection,createIntent(mHost));
					}
				}, 0);
			} catch (Exception e) {
				LogUtils2.logError(e, "");
			}
		}

		public void onServiceDisconnected(ComponentName name) {
			// Clearing the channel makes the next checkOrOpenServer call start a new bind.
			mConnManager = null;
			SfLog.d(TAG,"on onServiceDisconnected mConnManager=null");
		}
	};

}
