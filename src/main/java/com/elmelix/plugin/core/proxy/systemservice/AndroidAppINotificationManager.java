/*
 * Intercepts this process's notification service calls so that notifications carry the host app's
 * icon. installProxy takes the service object from NotificationManager, wraps it in a proxy backed
 * by this class and writes the proxy back, so later calls in the process pass through it. The
 * static block maps three enqueue method names to delegates; each delegate finds the first
 * Notification argument, rewrites its icon fields in place and then defers to
 * MethodDelegate.beforeInvoke.
 */
package com.elmelix.plugin.core.proxy.systemservice;

import android.app.Notification;
import android.content.Intent;
import android.util.Log;

import com.qihoo360.replugin.RePluginInternal;
import com.elmelix.plugin.core.android.HackNotificationManager;
import com.elmelix.plugin.core.android.HackPendingIntent;
import com.elmelix.plugin.core.proxy.MethodDelegate;
import com.elmelix.plugin.core.proxy.MethodProxy;
import com.elmelix.plugin.core.proxy.ProxyUtil;
import com.elmelix.plugin.util.RefInvoker;

import java.lang.reflect.Method;

public class AndroidAppINotificationManager extends MethodProxy {
	private static final String TAG = "AndroidAppINotinManager" ;

	static {
		sMethods.put("enqueueNotification", new enqueueNotification());
		sMethods.put("enqueueNotificationWithTag", new enqueueNotificationWithTag()) ;
		sMethods.put("enqueueNotificationWithTagPriority", new enqueueNotificationWithTagPriority()) ;
	}

	public static void installProxy(){
		Log.e(TAG, "安装NotifiMaProxy");
		// Order matters: the current service is read, the proxy is built around it, and only then
		// is the service replaced; calling installProxy twice would wrap the existing proxy again.
		Object androidAppINotificationStubProxy = HackNotificationManager.getService() ;
		Object androidAppINotificationStubProxyProxy = ProxyUtil.createProxy(androidAppINotificationStubProxy,new AndroidAppINotificationManager());
		HackNotificationManager.setService(androidAppINotificationStubProxyProxy);
	}


	/**
	 * 将通知的小图标替换为宿主应用图标
	 *
	 * @param notf Notification
	 */
	private static void resolveRemoteViews(Notification notf) {
		Log.e(TAG, "进来了");

		// 修改Icon
		RefInvoker.setField(notf, Notification.class, "mSmallIcon", Integer.valueOf(RePluginInternal.getAppContext().getApplicationInfo().icon));
		// Both mSmallIcon and icon are set to the host application's icon resource id, so either
		// field yields the same icon.
		RefInvoker.setField(notf, Notification.class, "icon", Integer.valueOf(RePluginInternal.getAppContext().getApplicationInfo().icon));

		if (notf.contentIntent != null) {
			HackPendingIntent hackPendingIntent = new HackPendingIntent(notf.contentIntent);
			Intent intent = hackPendingIntent.getIntent();
			if (intent != null) {
				intent.getAction();
			}
		}
	}

	private static String prepareNotificationResourcePath(String pluginInstalledPath, String worldReadablePath) {
		return null ;
	}

	public static class enqueueNotification extends MethodDelegate {

		@Override
		public Object beforeInvoke(Object receiver, Method method, Object[] args) {
			// args[0] is read for logging before any check, so the call expects a non-null,
			// non-empty argument array.
			Log.e(TAG, "安装enqueueNotification args[0]" + args[0]);

			// Only the first Notification among the arguments is rewritten, in place, before
			// super.beforeInvoke runs and its return value is handed back.
			for (Object hostObj : args) {
				if (hostObj instanceof Notification) {
					resolveRemoteViews(((Notification) hostObj));
					break;
				}
			}
			return super.beforeInvoke(receiver, method, args) ;
		}
	}



	public static class enqueueNotificationWithTag extends MethodDelegate {

		@Override
		public Object beforeInvoke(Object receiver, Method method, Object[] args) {
			// Same handling as enqueueNotification, including the args[0] precondition.
			Log.e(TAG, "安装enqueueNotificationWithTag args[0]" + args[0]);

			for (Object hostObj : args) {
				if (hostObj instanceof Notification) {
					resolveRemoteViews(((Notification) hostObj));
					break;
				}
			}
			return super.beforeInvoke(receiver, method, args) ;
		}
	}


	public static class enqueueNotificationWithTagPriority extends MethodDelegate {

		@Override
		public Object beforeInvoke(Object receiver, Method method, Object[] args) {
			// Same handling again, for the variant that also carries a priority.
			Log.e(TAG, "enqueueNotificationWithTagPriority args[0]" + args[0]);

			for (Object hostObj : args) {
				if (hostObj instanceof Notification) {
					resolveRemoteViews(((Notification) hostObj));
					break;
				}
			}
			return super.beforeInvoke(receiver, method, args) ;
		}
	}
}
