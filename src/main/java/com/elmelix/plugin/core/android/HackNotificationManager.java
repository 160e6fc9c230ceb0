/*
 * Reads and replaces the static service object held by android.app.NotificationManager through
 * reflection: getService calls its static no-argument getService method and setService writes its
 * static sService field, both with a null receiver because both members are static.
 */
package com.elmelix.plugin.core.android;

import com.elmelix.plugin.util.RefInvoker;

public class HackNotificationManager {
	private static final String Field_sService = "sService";
	private static final String Method_getService = "getService";
	private static final String ClassName = "android.app.NotificationManager";

	public static Object getService() {
		return RefInvoker.invokeMethod(null, ClassName, Method_getService, (Class<?>[]) null, (Object[]) null) ;
	}

	public static void setService(Object serv) {
		RefInvoker.setField(null, ClassName, Field_sService, serv) ;
	}
}
