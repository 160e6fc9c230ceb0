/*
 * Contract for turning a log message into bytes and giving a separator marker.
 */
package com.elmelix.basestore.sflog.log.security;

public interface FYIEncrypter {
	String UTF8 = "UTF-8";

	byte[] encrypted(String msg);

	//用于分割日志和加密日志的标记数组
	byte[] seperate();
}
