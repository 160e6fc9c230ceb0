/*
 * Plugs this library into the Nordic DFU background service, with debug output following
 * BuildConfig.DEBUG and no notification target activity.
 */
package com.elmeno.ble;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService
{
	/**
	 * No notification target activity is provided.
	 */
	@Override
	protected Class<? extends Activity> getNotificationTarget()
	{
		return null;
	}

	@Override
	protected boolean isDebug()
	{
		return BuildConfig.DEBUG;
	}
}
