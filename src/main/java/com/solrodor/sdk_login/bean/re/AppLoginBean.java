package com.solrodor.sdk_login.bean.re;

import com.solrodor.sdk_login.bean.rs.AppLoginRsBean;
import com.solrodor.sdk_login.net.HttpReply;
import com.solrodor.sdk_login.service.serverinterface.applogin.VerifyDialogListener;

import java.io.Serializable;

/**
 * A login request built only through Builder, since the constructor and most setters are private.
 * Only verifyCode and verifyCodeType can change after build. Serializing it also serializes
 * httpReply and verifyDialogListener, which must then be Serializable too.
 */
public class AppLoginBean implements Serializable {

	/**
	 * Changing this value stops previously serialized instances from being read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 登录名。 员工登录: 工号 社会运营商登录: 手机号 快递员登录：无
	 */
	private String userName;
	/**
	 * 密码。 员工登录:密码 社会运营商登录：验证码 快递员登录：无
	 */
	private String password;
	/**
	 * 应用id
	 */
	private String service;
	/**
	 * 登录用户的类型。 员工登录：“emp” 社会运营商登录：“socv” 快递员登录：“courier”
	 */
	private String acctype;
	/**
	 * 设备号 IOS为设备token ANDROID为设备udid
	 */
	private String deviceId;

	/**
	 * http返回实体
	 */
	private HttpReply<AppLoginRsBean> httpReply;

	/**
	 * 校验码的类型
	 */
	private String verifyCodeType = "";
	/**
	 * 校验码
	 */
	private String verifyCode = "";

	/**
	 * 是否自定义校验码输入框
	 */
	private boolean isCustomVerifyDialog;

	/**
	 * 自定义校验码输入框，校验码点击回调监听
	 */
	private VerifyDialogListener verifyDialogListener;


	private int dialogTheme;

	private AppLoginBean() {}

	public VerifyDialogListener getVerifyDialogListener() {
		return verifyDialogListener;
	}

	/**
	 * The private setters exist only for Builder.build.
	 */
	private void setVerifyDialogListener(VerifyDialogListener verifyDialogListener) {
		this.verifyDialogListener = verifyDialogListener;
	}


	public boolean isCustomVerifyDialog() {
		return isCustomVerifyDialog;
	}

	private void setCustomVerifyDialog(boolean customVerifyDialog) {
		isCustomVerifyDialog = customVerifyDialog;
	}


	public String getVerifyCodeType() {
		return verifyCodeType;
	}

	public void setVerifyCodeType(String verifyCodeType) {
		this.verifyCodeType = verifyCodeType;
	}

	/**
	 * This is an empty string by default, not null; it is null only if the builder was given null.
	 */
	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getUserName() {
		return userName;
	}

	private void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	private void setPassword(String password) {
		this.password = password;
	}

	public String getService() {
		return service;
	}

	private void setService(String service) {
		this.service = service;
	}

	public String getAcctype() {
		return acctype;
	}

	private void setAcctype(String acctype) {
		this.acctype = acctype;
	}

	public String getDeviceId() {
		return deviceId;
	}

	private void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public HttpReply<AppLoginRsBean> getHttpReply() {
		return httpReply;
	}

	private void setHttpReply(HttpReply<AppLoginRsBean> httpReply) {
		this.httpReply = httpReply;
	}

	/**
	 *
	 * @see VerifyDialogListener
	 * @see AppLoginBean#isCustomVerifyDialog
	 */
	public int getDialogTheme() {
		// This is 0 when the builder never set a theme.
		return dialogTheme;
	}

	private void setDialogTheme(int dialogTheme) {
		this.dialogTheme = dialogTheme;
	}

	public static class Builder {
		/**
		 * 登录名。 员工登录: 工号 社会运营商登录: 手机号 快递员登录：无
		 */
		private String userName;
		/**
		 * 密码。 员工登录:密码 社会运营商登录：验证码 快递员登录：无
		 */
		private String password;
		/**
		 * 应用id
		 */
		private String service;
		/**
		 * 登录用户的类型。 员工登录：“emp” 社会运营商登录：“socv” 快递员登录：“courier”
		 */
		private String acctype;
		/**
		 * 设备号 IOS为设备token ANDROID为设备udid
		 */
		private String deviceId;

		/**
		 * http返回实体
		 */
		private HttpReply<AppLoginRsBean> httpReply;


		/**
		 * 校验码的类型
		 */
		private String verifyCodeType = "";
		/**
		 * 校验码
		 */
		private String verifyCode = "";

		/**
		 * 自定义校验码输入框
		 */
		private boolean isCustomVerifyDialog;

		/**
		 * 自定义校验码输入框，校验码点击回调监听
		 * {@link AppLoginBean#isCustomVerifyDialog}
		 */
		private VerifyDialogListener verifyDialogListener;

		private int dialogTheme;

		/**
		 * 构建自定义输入校验码的弹出框
		 * @param isCustomVerifyDialog 默认false
		 * @return built
		 */
		public Builder builderCustomVerifyDialog(boolean isCustomVerifyDialog) {
			// Defaults to false when this is not called.
			this.isCustomVerifyDialog = isCustomVerifyDialog;
			return this;
		}

		/**
		 * 设置自定义校验码弹出框的回调
		 * @param verifyDialogListener VerifyDialogListener
		 * @return built
		 */
		public Builder builderVerifyDialogListener(VerifyDialogListener verifyDialogListener) {
			this.verifyDialogListener = verifyDialogListener;
			return this;
		}

		/**
		 * verifyCodeType 直接返回{@link AppLoginRsBean#errorCode} 应传相同参数
		 * @param verifyCodeType 错误类型编号
		 * @return buiilt
		 */
		public Builder builderVerifyCodeType(String verifyCodeType) {
			this.verifyCodeType = verifyCodeType;
			return this;
		}

		/**
		 * checkcode
		 * @param verfyCode checkcode
		 * @return built
		 */
		public Builder builderVerifyCode(String verfyCode) {
			// Null is stored as given and replaces the default empty string.
			verifyCode = verfyCode;
			return this;
		}

		/**
		 * 登录名。 员工登录: 工号 社会运营商登录: 手机号 快递员登录：无
		 * @param userName 登录名
		 * @return built
		 */
		public Builder builderUserName(String userName) {
			this.userName = userName;
			return this;
		}


		/**
		 * 密码。 员工登录:密码 社会运营商登录：验证码 快递员登录：无
		 * @param password 验证码或密码
		 * @return built
		 */
		public Builder builderPassword(String password) {
			this.password = password;
			return this;
		}

		/**
		 * 应用id
		 * @param service serviceID
		 * @return built
		 */
		public Builder builderService(String service) {
			this.service = service;
			return this;
		}

		/**
		 * 登录用户的类型。 员工登录：“emp” 社会运营商登录：“socv” 快递员登录：“courier”
		 * @param acctype type_emp type_socv type_courier
		 * @return built
		 */
		public Builder builderAcctype(String acctype) {
			this.acctype = acctype;
			return this;
		}

		/**
		 * 设备号 IOS为设备token ANDROID为设备udid
		 * @param deviceId 设备号
		 * @return built
		 */
		public Builder builderDeviceId(String deviceId) {
			this.deviceId = deviceId;
			return this;
		}


		/**
		 * http返回实体
		 */
		public Builder builderHttpReply(HttpReply<AppLoginRsBean> httpReply) {
			this.httpReply = httpReply;
			return this;
		}


		/**
		 * 设置输入校验码的弹出框主题
		 * @param dialogTheme 弹出框主题
		 */
		public Builder builderDialogTheme(int dialogTheme) {
			this.dialogTheme = dialogTheme;
			return this;
		}


		/**
		 * Makes a fresh bean on each call, so one builder can yield several. httpReply and the
		 * listener are shared by reference, not copied. Setter order does not matter.
		 */
		public AppLoginBean build() {
			AppLoginBean appLoginBean = new AppLoginBean();
			appLoginBean.setAcctype(acctype);
			appLoginBean.setDeviceId(deviceId);
			appLoginBean.setDialogTheme(dialogTheme);
			appLoginBean.setHttpReply(httpReply);
			appLoginBean.setPassword(password);
			appLoginBean.setService(service);
			appLoginBean.setUserName(userName);
			appLoginBean.setVerifyCode(verifyCode);
			appLoginBean.setVerifyCodeType(verifyCodeType);
			appLoginBean.setCustomVerifyDialog(isCustomVerifyDialog);
			appLoginBean.setVerifyDialogListener(verifyDialogListener);

			return appLoginBean;
		}

	}
}
