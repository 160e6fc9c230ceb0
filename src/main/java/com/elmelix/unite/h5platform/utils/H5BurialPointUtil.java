/*
 * Defines the string keys used in event-tracking bundles for H5 pages, grouped in the nested Key
 * interface.
 */
package com.elmelix.unite.h5platform.utils;

import android.os.Bundle;
import android.util.Pair;

/**
 * H5页面埋点Util类
 */
public class H5BurialPointUtil {

	
	
	public static void uploadBuriedEvent(Bundle data, Pair pair, Class cls){
		
	}

	public interface Key{
		String EVENT_CODE = "eventCode";
		String EVENT_NAME = "eventName";
		String ISSUCCESSFUL = "isSuccessful";
		String OPERATIONALVERSION = "operationalVersion";
	}
	
}
