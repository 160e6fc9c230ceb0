package com.sf.network.http.utils;

/**
 * 检测网络框架是否正常存在
 * 
 *
 */
public class ClassUtils {
	/**
	 * Return {@code true} if the supplied class can be loaded by the current
	 * classloader.
	 * 
	 * @param className
	 *            the className of the class to check
	 * 
	 * @return whether the specified class is present
	 */
	public static boolean isPresent(String className) {
		if (className == null)
			throw new IllegalArgumentException("className must not be null");
		// Any Throwable, including linkage errors from a missing dependency, counts as not
		// present.
		try {
			Class.forName(className);
			return true;
		} catch (Throwable ex) { // Class or one of its dependencies is not
									// present...
			return false;
		}
	}
}
