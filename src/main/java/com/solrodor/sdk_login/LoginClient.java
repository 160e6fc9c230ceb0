package com.solrodor.sdk_login;

import com.solrodor.sdk_login.proxy.LoginServiceFactory;

/**
 * 用于获取登录所需的服务
 *
 * @see LoginServiceFactory
 */
public class LoginClient {

	/**
	 * No instances; services are obtained only through the static getService.
	 */
	private LoginClient() {

	}

	/**
	 * 获取登录API具体实现类对象或其子类对象
	 *
	 * @param service class对象
	 * @param <T> 返回对象的class
	 * @return 返回具体类对象
	 */
	public static <T>T getService(Class<T> service) {
		return LoginServiceFactory.getServiceIml(service);
	}
}
