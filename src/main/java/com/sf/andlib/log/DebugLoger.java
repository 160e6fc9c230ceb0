/*
 * Gates android.util.Log calls on a runtime switch: i, v, d, w and wtf write only while isOpen is
 * true, while both e overloads always write, so errors reach logcat even when debug output is off.
 */
package com.sf.andlib.log;

import android.util.Log;

public class DebugLoger {
	
	/**
	 * Can be changed after construction through setOpen; each logging call reads the current
	 * value.
	 */
	private boolean isOpen = false;
	
	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	/**
	 * @param isOpen 是否打开
	 */
	protected DebugLoger(boolean isOpen) {
		this.isOpen = isOpen;
	}
	
	public void i(String TAG, String str){
		if (isOpen) {
			Log.i(TAG, str);
		}
	}
	
	public void v(String TAG, String str){
		if (isOpen) {
			Log.v(TAG, str);
		}
	}
	
	public void d(String TAG, String str){
		if (isOpen) {
			Log.d(TAG, str);
		}
	}
	
	public void w(String TAG, String str){
		if (isOpen) {
			Log.w(TAG, str);
		}
	}
	
	public void e(String TAG, String str){
		Log.e(TAG, str);
	}
	
	public void e(String TAG, String str, Throwable tr){
		Log.e(TAG, str, tr);
	}
	
	public void wtf(String TAG, String str){
		if (isOpen) {
			Log.wtf(TAG, str);
		}
	}

}
