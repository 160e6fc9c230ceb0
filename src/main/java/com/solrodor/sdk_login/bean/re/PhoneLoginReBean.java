/*
 * Serializable request body for phone verification-code login holding username, code, service id,
 * device id and login type, all set once by the constructor with no getters or setters.
 */
package com.solrodor.sdk_login.bean.re;

import java.io.Serializable;

public class PhoneLoginReBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 登录电话号码
	 */
	private String username;
	/**
	 * 验证码
	 */
	private String verifyCode;
	/**
	 * 应用id
	 */
	private String service;
	/**
	 * 登录用户设备id
	 */
	private String device;
	/**
	 * 登录用户的类型。 手机验证码登录：“phone”
	 */
	private String loginType;
	public PhoneLoginReBean(String username, String verifyCode,
			String service, String device, String loginType) {
		this.username = username;
		this.verifyCode = verifyCode;
		this.service = service;
		this.device = device;
		this.loginType = loginType;
	}

}
