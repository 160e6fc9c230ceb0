/*
 * Declares the login SDK's operations: setup, service-ticket grant and validation, user lookup,
 * SMS and SIM-card flows, several login variants and device-ID fetching. Nearly every method
 * returns void and reports through a reply, bean or listener object passed in, not through a
 * return value. Being an interface, it is the kind of type LoginServiceFactory accepts.
 */
package com.solrodor.sdk_login.service;

import android.content.Context;

import com.solrodor.sdk_login.bean.re.AppLoginBean;
import com.solrodor.sdk_login.bean.re.AppPhoneLoginBean;
import com.solrodor.sdk_login.bean.re.PhoneMessageLoginBean;
import com.solrodor.sdk_login.bean.re.SIMCardLoginBean;
import com.solrodor.sdk_login.bean.re.SimLoginParams;
import com.solrodor.sdk_login.bean.rs.AppGetConfigureRsBean;
import com.solrodor.sdk_login.bean.rs.GetUserInfoRsBean;
import com.solrodor.sdk_login.bean.rs.GrantServiceTicketRsBean;
import com.solrodor.sdk_login.bean.rs.MessageValidateRsBean;
import com.solrodor.sdk_login.bean.rs.ModifyPhoneRsBean;
import com.solrodor.sdk_login.bean.rs.SIMCardRsBean;
import com.solrodor.sdk_login.bean.rs.SendMessageRsBean;
import com.solrodor.sdk_login.bean.rs.SendPhoneMessageRsBean;
import com.solrodor.sdk_login.bean.rs.SendSmsRsBean;
import com.solrodor.sdk_login.bean.rs.TicketValidateRsBean;
import com.solrodor.sdk_login.net.HttpReply;
import com.solrodor.sdk_login.net.PhoneLoginReply;
import com.solrodor.sdk_login.net.SimcardReply;
import com.solrodor.sdk_login.service.captcha.phonemessage.SendSMSBean;
import com.solrodor.sdk_login.service.impl.CasLoginSdkUIBean;
import com.solrodor.sdk_login.service.impl.linstener.CasLoginUIListener;
import com.solrodor.sdk_login.service.impl.linstener.GatewayTokenExpiredListener;
import com.solrodor.sdk_login.service.impl.linstener.SettingEnv;
import com.solrodor.sdk_login.service.serverinterface.wrongpwdsendmessage.WrongPwdSendMessageBean;
import com.solrodor.sdk_login.ui.listener.LoginMethodChangedListener;

public interface LoginService {

  LoginMethodChangedListener getLoginMethodChangedListener();

  void setLoginMethodChangedListener(LoginMethodChangedListener loginMethodChangedListener);

  /**
   * initForCasLoginUI is the only method here that accepts a CasLoginUIListener or a
   * CasLoginSdkUIBean.
   */
  CasLoginUIListener getCasLoginUIListener();

  CasLoginSdkUIBean getCasLoginSdkUIBean();

  void init(String userName, Context context);

  /**
   * Takes a tgc value and the gateway service URL, and the outcome comes back as a
   * GrantServiceTicketRsBean through httpReply.
   */
  void grantServiceTicket(String tgc, String gatewayServiceUrl, HttpReply<GrantServiceTicketRsBean> httpReply);

  /**
   * Passes st and reports through httpReply with a TicketValidateRsBean.
   */
  void ticketValidate(String st, HttpReply<TicketValidateRsBean> httpReply);

  void getUserInfo(HttpReply<GetUserInfoRsBean> httpReply);

  /**
   * Same reply type as getUserInfo, but with an explicit account argument.
   */
  void getUserInfoByAccount(String account, HttpReply<GetUserInfoRsBean> httpReply);

  /**
   * Deprecated, so calls compile with a warning; sendPhoneMessage and sendFengshengMessage are not
   * deprecated and reply with SendPhoneMessageRsBean.
   */
  @Deprecated
  void modifyPhone(String oldTelphone, String newTelphone, String validate, HttpReply<ModifyPhoneRsBean> httpReply);

  @Deprecated
  void sendMessage(String telphone, HttpReply<SendMessageRsBean> httpReply);

  void sendPhoneMessage(String telphone, HttpReply<SendPhoneMessageRsBean> httpReply);

  void sendFengshengMessage(String telphone, String token, HttpReply<SendPhoneMessageRsBean> httpReply);

  /**
   * Unlike most methods, takes a single bean and no separate reply object.
   */
  void tooManyWrongPwdSendPhoneMessage(WrongPwdSendMessageBean wrongPwdSendMessageBean);

  void validateMessage(String telphone, String validate, HttpReply<MessageValidateRsBean> httpReply);

  void loginSendSMS(SendSMSBean sendSMSBean);

  /**
   * PhoneLoginReply is parameterised with SendSmsRsBean for both of its types.
   */
  void phoneLoginSendSms(String telphone, PhoneLoginReply<SendSmsRsBean, SendSmsRsBean> reply);

  /**
   * These three SIM-card methods share SimcardReply with SIMCardRsBean in both type positions.
   */
  void getSIMCardPhoneNumber(SimcardReply<SIMCardRsBean, SIMCardRsBean> reply);

  void getSIMCardTicket(SimcardReply<SIMCardRsBean, SIMCardRsBean> reply);

  void initSimCardSDK(SimcardReply<SIMCardRsBean, SIMCardRsBean> reply);

  void initForCasLoginUI(CasLoginSdkUIBean casLoginSdkUIBean, CasLoginUIListener casLoginUIListener);

  void initLoginConfigure(String serviceUrl, HttpReply<AppGetConfigureRsBean> httpReply);

  /**
   * Takes a GatewayTokenExpiredListener, a service URL and a SettingEnv, and returns nothing.
   */
  void toSettings(GatewayTokenExpiredListener gatewayTokenExpiredListener, String serviceUrl, SettingEnv settingEnv);

  SimLoginParams getSimLoginParams();

  void appLogin(AppLoginBean appLoginBean);

  void phoneLogin(PhoneMessageLoginBean phoneMessageLoginBean);

  void loginByPhone(AppPhoneLoginBean appPhoneLoginBean);

  void simCardLogin(SIMCardLoginBean simCardLoginBean);

  /**
   * Results arrive through onFetchDeviceIdSuccess or onFetchDeviceIdFailed of the handler passed
   * in.
   */
  void getFGDeviceId(Context context, AuthFetchDeviceIdHandler authFetchDeviceIdHandler);

}
