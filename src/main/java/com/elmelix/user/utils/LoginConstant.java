/*
 * Login status bit flags, each a different power of two, so several can be OR-ed into one int and
 * tested with &. The class also holds string keys for some of the same states.
 */
package com.elmelix.user.utils;

/**
 * A frozen account with an expired password gives 0x2 | 0x4 = 0x6. FLAG_LOGIN_N, the failure bit,
 * lives in the same int as the success-state bits.
 */
public class LoginConstant {

	//默认
	public static final int FLAG_LOGIN_DEFAULT     = 0x0;
	//需要绑定手机
	public static final int FLAG_LOGIN_S_BINDING_PHONE = 0x00000001;
	//账号被冻结
	public static final int FLAG_LOGIN_S_ID_FREEZE = 0x00000002;
	//密码过期
	public static final int FLAG_LOGIN_S_PASSWORD_OVERDUE = 0x00000004;
	//登录弹小提示
	public static final int FLAG_LOGIN_S_POP_TIPS = 0x00000008;
	//需要绑定蓝牙打印
	public static final int FLAG_LOGIN_S_BIND_BLUETOOTH_PRINT = 0x00000010;
	//有新的公告
	public static final int FLAG_LOGIN_S_ANNOUNCEMENT = 0x00000020;
	//需要绑定3/2账号
	public static final int FLAG_LOGIN_S_BIND_3_2_ACCOUNT = 0x00000040;

	//服务框架更新
	public static final int FLAG_LOGIN_S_FRAMEWORK_UPDATE = 0x00000080;

	//app强制更新
	public static final int FLAG_LOGIN_S_APP_UPDATE = 0x00000400;

	//签约扣款，禁止登入
	public static final int FLAG_LOGIN_S_MOBILE_LOCK = 0x00000200;

	//双网点切换
	public static final int FLAG_LOGIN_S_CHANGE_EMPLOYEE_DEPTCODE = 0x00000100;
	//账户不存在 登录不成功
	public static final int FLAG_LOGIN_N = 0x00001000;

	/**
	 * The string keys do not match the flags one to one: some flags have no key, and
	 * ACCOUNT_NOT_FOUND and the password-error-times key have no flag.
	 */
	public static final String LOGIN_S_BINDING_PHONE = "loginSbindingPhone";
	public static final String LOGIN_S_ID_FREEZE = "loginSidFreeze";
	public static final String LOGIN_S_PASSWORD_OVERDUE = "loginSpasswordOverdue";
	public static final String LOGIN_S_POP_TIPS = "loginSpopTips";
	public static final String LOGIN_S_APP_UPDATE = "LOGIN_S_APP_UPDATE";
	public static final String LOGIN_N = "loginN";
	public static final String LOGIN_S_ACCOUNT_NOT_FOUND = "ACCOUNT_NOT_FOUND";
	//签约扣款，禁止登入
	public static final String LOGIN_S_MOBILE_LOCK = "loginSMobileLock";
	public static final String LOGIN_S_CHANGE_EMPLOYEE_DEPTCODE = "loginSChangeEmployeeDeptCode";
	public static final String LOGIN_S_PASSWORD_ERROR_TIMES = "loginSPasswordErrorTimes";
}
