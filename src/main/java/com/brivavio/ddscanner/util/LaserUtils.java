/*
 * Sets a system property to 1 on initialize and 0 on release, but only when reflection finds
 * LaserService with a setSystemProperty method taking two Strings.
 */
package com.brivavio.ddscanner.util;

import com.brivavio.laser.LaserService;

import java.lang.reflect.Method;

public class LaserUtils {
	public static void initialize() {
		if (isLaserAvailable()) {
			LaserService.getInstance().setSystemProperty("sys.decoder.status", "1");
		}
	}
	
	public static void release() {
		if (isLaserAvailable()) {
			LaserService.getInstance().setSystemProperty("sys.decoder.status", "0");
		}
	}
	
	private static boolean isLaserAvailable() {
		try {
			Class<?> clazz = Class.forName("com.brivavio.laser.LaserService");
			if (clazz == null) {
				return false;
			}
			
			// forName and getMethod throw rather than return null when the class or method is
			// missing, so those cases end in the empty catch and return false.
			Method method = clazz.getMethod("setSystemProperty", new Class[] { String.class, String.class } );
			if (method != null) {
				return true;
			}
		}
		catch (Exception e) {
		}
		return false;
	}	
}
