package com.solrodor.sdk_login.service.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.JsonSyntaxException;
import com.solrodor.sdk_login.bean.re.AppLoginBean;
import com.solrodor.sdk_login.bean.re.AppPhoneLoginBean;
import com.solrodor.sdk_login.bean.re.GrantServiceTicketReBean;
import com.solrodor.sdk_login.bean.re.MessageValidateReBean;
import com.solrodor.sdk_login.bean.re.ModifyPhoneReBean;
import com.solrodor.sdk_login.bean.re.PhoneMessageLoginBean;
import com.solrodor.sdk_login.bean.re.SIMCardLoginBean;
import com.solrodor.sdk_login.bean.re.SendMessageReBean;
import com.solrodor.sdk_login.bean.re.SimLoginParams;
import com.solrodor.sdk_login.bean.re.TicketValidateReBean;
import com.solrodor.sdk_login.bean.rs.AppGetConfigureRsBean;
import com.solrodor.sdk_login.bean.rs.AppLoginRsBean;
import com.solrodor.sdk_login.bean.rs.GetUserInfoRsBean;
import com.solrodor.sdk_login.bean.rs.GrantServiceTicketRsBean;
import com.solrodor.sdk_login.bean.rs.MessageValidateRsBean;
import com.solrodor.sdk_login.bean.rs.ModifyPhoneRsBean;
import com.solrodor.sdk_login.bean.rs.PhoneMessageVerifyRsBean;
import com.solrodor.sdk_login.bean.rs.SIMCardRsBean;
import com.solrodor.sdk_login.bean.rs.SendMessageRsBean;
import com.solrodor.sdk_login.bean.rs.SendPhoneMessageRsBean;
import com.solrodor.sdk_login.bean.rs.SendSmsRsBean;
import com.solrodor.sdk_login.bean.rs.TicketValidateRsBean;
import com.solrodor.sdk_login.constant.LoginResTypeEnum;
import com.solrodor.sdk_login.constant.LoginUrls;
import com.solrodor.sdk_login.net.HttpReply;
import com.solrodor.sdk_login.net.OkHttpTask;
import com.solrodor.sdk_login.net.PhoneLoginReply;
import com.solrodor.sdk_login.net.ResultCallBack;
import com.solrodor.sdk_login.net.SimcardReply;
import com.solrodor.sdk_login.service.AuthFetchDeviceIdHandler;
import com.solrodor.sdk_login.service.CasLoginTaskHandlerNew;
import com.solrodor.sdk_login.service.LoginService;
import com.solrodor.sdk_login.service.captcha.CaptchaConfig;
import com.solrodor.sdk_login.service.captcha.CaptchaEnv;
import com.solrodor.sdk_login.service.captcha.CaptchaUIHandler;
import com.solrodor.sdk_login.service.captcha.DialogType;
import com.solrodor.sdk_login.service.captcha.OnCaptchaStateListener;
import com.solrodor.sdk_login.service.captcha.phonemessage.SendSMSBean;
import com.solrodor.sdk_login.service.captcha.phonemessage.SendSmsStateListener;
import com.solrodor.sdk_login.service.impl.linstener.CasLoginUIListener;
import com.solrodor.sdk_login.service.impl.linstener.GatewayTokenExpiredListener;
import com.solrodor.sdk_login.service.impl.linstener.SettingEnv;
import com.solrodor.sdk_login.service.serverinterface.applogin.AppLoginRequestBean;
import com.solrodor.sdk_login.service.serverinterface.applogin.AppLoginWrapper;
import com.solrodor.sdk_login.service.serverinterface.applogin.VerifyDialogListener;
import com.solrodor.sdk_login.service.serverinterface.apploginsms.AppLoginSMSRequestBean;
import com.solrodor.sdk_login.service.serverinterface.apploginsms.AppLoginSMSWrapper;
import com.solrodor.sdk_login.service.serverinterface.base.InterfaceType;
import com.solrodor.sdk_login.service.serverinterface.base.ServerInterfaceCreator;
import com.solrodor.sdk_login.service.serverinterface.base.ServerResponseListener;
import com.solrodor.sdk_login.service.serverinterface.getconfig.GetConfigRequestBean;
import com.solrodor.sdk_login.service.serverinterface.getconfig.GetConfigWrapper;
import com.solrodor.sdk_login.service.serverinterface.getuserinfo.GetUserInfoRequestBean;
import com.solrodor.sdk_login.service.serverinterface.getuserinfo.GetUserInfoWrapper;
import com.solrodor.sdk_login.service.serverinterface.messageservice.MessageServiceRequestBean;
import com.solrodor.sdk_login.service.serverinterface.messageservice.MessageServiceWrapper;
import com.solrodor.sdk_login.service.serverinterface.phonelogin.PhoneLoginRequestBean;
import com.solrodor.sdk_login.service.serverinterface.phonelogin.PhoneLoginWrapper;
import com.solrodor.sdk_login.service.serverinterface.phoneloginsendsms.PhoneLoginSendSmsRequestBean;
import com.solrodor.sdk_login.service.serverinterface.phoneloginsendsms.PhoneLoginSendSmsWrapper;
import com.solrodor.sdk_login.service.serverinterface.sendsms.SendSMSWrapper;
import com.solrodor.sdk_login.service.serverinterface.sendsms.SendSmsRequestBean;
import com.solrodor.sdk_login.service.serverinterface.simcardlogin.SIMCardLoginRequestBean;
import com.solrodor.sdk_login.service.serverinterface.simcardlogin.SIMCardLoginWrapper;
import com.solrodor.sdk_login.service.serverinterface.wrongpwdsendmessage.WrongPwdSendMessageBean;
import com.solrodor.sdk_login.service.serverinterface.wrongpwdsendmessage.WrongPwdSendMessageRequestBean;
import com.solrodor.sdk_login.service.serverinterface.wrongpwdsendmessage.WrongPwdSendMessageWrapper;
import com.solrodor.sdk_login.service.utils.CasLoginMode;
import com.solrodor.sdk_login.service.utils.CasLoginWifiMode;
import com.solrodor.sdk_login.ui.CasLoginActivity;
import com.solrodor.sdk_login.ui.listener.LoginMethodChangedListener;
import com.solrodor.sdk_login.ui.view.SettingsActivity;
import com.solrodor.sdk_login.utils.JsonUtils;
import com.solrodor.sdk_login.utils.ManifestUtils;
import com.solrodor.sdk_login.utils.SharedPref;
import com.tencent.tendinsv.OneKeyLoginManager;
import com.tencent.tendinsv.listener.GetPhoneInfoListener;
import com.tencent.tendinsv.listener.InitListener;
import com.tencent.tendinsv.listener.LoginAuthListener;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class LoginServiceImpl implements LoginService {

  private static final String TAG = LoginServiceImpl.class.getSimpleName();
  private static final int LOGIN_BY_SMS = 1; //短信登录
  private static final int LOGIN_BY_ACCOUNT = 2; //动态密码刷新登录
  /**
   * Static, so the one WebView built by initWebView is shared by every instance and handed out by
   * getWebView; it stays null until toSettings runs for the first time.
   */
  private static WebView webView;
  /**
   * Media type given to every JSON body this class posts through OkHttpTask, declaring the body as
   * UTF-8 JSON.
   */
  private final MediaType jsonType = MediaType.parse("application/json;charset=utf-8");
  /**
   * Set by init from casLoginSdkInitBean, or by initWebView when still null; every SharedPref and
   * OkHttpTask call in this class passes it, so one of those two has to run before any stored
   * value is read or a direct HTTP call is made.
   */
  private Context mContext;
  /**
   * Dialog handler from the latest showCaptcha call; each call builds a new one and replaces this
   * field, so the hide and refresh calls in the verify handlers act on the most recent dialog
   * only. Null until the first captcha is shown.
   */
  private CaptchaUIHandler captchaUIHandler;
  /**
   * Read from the CasLoginSdk singleton in init and initWebView; initSimCardSDK throws while it is
   * null, and showCaptcha, simCardLoginBase and getSimLoginParams dereference it.
   */
  private CasLoginSdkInitBean casLoginSdkInitBean;
  /**
   * Must be set through initForCasLoginUI before init runs in UI_DEFAULT mode, otherwise init
   * throws IllegalStateException.
   */
  private CasLoginSdkUIBean casLoginSdkUIBean;
  private CasLoginUIListener casLoginUIListener;
  private LoginMethodChangedListener loginMethodChangedListener;
  /**
   * Assigned in initSimCardSDK; the phone-number and token queries that use it run only after a
   * successful init has set isSimInitSuccess, which happens after this field is assigned.
   */
  private OneKeyLoginManager oneKeyLoginManager;
  /**
   * 是否强制弹出人机验证
   */
  private boolean isForceCaptcha = true;
  /**
   * true 时弹出滑块验证，false 时弹出短信验证
   */
  private boolean captchaFlag = false;
  /**
   * 用户使用原来的登录接口
   */
  private boolean useOldApi = false;
  /**
   * 是否初始化SIM信息成功
   */
  private boolean isSimInitSuccess = false;
  /**
   * 是否获取手机号码遮罩成功
   */
  private boolean isPhoneMaskSuccess = false;
  //记录是SMS登录还是动态密码刷新登录；
  private int loginFlag = 0;
  /**
   * Country code of the phone number shown in the latest SMS captcha dialog.
   */
  private int smsCountryCode;
  /**
   * Cached by getSIMCardPhoneNumberBase on success and null before that; a non-empty value lets
   * getSIMCardPhoneNumber answer from the cache, and it is sent as the phone mask in the SIM login
   * request and in getSimLoginParams.
   */
  private String phoneMask;
  /**
   * The whole bean from the last successful number query; getSIMCardPhoneNumber returns this same
   * object on cached calls.
   */
  private SIMCardRsBean simCardRsBean;
  private String protocolName;
  /**
   * Token-expiry listener kept by toSettings and handed out through getListener.
   */
  private GatewayTokenExpiredListener listener;

  /**
   * Builds the shared WebView with JavaScript, DOM storage, database and app cache turned on. It
   * re-reads casLoginSdkInitBean from the singleton and takes that bean's context only when
   * mContext is unset, so a context is found even when toSettings runs before init, provided the
   * SDK init bean exists. As with any WebView, it has to be created on the main thread.
   */
  private void initWebView() {

    casLoginSdkInitBean = CasLoginSdk.getInstance().getCasLoginSdkInitBean();
    if (mContext == null) {
      mContext = casLoginSdkInitBean.getContext();
    }
    Log.e(TAG, "initWebView: mContext=======>" + mContext);
    //加载CAS的设置：
    webView = new WebView(mContext);
    WebSettings webSettings = webView.getSettings();
    webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);        //设置缓冲模式
    webSettings.setLayoutAlgorithm(
        WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    webSettings.setJavaScriptEnabled(true);                    //Enable javascript
    webSettings.setAppCacheEnabled(true);
    webSettings.setDatabaseEnabled(true);
    webSettings.setDomStorageEnabled(true);                    //DOM storage API
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setDefaultTextEncodingName("utf-8");
    // setMixedContentMode exists only from API 21, hence the version check before calling it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(0);
    }
    webSettings.setBlockNetworkImage(false);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
  }

  /**
   * Returns null until toSettings has built the view once; callers must check for that.
   */
  public static WebView getWebView() {
    return webView;
  }

  @Override public void setLoginMethodChangedListener(
      LoginMethodChangedListener loginMethodChangedListener) {
    this.loginMethodChangedListener = loginMethodChangedListener;
  }

  @Override public LoginMethodChangedListener getLoginMethodChangedListener() {
    return loginMethodChangedListener;
  }


  @Override public CasLoginUIListener getCasLoginUIListener() {
    return casLoginUIListener;
  }

  @Override public CasLoginSdkUIBean getCasLoginSdkUIBean() {
    return casLoginSdkUIBean;
  }

  /**
   * Normalizes the host, loads the SDK init bean and, in UI_DEFAULT mode, opens the built-in login
   * activity. The context argument is not read at all; mContext always comes from the init bean.
   */
  @Override public void init(String hostUrl, Context context) {
    Log.d(TAG, "init: ===========>hostUrl: " + hostUrl);
    // An empty host leaves LoginUrls.HOST_URL as it was, which lets initForCasLoginUI reuse this
    // method. A trailing "/cas" is cut because the direct request paths below already begin with
    // "/cas/app/": "abc/cas" has length 7, and substring(0, 3) gives "abc".
    if (!TextUtils.isEmpty(hostUrl)) {
      if (hostUrl.endsWith("/cas")) {
        LoginUrls.HOST_URL = hostUrl.substring(0, hostUrl.length() - 4);
      } else {
        LoginUrls.HOST_URL = hostUrl;
      }
      Log.e(TAG, "init: HOST_URL: " + LoginUrls.HOST_URL);
    }
    // Throws when the Application has not set up CasLoginSdk; HOST_URL may already have been
    // changed above by then.
    casLoginSdkInitBean = CasLoginSdk.getInstance().getCasLoginSdkInitBean();
    if (casLoginSdkInitBean == null) {
      throw new IllegalStateException("casLoginSdkInitBean！请先在Application里面初始化SDK！");
    }

    mContext = casLoginSdkInitBean.getContext();

    // useOldApi decides captcha routing in appLogin, loginSendSMS and showCaptcha, and is passed
    // to the captcha config as the supplier flag.
    useOldApi = casLoginSdkInitBean.getUserOlderApi();
    CasLoginMode casLoginMode = casLoginSdkInitBean.getCasLoginMode();
    // In UI_DEFAULT mode the UI bean must already be set, which initForCasLoginUI does right
    // before calling here; a direct init call without it throws.
    if (casLoginMode == CasLoginMode.UI_DEFAULT) {
      if (casLoginSdkUIBean == null) {
        throw new IllegalStateException(
            "casLoginSdkUIBean为null！如果通过CasLoginMode.UI_DEFAULT使用SDK，loginService需调用initForCasLoginUI进行初始化！");
      }
      initCasLoginUI(casLoginSdkInitBean.getActivity());
    }
  }

  private void initCasLoginUI(Activity activity) {
    CasLoginActivity.launchCasLoginSdkCasLoginActivity(activity, false);
  }

  /**
   * Stores the UI bean and listener first and only then calls init, so the UI_DEFAULT check in
   * init finds them. The empty host keeps any HOST_URL set by an earlier init call.
   */
  @Override public void initForCasLoginUI(CasLoginSdkUIBean casLoginSdkUIBean,
      CasLoginUIListener casLoginUIListener) {
    Log.d(TAG, "initForCasLoginUI: ===========>");
    this.casLoginSdkUIBean = casLoginSdkUIBean;
    this.casLoginUIListener = casLoginUIListener;
    init("", null);
  }

  /**
   * 接口1： 方法描述：获取登录相关配置信息
   *
   * @param serviceId 应用参数
   * @param httpReply 回调
   */
  @Override public void initLoginConfigure(final String serviceId, final HttpReply<AppGetConfigureRsBean> httpReply) {

    // Fetches the login configuration for the service. It should finish before other calls,
    // because it sets isForceCaptcha and saves the appid, routing and token that sendSms, the
    // ticket calls, the message calls and modifyPhone read back.
    GetConfigWrapper wrapper = (GetConfigWrapper) ServerInterfaceCreator.createServerInterface(
        InterfaceType.GET_CONFIG);
    GetConfigRequestBean appLoginRequestBean =
        new GetConfigRequestBean.Builder().builderServiceId(serviceId)
            .builderResponseListener(new ServerResponseListener() {
              @Override public void onError(Exception e) {
                if (httpReply != null) {
                  httpReply.onError(e);
                }
              }

              @Override public void onSuccess(String response) {
                Log.e(TAG, "initLoginConfigure onResponse: ==========>");
                try {
                  AppGetConfigureRsBean appGetConfigureRsBean = JsonUtils.deserialize(response, AppGetConfigureRsBean.class);
                  // Only an exact "Y" forces the captcha and any other value turns it off; a
                  // missing value throws, and the catch below reports it through onError. Until
                  // this runs, isForceCaptcha keeps its default true.
                  isForceCaptcha = appGetConfigureRsBean.getCheckSlideCode().equals("Y");
                  // Saved before onFinished, so the caller's callback can already rely on the
                  // stored appid, routing and token.
                  keepLoginConfigure(appGetConfigureRsBean, serviceId);
                  if (httpReply != null) {
                    httpReply.onFinished(appGetConfigureRsBean);
                  }
                } catch (Exception e) {
                  if (httpReply != null) {
                    httpReply.onError(e);
                  }
                }
              }
            }).build();

    wrapper.applyServer(appLoginRequestBean);
  }

  /**
   * Writes the config fields to SharedPref under fixed keys; the same token value is kept under
   * both "token" and "TRANSITION". A null config throws NullPointerException, which
   * initLoginConfigure catches and reports as onError.
   */
  private void keepLoginConfigure(AppGetConfigureRsBean appGetConfigureRsBean, String service)
      throws NullPointerException {

    SharedPref.getInstance(mContext).putString("service", service);
    SharedPref.getInstance(mContext).putString("appid", appGetConfigureRsBean.getAppid());
    SharedPref.getInstance(mContext).putString("authType", appGetConfigureRsBean.getAuthType());
    SharedPref.getInstance(mContext).putLong("EXPIRE_TIME", appGetConfigureRsBean.getExpireTime());
    SharedPref.getInstance(mContext).putString("keyid", appGetConfigureRsBean.getKeyid());
    SharedPref.getInstance(mContext).putString("PUBLIC_KEY", appGetConfigureRsBean.getPublickey());
    SharedPref.getInstance(mContext).putString("routing", appGetConfigureRsBean.getRouting());
    SharedPref.getInstance(mContext).putString("token", appGetConfigureRsBean.getToken());
    SharedPref.getInstance(mContext).putString("TRANSITION", appGetConfigureRsBean.getToken());
  }

  /**
   * Sends the account/password login through the APP_LOGIN wrapper, with escape and face login off
   * and with whatever verify code and type the bean carries; on a retry these were written into
   * the bean by the captcha success callback. The reply goes to onLoginFinished, and any exception
   * raised there reaches the bean's reply as onError.
   */
  private void doAccountPasswordForLogin(final AppLoginBean bean) {
    Log.e(TAG, "doAccountPasswordForLogin: userName:" + bean.getUserName());

    AppLoginWrapper wrapper =
        (AppLoginWrapper) ServerInterfaceCreator.createServerInterface(InterfaceType.APP_LOGIN);
    AppLoginRequestBean loginRequestBean = new AppLoginRequestBean.Builder()
        .builderAcctype(bean.getAcctype())
        .builderDeviceId(bean.getDeviceId())
        .builderEscapeFlag(false)
        .builderFaceLogin(false)
        .builderPassword(bean.getPassword())
        .builderUserName(bean.getUserName())
        .builderVerifyCodeType(bean.getVerifyCodeType())
        .builderService(bean.getService())
        .builderVerifyCode(bean.getVerifyCode())
        .builderServerResponseListener(new ServerResponseListener() {
          @Override public void onError(Exception e) {
            Log.e(TAG, "onError: " + e);
            if (bean.getHttpReply() != null) {
              bean.getHttpReply().onError(e);
            }
          }

          @Override public void onSuccess(String response) {
            Log.e(TAG, "onSuccess");

            try {
              onLoginFinished(response, bean);
            } catch (Exception e) {
              if (bean.getHttpReply() != null) {
                bean.getHttpReply().onError(e);
              }
            }
          }
        }).build();

    wrapper.applyServer(loginRequestBean);
  }

  /**
   * 接口3： 方法描述：用户登录
   *
   * @param bean AppLoginBean
   */
  @Override public void appLogin(final AppLoginBean bean) {
    // Under the old API with forced captcha, the slider comes first and the login request is sent
    // only from its success callback; loginFlag tells that callback to log in instead of sending
    // an SMS. In the two other cases the request goes out at once, and with the new API the server
    // can still ask for a slider or SMS through the statuses handled in onLoginFinished.
    if (useOldApi) {
      if (isForceCaptcha) {
        loginFlag = LOGIN_BY_ACCOUNT;
        Log.e(TAG, "appLogin: useOldApi: " + useOldApi + " isForceCaptcha: " + isForceCaptcha + " loginFlag: " + loginFlag);
        //强制弹出滑块验证，则每次登录都需要重新滑动，不走接口4判断；
        showCaptcha(bean, null);
      } else {
        Log.e(TAG, "appLogin: useOldApi: " + useOldApi + " isForceCaptcha: " + isForceCaptcha + " loginFlag: " + loginFlag);
        //默认流程（不弹窗人机验证）：直接走接口3登录
        doAccountPasswordForLogin(bean);
      }
    } else {
      doAccountPasswordForLogin(bean);
    }
  }

  /**
   * SMS-code login through APP_LOGIN_SMS, sending the phone number as the user name; the reply is
   * stored and forwarded without the verify-status handling of the account path.
   */
  @Override public void loginByPhone(final AppPhoneLoginBean bean) {
    Log.e(TAG, "loginByPhone: bean: " + bean);
    AppLoginSMSWrapper wrapper = (AppLoginSMSWrapper) ServerInterfaceCreator.createServerInterface(InterfaceType.APP_LOGIN_SMS);
    AppLoginSMSRequestBean loginSMSRequestBean = new AppLoginSMSRequestBean.Builder()
        .builderAcctype(bean.getAcctype())
        .builderDeviceId(bean.getDeviceId())
        .builderService(bean.getService())
        .builderVerifyCode(bean.getVerifyCode())
        .builderUserName(bean.getPhoneNum())
        .builderServerResponseListener(new ServerResponseListener() {
          @Override public void onError(Exception e) {
            if (bean.getHttpReply() != null) {
              bean.getHttpReply().onError(e);
            }
          }

          @Override public void onSuccess(String response) {
            try {
              onLoginFinished(response, bean);
            } catch (Exception e) {
              if (bean.getHttpReply() != null) {
                bean.getHttpReply().onError(e);
              }
            }
          }
        }).build();

    wrapper.applyServer(loginSMSRequestBean);
  }

  /**
   * 接口2： 方法描述：使用短信方式登录时，短信发送选择器
   */
  @Override public void loginSendSMS(SendSMSBean sendSMSBean) {
    // Both branches require useOldApi. With forced captcha the slider shows first and the SMS
    // request goes out from its success callback with the slide code; otherwise the SMS is
    // requested at once with an empty slide code.
    if (useOldApi) {
      if (isForceCaptcha) {
        loginFlag = LOGIN_BY_SMS;
        Log.e(TAG, "loginSendSMS: useOldApi: " + useOldApi + " isForceCaptcha: " + isForceCaptcha + " loginFlag: " + loginFlag);
        //强制弹出滑块验证，则每次登录都需要重新滑动，不走接口5判断；
        showCaptcha(sendSMSBean);
      } else {
        Log.e(TAG, "loginSendSMS: useOldApi: " + useOldApi + " isForceCaptcha: " + isForceCaptcha + " loginFlag: " + loginFlag);
        //默认流程（不弹窗人机验证）：直接走接口5;
        sendSms(sendSMSBean.getCountryCode() + "-" + sendSMSBean.getPhoneNum(), "", sendSMSBean.getSendSmsStateListener());
      }
    }
  }

  /**
   * 接口5： 方法描述：发送短信验证码
   *
   * @param phoneNum 手机号
   * @param listener 回调
   */
  private void sendSms(String phoneNum, String slideCode, final SendSmsStateListener listener) {
    // appid comes from the configuration saved by initLoginConfigure.
    String appId = SharedPref.getInstance(mContext).getString("appid", "");
    Log.e(TAG, "sendSms: phoneNum: " + phoneNum + " appName: " + appId);
    SendSMSWrapper wrapper =
        (SendSMSWrapper) ServerInterfaceCreator.createServerInterface(InterfaceType.SEND_SMS);
    SendSmsRequestBean appLoginRequestBean = new SendSmsRequestBean.Builder()
        .builderAppName(appId)
        .builderPhoneNum(phoneNum)
        .builderSlideCode(slideCode)
        .builderServerResponseListener(new ServerResponseListener() {
          @Override public void onError(Exception e) {
            // listener is called without a null check on every path here, so callers must pass
            // one.
            listener.onSendSMSError(e.getMessage());
          }

          @Override public void onSuccess(String response) {
            SendSmsRsBean sendSms = JsonUtils.deserialize(response, SendSmsRsBean.class);
            if (sendSms != null) {
              // A reply with no result counts as an error and hands the raw body on. The
              // comparison is case-insensitive, so "SUCCESS" and "success" both succeed; any other
              // result text goes to onSendSMSError unchanged.
              if (TextUtils.isEmpty(sendSms.getResult())) {
                listener.onSendSMSError(response);
                return;
              }
              if (TextUtils.equals(sendSms.getResult().toLowerCase(), "success")) {
                listener.onSendSMSSuccess();
              } else {
                listener.onSendSMSError(sendSms.getResult());
              }
            } else {
              listener.onSendSMSError(response);
            }
          }
        }).build();

    wrapper.applyServer(appLoginRequestBean);
  }

  /**
   * Reports the result, then closes the verify dialog: through the caller's listener when the
   * caller draws its own dialog, otherwise by hiding the SDK dialog if one was ever built.
   */
  private void onLoginNormalCallback(AppLoginBean bean, AppLoginRsBean appLoginRsBean) {
    HttpReply<AppLoginRsBean> httpReply = bean.getHttpReply();
    if (httpReply != null) {
      httpReply.onFinished(appLoginRsBean);
    }

    boolean isCustomVerifyDialog = bean.isCustomVerifyDialog();
    if (isCustomVerifyDialog) {
      VerifyDialogListener listener = bean.getVerifyDialogListener();
      if (listener != null) {
        listener.needHideVerifyDialog(appLoginRsBean);
      }
    } else {
      if (captchaUIHandler != null) {
        captchaUIHandler.hideCaptchaDialog();
      }
    }
  }

  /**
   * This overload and the SIM and phone-message ones only forward the result, since those flows
   * never open an SDK verify dialog.
   */
  private void onLoginNormalCallback(AppPhoneLoginBean bean, AppLoginRsBean appLoginRsBean) {
    HttpReply<AppLoginRsBean> httpReply = bean.getHttpReply();
    if (httpReply != null) {
      httpReply.onFinished(appLoginRsBean);
    }
  }

  /**
   * Tokens are stored from every reply before the status is looked at, including replies that only
   * ask for verification. NEED_SLIDE and NEED_SMS start a verify step, the two INVALID statuses
   * re-verify, the max-times status goes to its own handler, and anything else is a normal result.
   * A null reply throws in keepAppLogin and the caller's catch turns it into onError.
   */
  private void onLoginFinished(String response, AppLoginBean bean) {
    AppLoginRsBean appLoginRsBean = JsonUtils.deserialize(response, AppLoginRsBean.class);
    keepAppLogin(appLoginRsBean);
    if (TextUtils.equals(appLoginRsBean.getStatus(), LoginResTypeEnum.NEED_SLIDE.getName())) {
      onNeedVerifyCallback(bean, appLoginRsBean, true);
    } else if (TextUtils.equals(appLoginRsBean.getStatus(), LoginResTypeEnum.NEED_SMS.getName())) {
      onNeedVerifyCallback(bean, appLoginRsBean, false);
    } else if (TextUtils.equals(appLoginRsBean.getStatus(),
        LoginResTypeEnum.INVALID_SLIDE_VERIFY_CODE.getName())) {
      onNeedVerifyAgain(bean, appLoginRsBean, true);
    } else if (TextUtils.equals(appLoginRsBean.getStatus(),
        LoginResTypeEnum.INVALID_SMS_VERIFY_CODE.getName())) {
      onNeedVerifyAgain(bean, appLoginRsBean, false);
    }else if (TextUtils.equals(appLoginRsBean.getStatus(),
        LoginResTypeEnum.VERIFY_CODE_WRONG_EXCCED_MAX_TIMES.getName())) {
      onNeedVerifyMaxNums(bean, appLoginRsBean);
    } else {
      onLoginNormalCallback(bean, appLoginRsBean);
    }
  }

  /**
   * ACCOUNT_NOT_IN_EMPNO skips storing the tokens; every other status stores them. In both cases
   * the caller gets the reply.
   */
  private void onLoginFinished(String response, SIMCardLoginBean bean) {
    AppLoginRsBean appLoginRsBean = JsonUtils.deserialize(response, AppLoginRsBean.class);
    Log.e(TAG, "onLoginFinished: ===========>simcard status: " + appLoginRsBean.getStatus());
    if (TextUtils.equals(appLoginRsBean.getStatus(), LoginResTypeEnum.ACCOUNT_NOT_IN_EMPNO.getName())) {
      onLoginNormalCallback(bean, appLoginRsBean);
    } else {
      keepAppLogin(appLoginRsBean);
      onLoginNormalCallback(bean, appLoginRsBean);
    }
  }

  /**
   * Stores the tokens and forwards the reply with no status handling; a null parse throws in
   * keepAppLogin and phoneLogin's catch reports it.
   */
  private void onLoginFinished(String response, PhoneMessageLoginBean bean) {
    AppLoginRsBean appLoginRsBean = JsonUtils.deserialize(response, AppLoginRsBean.class);
    Log.e(TAG, "onLoginFinished: ===========>phonelogin status: " + appLoginRsBean.getStatus());
    keepAppLogin(appLoginRsBean);
    onLoginNormalCallback(bean, appLoginRsBean);
  }

  private void onLoginNormalCallback(SIMCardLoginBean bean, AppLoginRsBean appLoginRsBean) {
    HttpReply<AppLoginRsBean> httpReply = bean.getHttpReply();
    if (httpReply != null) {
      httpReply.onFinished(appLoginRsBean);
    }
  }

  private void onLoginNormalCallback(PhoneMessageLoginBean bean, AppLoginRsBean appLoginRsBean) {
    HttpReply<AppLoginRsBean> httpReply = bean.getHttpReply();
    if (httpReply != null) {
      httpReply.onFinished(appLoginRsBean);
    }
  }

  private void onLoginFinished(String response, AppPhoneLoginBean bean) {
    AppLoginRsBean appLoginRsBean = JsonUtils.deserialize(response, AppLoginRsBean.class);
    keepAppLogin(appLoginRsBean);
    onLoginNormalCallback(bean, appLoginRsBean);
  }

  /**
   * 是否使用自定义人机验证界面
   *
   * @param bean AppLoginBean
   * @param appLoginRsBean 登录信息返回实体
   * @param isCaptcha 是否为滑块验证
   */
  private void onNeedVerifyCallback(AppLoginBean bean, AppLoginRsBean appLoginRsBean, boolean isCaptcha) {
    // The caller always hears the status first. With a custom dialog the SDK only tells the
    // listener which check to run (true for slider, false for SMS); otherwise it hides any open
    // SDK dialog through onLoginNormalCallback and opens a new one.
    HttpReply<AppLoginRsBean> httpReply = bean.getHttpReply();
    if (httpReply != null) {
      httpReply.onFinished(appLoginRsBean);
    }
    boolean isCustomVerifyDialog = bean.isCustomVerifyDialog();
    VerifyDialogListener listener = bean.getVerifyDialogListener();
    if (isCaptcha) {
      if (isCustomVerifyDialog) {
        //需要回调到使用者，告诉使用者需要验证，并回传appLoginRsBean
        if (listener != null) {
          listener.needVerifyDialog(true, appLoginRsBean);
        }
      } else {
        //使用SDK自带验证UI
        onLoginNormalCallback(bean, appLoginRsBean);
        // captchaFlag must be set before showCaptcha, which reads it under the new API to choose
        // the slider (true) or the SMS dialog (false).
        captchaFlag = true;
        showCaptcha(bean, null);
      }
    } else {
      if (isCustomVerifyDialog) {
        //需要回调到使用者，告诉使用者需要验证，并回传appLoginRsBean
        if (listener != null) {
          listener.needVerifyDialog(false, appLoginRsBean);
        }
      } else {
        //使用SDK自带验证UI
        onLoginNormalCallback(bean, appLoginRsBean);
        captchaFlag = false;
        showCaptcha(bean, null);
      }
    }
  }

  /**
   * 在需要重新验证时，是否展示默认的验证界面
   *
   * @param bean AppLoginBean
   * @param appLoginRsBean 登录信息返回实体
   * @param isCaptcha 是否为滑块验证
   */
  private void onNeedVerifyAgain(AppLoginBean bean, AppLoginRsBean appLoginRsBean, boolean isCaptcha) {
    // When the SDK dialog is still on screen it is refreshed in place, keeping the user in the
    // same dialog; when it was closed or never built, a fresh one is opened with captchaFlag set
    // for the kind of check needed.
    HttpReply<AppLoginRsBean> httpReply = bean.getHttpReply();
    if (httpReply != null) {
      httpReply.onFinished(appLoginRsBean);
    }
    boolean isCustomVerifyDialog = bean.isCustomVerifyDialog();
    VerifyDialogListener listener = bean.getVerifyDialogListener();
    if (isCaptcha) {
      if (isCustomVerifyDialog) {
        if (listener != null) {
          listener.needRefreshVerifyDialog(true, appLoginRsBean);
        }
      } else {
        if (captchaUIHandler != null) {
          if (captchaUIHandler.isShow()) {//如果对话框存在则进行刷新
            captchaUIHandler.refreshCaptchaView();
          } else {
            captchaFlag = true;
            showCaptcha(bean, null);
          }
        } else {
          captchaFlag = true;
          showCaptcha(bean, null);
        }
      }
    } else {
      if (isCustomVerifyDialog) {
        if (listener != null) {
          listener.needRefreshVerifyDialog(false, appLoginRsBean);
        }
      } else {
        if (captchaUIHandler != null) {
          if (captchaUIHandler.isShow()) {//如果对话框存在则进行刷新
            captchaUIHandler.refreshSendMessageView();
          } else {
            captchaFlag = false;
            showCaptcha(bean, null);
          }
        } else {
          captchaFlag = false;
          showCaptcha(bean, null);
        }
      }
    }
  }

  /**
   * 验证失败计数超过最大时回调
   * @param bean AppLoginBean
   * @param appLoginRsBean 登录信息返回实体
   */
  private void onNeedVerifyMaxNums(AppLoginBean bean, AppLoginRsBean appLoginRsBean) {
    // With a custom dialog the caller also receives a built reply whose only status is
    // CUSTOM_VERIFY_CODE_MAX_ERROR_COUNT, as the signal to handle the limit itself. Otherwise the
    // SDK dialog is closed and reopened, and captchaFlag stays as the last verify step left it.
    HttpReply<AppLoginRsBean> httpReply = bean.getHttpReply();
    if (httpReply != null) {
      httpReply.onFinished(appLoginRsBean);
    }
    boolean isCustomVerifyDialog = bean.isCustomVerifyDialog();
    if (isCustomVerifyDialog) {
      if (bean.getHttpReply() != null) {
        AppLoginRsBean mAppLoginRsBean = new AppLoginRsBean();
        mAppLoginRsBean.setStatus(LoginResTypeEnum.CUSTOM_VERIFY_CODE_MAX_ERROR_COUNT.getName());
        bean.getHttpReply().onFinished(mAppLoginRsBean);
      }
    } else {
      onLoginNormalCallback(bean, appLoginRsBean);//关闭对话框
      showCaptcha(bean, null);
    }
  }

  /**
   * Used by the old-API SMS path. The temporary AppLoginBean built here carries only the theme and
   * the bare phone as user name, so the country code is kept in smsCountryCode for the success
   * callback.
   */
  private void showCaptcha(SendSMSBean sendSMSBean) {
    smsCountryCode = sendSMSBean.getCountryCode();
    //给登录接口调用
    AppLoginBean appLoginBean = new AppLoginBean.Builder()
        .builderDialogTheme(sendSMSBean.getDialogTheme())
        .builderUserName(sendSMSBean.getPhoneNum())
        .build();
    showCaptcha(appLoginBean, sendSMSBean.getSendSmsStateListener());
  }

  /**
   * 展示人机验证
   *
   * @param appLoginBean 用密码或短信登录接口参数表
   */
  private void showCaptcha(final AppLoginBean appLoginBean,
      final SendSmsStateListener sendSmsStateListener) {

    // Environment choice: DEV wifi mode gives the DEV captcha whatever isProduct says; otherwise
    // isProduct picks PRODUCT or SIT. This needs init to have set casLoginSdkInitBean.
    CasLoginWifiMode casLoginWifiMode = casLoginSdkInitBean.getWifiMode();
    boolean isProduct = casLoginSdkInitBean.isProduct();
    CaptchaEnv captchaEnv;
    if (casLoginWifiMode == CasLoginWifiMode.DEV) {
      captchaEnv = CaptchaEnv.DEV;
    } else {
      if (isProduct) {
        captchaEnv = CaptchaEnv.PRODUCT;
      } else {
        captchaEnv = CaptchaEnv.SIT;
      }
    }

    DialogType dialogType;
    // The old API always uses the slider; the new API follows captchaFlag, which the verify
    // handlers set before calling here.
    if (useOldApi) {
      dialogType = DialogType.CAPTCHA;
    } else {
      if (captchaFlag) {
        dialogType = DialogType.CAPTCHA;
      } else {
        dialogType = DialogType.PHONE_MESSAGE;
      }
    }

    CaptchaConfig captchaConfig = new CaptchaConfig.Builder()
        .builderCaptchaEnv(captchaEnv)
        .builderAccount(appLoginBean.getUserName())
        .builderCaptchaDialogTheme(appLoginBean.getDialogTheme())
        .builderDeviceId(appLoginBean.getDeviceId())
        .builderSupplier(useOldApi)
        .builderDialogType(dialogType)
        .build();

    // The callbacks below close over appLoginBean, and on success the verify code and type are
    // written into it, so the retried request carries them without the caller rebuilding the bean.
    final VerifyDialogListener verifyDialogListener = appLoginBean.getVerifyDialogListener();
    //使用SDK自带验证UI
    captchaUIHandler = new CaptchaUIHandler(captchaConfig,
        new OnCaptchaStateListener() {

          @Override
          public void onCaptchaDialogShow() {
            if (verifyDialogListener != null) {
              verifyDialogListener.sdkDefaultVerifyDialogShow();
            }
          }

          @Override
          public void onCaptchaClosed() {
            if (verifyDialogListener != null) {
              verifyDialogListener.sdkDefaultVerifyDialogClosed();
            }
          }

          @Override
          public void onCaptchaVerifySuccess(String verifyCode, String verifyCodeType) {
            appLoginBean.setVerifyCodeType(verifyCodeType);
            appLoginBean.setVerifyCode(verifyCode);
            // Old API: loginFlag, set by appLogin or loginSendSMS, picks between the password
            // login and sending the SMS code, and the dialog is hidden first in both cases. New
            // API: the bean goes back through appLogin, which sends it straight to the login
            // request, and the server may then ask for another check.
            if (useOldApi){
              if (loginFlag == LOGIN_BY_ACCOUNT) {
                //如果是动态密码登录走接口3的逻辑
                if (captchaUIHandler != null) {
                  captchaUIHandler.hideCaptchaDialog();
                }
                if (sendSmsStateListener != null) {
                  //发送验证通知（给到appdemo进行回调）
                  sendSmsStateListener.onCaptchaSlideSuccess(verifyCode, verifyCodeType);
                }
                doAccountPasswordForLogin(appLoginBean);
              } else if (loginFlag == LOGIN_BY_SMS) {
                //如果是短信获取就走接口5逻辑
                if (captchaUIHandler != null) {
                  captchaUIHandler.hideCaptchaDialog();
                }
                if (sendSmsStateListener != null) {
                  //发送验证通知（给到appdemo进行回调）
                  sendSmsStateListener.onCaptchaSlideSuccess(verifyCode, verifyCodeType);
                }
                // userName here is the bare phone number taken in showCaptcha(SendSMSBean). The
                // "countryCode-" prefix is added as on the no-captcha path in loginSendSMS.
                sendSms(smsCountryCode + "-" + appLoginBean.getUserName(), verifyCode, sendSmsStateListener);
              }
            } else {
              appLogin(appLoginBean);
            }
          }

          @Override
          public void onCaptchaVerifyError(String errorCode) {
            if (verifyDialogListener != null) {
              verifyDialogListener.sdkDefaultCaptchaSlideError();
            }
          }
        });
    //显示人机验证
    captchaUIHandler.showCaptchaDialog();
  }

  /**
   * Requests an SMS code after too many wrong passwords, with type fixed to "sms" and the appid
   * saved by initLoginConfigure. Parse errors in the reply are caught and sent to onError.
   */
  @Override public void tooManyWrongPwdSendPhoneMessage(
      final WrongPwdSendMessageBean wrongPwdSendMessageBean) {

    WrongPwdSendMessageRequestBean wrongPwdSendMessageRequestBean =
        new WrongPwdSendMessageRequestBean.Builder()
            .builderAccount(wrongPwdSendMessageBean.getAccount())
            .builderAppId(SharedPref.getInstance(mContext).getString("appid", ""))
            .builderDevice(wrongPwdSendMessageBean.getDevice())
            .builderType("sms")
            .builderResponseListener(new ServerResponseListener() {
              @Override public void onError(Exception e) {
                HttpReply<PhoneMessageVerifyRsBean> httpReply =
                    wrongPwdSendMessageBean.getListener();
                if (httpReply != null) {
                  httpReply.onError(e);
                }
              }

              @Override
              public void onSuccess(String response) {
                HttpReply<PhoneMessageVerifyRsBean> httpReply = wrongPwdSendMessageBean.getListener();
                try {
                  PhoneMessageVerifyRsBean bean = JsonUtils.deserialize(response, PhoneMessageVerifyRsBean.class);
                  if (httpReply != null) {
                    httpReply.onFinished(bean);
                  }
                } catch (Exception e) {
                  if (httpReply != null) {
                    httpReply.onError(e);
                  }
                }
              }
            }).build();
    WrongPwdSendMessageWrapper wrongPwdSendMessageWrapper =
        (WrongPwdSendMessageWrapper) ServerInterfaceCreator.createServerInterface(
            InterfaceType.WRONG_PWD_SEND_MESSAGE);
    wrongPwdSendMessageWrapper.applyServer(wrongPwdSendMessageRequestBean);
  }

  /**
   * LOGIN_ST is later sent by ticketValidate and LOGIN_TGT by grantServiceTicket, so these keys
   * tie the login calls to the ticket calls. Each login reply overwrites the values of the
   * previous one; a null reply throws NullPointerException.
   */
  private void keepAppLogin(AppLoginRsBean appLoginRsBean) throws NullPointerException {
    SharedPref.getInstance(mContext).putLong("LOGIN_EXPIRE", appLoginRsBean.getExpireTime());
    SharedPref.getInstance(mContext).putString("LOGIN_ST", appLoginRsBean.getSt());
    SharedPref.getInstance(mContext).putString("LOGIN_TGT", appLoginRsBean.getTgt());
    SharedPref.getInstance(mContext).putString("LOGIN_PWD_CHANGE_TIME", appLoginRsBean.getPwdChangedTime());
  }

  /**
   * 接口6： 方法描述：验证ST
   *
   * @param service 应用服务service
   * @param httpReply TicketValidateRsBean
   */
  @Override public void ticketValidate(String service, final HttpReply<TicketValidateRsBean> httpReply) {
    // The service ticket comes from the last stored login reply, so a login must have finished
    // first for a real ticket to be sent.
    String service_ticket = SharedPref.getInstance(mContext).getString("LOGIN_ST", "");
    TicketValidateReBean ticketValidateReBean = new TicketValidateReBean(service_ticket, service);
    RequestBody body = RequestBody.create(jsonType, JsonUtils.serialize(ticketValidateReBean));
    // The routing header comes from the saved configuration, so initLoginConfigure should have
    // run.
    final Request request = new Request.Builder()
        .url(LoginUrls.HOST_URL + "/cas/app/ticketValidate3.0")
        .header("routing", SharedPref.getInstance(mContext).getString("routing", ""))
        .post(body)
        .build();

    OkHttpTask.getInstance(mContext).getAsynHttp(request, new ResultCallBack() {
      @Override public void onError(Request request, Exception e) {
        Log.e(TAG, e.getMessage() + ": with " + request.url().toString());
        if (httpReply != null) {
          httpReply.onError(e);
        }
      }

      // Parsing and keepTicket are not wrapped in a try; a bad body throws back to OkHttpTask,
      // which routes it to onError above.
      @Override public void onResponse(String response) throws JsonSyntaxException, NullPointerException, IllegalStateException {
        TicketValidateRsBean ticketValidateRsBean = JsonUtils.deserialize(response, TicketValidateRsBean.class);
        // The validated user name is stored before the caller is told, so the caller can read it
        // back from SharedPref in its callback.
        keepTicket(ticketValidateRsBean);
        if (httpReply != null) {
          httpReply.onFinished(ticketValidateRsBean);
        }
      }
    });
  }

  private void keepTicket(TicketValidateRsBean ticketValidateRsBean) throws NullPointerException {
    SharedPref.getInstance(mContext).putString("TICKET_VALIDATE_USERNAME", ticketValidateRsBean.getUserName());
  }

  /**
   * 接口7： 方法描述：获得服务ST
   *
   * @param service 应用服务service
   * @param device 设备信息参数
   * @param httpReply GrantServiceTicketRsBean
   */
  @Override public void grantServiceTicket(String service, String device, final HttpReply<GrantServiceTicketRsBean> httpReply) {
    // The granting ticket stored by keepAppLogin is exchanged for a service ticket for the given
    // service and device.
    String tgt = SharedPref.getInstance(mContext).getString("LOGIN_TGT", "");
    GrantServiceTicketReBean grantServiceTicketReBean = new GrantServiceTicketReBean(tgt, service, device);
    RequestBody body = RequestBody.create(jsonType, JsonUtils.serialize(grantServiceTicketReBean));
    final Request request = new Request.Builder()
        .url(LoginUrls.HOST_URL + "/cas/app/grantServiceTicket")
        .header("routing", SharedPref.getInstance(mContext).getString("routing", ""))
        .post(body)
        .build();
    OkHttpTask.getInstance(mContext).getAsynHttp(request, new ResultCallBack() {
      @Override public void onError(Request request, Exception e) {
        Log.e(TAG, e.getMessage() + ": with " + request.url().toString());
        if (httpReply != null) {
          httpReply.onError(e);
        }
      }

      @Override public void onResponse(String response) throws JsonSyntaxException, NullPointerException, IllegalStateException {
        // Parsing and keepGrantServiceTicket are not wrapped in a try; a bad body throws back to
        // OkHttpTask, which routes it to onError above.
        GrantServiceTicketRsBean grantServiceTicketRsBean = JsonUtils.deserialize(response, GrantServiceTicketRsBean.class);
        // Expiry and new ticket go to TICKET_EXPIRE and GRANT_SERVICE_TICKET, separate keys from
        // LOGIN_ST, so the login ticket read by ticketValidate is left as it was.
        keepGrantServiceTicket(grantServiceTicketRsBean);
        if (httpReply != null) {
          httpReply.onFinished(grantServiceTicketRsBean);
        }
      }
    });
  }

  private void keepGrantServiceTicket(GrantServiceTicketRsBean grantServiceTicketRsBean) throws NullPointerException {

    SharedPref.getInstance(mContext).putLong("TICKET_EXPIRE", grantServiceTicketRsBean.getExpireTime());
    SharedPref.getInstance(mContext).putString("GRANT_SERVICE_TICKET", grantServiceTicketRsBean.getSt());
  }

  /**
   * 获取员工信息,通过Account
   *
   * @param httpReply GetUserInfoRsBean
   */
  @Override public void getUserInfoByAccount(String account, final HttpReply<GetUserInfoRsBean> httpReply) {
    // Same request as getUserInfo but typed by account and carrying it; both store the phone
    // through keepUserInfo before calling back, and the wrapper is made directly instead of
    // through ServerInterfaceCreator.
    GetUserInfoWrapper wrapper = new GetUserInfoWrapper();
    GetUserInfoRequestBean getUserInfoRequestBean =
        new GetUserInfoRequestBean.Builder().builderType("TYPE_GET_USER_INFO_BY_ACCOUNT")
            .builderAccount(account)
            .builderServerResponseListener(new ServerResponseListener() {

              @Override public void onError(Exception e) {
                if (httpReply != null) {
                  httpReply.onError(e);
                }
              }

              @Override public void onSuccess(String response) {
                GetUserInfoRsBean bean = JsonUtils.deserialize(response, GetUserInfoRsBean.class);
                keepUserInfo(bean);
                if (httpReply != null) {
                  httpReply.onFinished(bean);
                }
              }
            })
            .build();

    wrapper.applyServer(getUserInfoRequestBean);
  }

  /**
   * 接口8： 方法描述：获取员工信息
   *
   * @param httpReply GetUserInfoRsBean
   */
  @Override public void getUserInfo(final HttpReply<GetUserInfoRsBean> httpReply) {
    GetUserInfoWrapper wrapper = new GetUserInfoWrapper();
    GetUserInfoRequestBean getUserInfoRequestBean =
        new GetUserInfoRequestBean.Builder().builderType("TYPE_GET_USER_INFO_BY_TOKEN")
            .builderServerResponseListener(new ServerResponseListener() {

              @Override public void onError(Exception e) {
                if (httpReply != null) {
                  httpReply.onError(e);
                }
              }

              @Override public void onSuccess(String response) {
                GetUserInfoRsBean bean = JsonUtils.deserialize(response, GetUserInfoRsBean.class);
                keepUserInfo(bean);
                if (httpReply != null) {
                  httpReply.onFinished(bean);
                }
              }
            })
            .build();

    wrapper.applyServer(getUserInfoRequestBean);
  }

  /**
   * Keeps only the phone from the user info; a null reply throws NullPointerException.
   */
  private void keepUserInfo(GetUserInfoRsBean getUserInfoRsBean) throws NullPointerException {
    SharedPref.getInstance(mContext).putString("USER_INFO_PHONE", getUserInfoRsBean.getPhone());
  }

  /**
   * 接口9： 方法描述：选择获取码接口
   *
   * @param type sendType
   * @param httpReply SendMessageRsBean
   */
  @Override public void sendMessage(String type, final HttpReply<SendMessageRsBean> httpReply) {
    // sendMessage and validateMessage post to the same messageService path and differ in the
    // ActionType header, Send or Validate; both also send the saved routing and token headers.
    SendMessageReBean sendMessageReBean = new SendMessageReBean(type);
    RequestBody body = RequestBody.create(jsonType, JsonUtils.serialize(sendMessageReBean));
    final Request request = new Request.Builder()
        .url(LoginUrls.HOST_URL + "/cas/app/messageService")
        .header("routing", SharedPref.getInstance(mContext).getString("routing", ""))
        .header("token", SharedPref.getInstance(mContext).getString("token", ""))
        .header("ActionType", "Send")
        .post(body)
        .build();
    OkHttpTask.getInstance(mContext).getAsynHttp(request, new ResultCallBack() {
      @Override public void onError(Request request, Exception e) {
        Log.e(TAG, e.getMessage() + ": with " + request.url().toString());
        if (httpReply != null) {
          httpReply.onError(e);
        }
      }

      @Override public void onResponse(String response) throws JsonSyntaxException, NullPointerException, IllegalStateException {
        SendMessageRsBean sendMessageRsBean = JsonUtils.deserialize(response, SendMessageRsBean.class);
        if (httpReply != null) {
          httpReply.onFinished(sendMessageRsBean);
        }
      }
    });
  }

  /**
   * 接口10： 方法描述：验证接口（校验验证码是否正确）
   *
   * @param code 验证码
   * @param device 设备信息
   * @param httpReply MessageValidateRsBean
   */
  @Override public void validateMessage(String code, String device, final HttpReply<MessageValidateRsBean> httpReply) {
    // The appid saved by initLoginConfigure is sent in the service field of the body.
    String service = SharedPref.getInstance(mContext).getString("appid", "");
    MessageValidateReBean messageValidateReBean = new MessageValidateReBean(code, service, device);
    RequestBody body = RequestBody.create(jsonType, JsonUtils.serialize(messageValidateReBean));
    final Request request = new Request.Builder()
        .url(LoginUrls.HOST_URL + "/cas/app/messageService")
        .header("routing", SharedPref.getInstance(mContext).getString("routing", ""))
        .header("token", SharedPref.getInstance(mContext).getString("token", ""))
        .header("ActionType", "Validate")
        .post(body)
        .build();
    OkHttpTask.getInstance(mContext).getAsynHttp(request, new ResultCallBack() {
      @Override public void onError(Request request, Exception e) {
        Log.e(TAG, e.getMessage() + ": with " + request.url().toString());
        if (httpReply != null) {
          httpReply.onError(e);
        }
      }

      @Override public void onResponse(String response) throws JsonSyntaxException, NullPointerException, IllegalStateException {
        MessageValidateRsBean messageValidateRsBean = JsonUtils.deserialize(response, MessageValidateRsBean.class);
        if (httpReply != null) {
          httpReply.onFinished(messageValidateRsBean);
        }
      }
    });
  }

  /**
   * 接口11： 方法描述：发送手机短信
   *
   * @param phone 手机号码
   * @param httpReply SendPhoneMessageRsBean
   */
  @Override public void sendPhoneMessage(String phone, final HttpReply<SendPhoneMessageRsBean> httpReply) {
    // sendPhoneMessage and sendFengshengMessage share MessageServiceWrapper and differ by type:
    // PHONE with a phone number, or SFIM with name and hire date. The parsed reply is passed on as
    // is.
    MessageServiceWrapper wrapper = new MessageServiceWrapper();
    MessageServiceRequestBean messageServiceRequestBean =
        new MessageServiceRequestBean.Builder().builderType("PHONE")
            .builderPhone(phone)
            .builderResponseListener(new ServerResponseListener() {

              @Override public void onError(Exception e) {
                if (httpReply != null) {
                  httpReply.onError(e);
                }
              }

              @Override
              public void onSuccess(String response) {
                SendPhoneMessageRsBean bean = JsonUtils.deserialize(response, SendPhoneMessageRsBean.class);
                if (httpReply != null) {
                  httpReply.onFinished(bean);
                }
              }
            })
            .build();
    wrapper.applyServer(messageServiceRequestBean);
  }

  /**
   * 接口12： 方法描述：发送峰声短信
   *
   * @param name 发送峰声短信时用到
   * @param hireDate 发送峰声短信时用到
   * @param httpReply SendPhoneMessageRsBean
   */
  @Override public void sendFengshengMessage(String name, String hireDate,
      final HttpReply<SendPhoneMessageRsBean> httpReply) {
    MessageServiceWrapper wrapper = new MessageServiceWrapper();
    MessageServiceRequestBean messageServiceRequestBean =
        new MessageServiceRequestBean.Builder().builderType("SFIM")
            .builderName(name)
            .builderHireDate(hireDate)
            .builderResponseListener(new ServerResponseListener() {

              @Override public void onError(Exception e) {
                if (httpReply != null) {
                  httpReply.onError(e);
                }
              }

              @Override
              public void onSuccess(String response) {
                SendPhoneMessageRsBean bean = JsonUtils.deserialize(response, SendPhoneMessageRsBean.class);
                if (httpReply != null) {
                  httpReply.onFinished(bean);
                }
              }
            })
            .build();
    wrapper.applyServer(messageServiceRequestBean);
  }

  /**
   * 接口14： 方法描述：修改手机号
   *
   * @param code 验证码
   * @param phone 手机号
   * @param device 设备信息
   * @param httpReply ModifyPhoneRsBean
   */
  @Override public void modifyPhone(String code, String phone, String device,
      final HttpReply<ModifyPhoneRsBean> httpReply) {
    // Posts code, new phone, saved appid and device with routing and token headers; the parsed
    // reply is forwarded without any status check.
    String service = SharedPref.getInstance(mContext).getString("appid", "");
    ModifyPhoneReBean modifyPhoneReBean = new ModifyPhoneReBean(code, phone, service, device);
    RequestBody body = RequestBody.create(jsonType, JsonUtils.serialize(modifyPhoneReBean));
    Request request = new Request.Builder().url(LoginUrls.HOST_URL + "/cas/app/modifyPhone")
        .header("routing",
            SharedPref.getInstance(mContext).getString("routing", ""))
        .header("token", SharedPref.getInstance(mContext).getString("token", ""))
        .post(body)
        .build();
    OkHttpTask.getInstance(mContext).getAsynHttp(request, new ResultCallBack() {
      @Override public void onError(Request request, Exception e) {
        Log.e(TAG, e.getMessage() + ": with " + request.url()
            .toString());
        if (httpReply != null) {
          httpReply.onError(e);
        }
      }

      @Override public void onResponse(String response)
          throws JsonSyntaxException, NullPointerException, IllegalStateException {
        ModifyPhoneRsBean modifyPhoneRsBean =
            JsonUtils.deserialize(response, ModifyPhoneRsBean.class);
        if (httpReply != null) {
          httpReply.onFinished(modifyPhoneRsBean);
        }
      }
    });
  }

  /**
   * Starts the SIM one-key login SDK with the app id read from the manifest. It throws if init has
   * not run, and reports onFailed without starting the SDK when the manifest lacks the id. Only
   * status 1022 counts as success and sets isSimInitSuccess; on success the SDK's message is
   * parsed and passed on, on failure the code and message are copied into a fresh bean.
   */
  @Override
  public void initSimCardSDK(final SimcardReply<SIMCardRsBean, SIMCardRsBean> httpReply) {
    if (casLoginSdkInitBean == null) {
      throw new IllegalStateException("请先调用LoginService.init方法！");
    }
    oneKeyLoginManager = OneKeyLoginManager.getInstance();
    String simCardAppId = ManifestUtils.getTencentSIMCardPlatformAppId(casLoginSdkInitBean.getContext());

    if (TextUtils.isEmpty(simCardAppId)) {
      SIMCardRsBean simCardRsBean = new SIMCardRsBean();
      simCardRsBean.setResult("未设置腾讯SimCard登录SDK的APPID！");
      httpReply.onFailed(simCardRsBean);
      return;
    }

    Log.e(TAG, "initSimCardSDK: SIMCardAppId==========>" + simCardAppId);
    oneKeyLoginManager.init(casLoginSdkInitBean.getContext(), simCardAppId, new InitListener() {
      @Override public void getInitStatus(int i, String s) {
        Log.e(TAG, "initSimCardSDK: s==========>" + s);
        SIMCardRsBean simCardRsBean = new SIMCardRsBean();
        if (i == 1022) {
          isSimInitSuccess = true;
          SIMCardRsBean sdkSimCardRsBean = JsonUtils.deserialize(s, SIMCardRsBean.class);
          httpReply.onSuccess(sdkSimCardRsBean);
        } else {
          isSimInitSuccess = false;
          simCardRsBean.setCode(i);
          simCardRsBean.setResult(s);
          httpReply.onFailed(simCardRsBean);
        }
      }
    });
  }

  /**
   * Chains init and the number query, so the query runs only after init succeeded; init failures
   * and errors go straight to the caller.
   */
  private void initToGetSIMCardPhoneNumber(
      final SimcardReply<SIMCardRsBean, SIMCardRsBean> simcardReply) {
    // 初始化
    initSimCardSDK(new SimcardReply<SIMCardRsBean, SIMCardRsBean>() {
      @Override public void onSuccess(SIMCardRsBean simCardRsBean) {
        // 成功
        getSIMCardPhoneNumberBase(simcardReply);
      }

      @Override public void onFailed(SIMCardRsBean simCardRsBean) {
        // 失败
        simcardReply.onFailed(simCardRsBean);
      }

      @Override public void onError(Exception e) {
        // 异常
        simcardReply.onError(e);
      }
    });
  }

  /**
   * The reply text is parsed before the status check, so a failure also passes the SDK's parsed
   * message. On status 1022 the bean, its masked number and its protocol name are cached and
   * isPhoneMaskSuccess is set, which later lets simCardLogin skip this query.
   */
  private void getSIMCardPhoneNumberBase(
      final SimcardReply<SIMCardRsBean, SIMCardRsBean> simcardReply) {

    oneKeyLoginManager.getPhoneInfo(new GetPhoneInfoListener() {
      @Override public void getPhoneInfoStatus(int i, String s) {
        Log.e(TAG, "getPhoneInfoStatus: s: " + s);
        Log.e(TAG, "getPhoneInfoStatus: i: " + i);
        SIMCardRsBean simCardRsBean = JsonUtils.deserialize(s, SIMCardRsBean.class);
        if (i == 1022) {
          Log.e(TAG, "getPhoneInfoStatus: success simCardRsBean1====>" + simCardRsBean.toString());
          isPhoneMaskSuccess = true;
          //先保存下 后面登录其实需要，简化使用者操作！
          LoginServiceImpl.this.simCardRsBean = simCardRsBean;
          LoginServiceImpl.this.phoneMask = simCardRsBean.getSimNumber();
          LoginServiceImpl.this.protocolName = simCardRsBean.getProtocolName();
          simcardReply.onSuccess(simCardRsBean);
        } else {
          Log.e(TAG, "getPhoneInfoStatus: error simCardRsBean1====>" + simCardRsBean.toString());
          isPhoneMaskSuccess = false;
          simcardReply.onFailed(simCardRsBean);
        }
      }
    });
  }

  /**
   * 接口13： 方法描述：获取手机号GET_PHONE_INFO
   */
  @Override public void getSIMCardPhoneNumber(
      final SimcardReply<SIMCardRsBean, SIMCardRsBean> simcardReply) {
    // 第一次调用，先尝试初始化
    if (!TextUtils.isEmpty(phoneMask)) {
      //之前获取过了，直接返回之前结果
      simcardReply.onSuccess(simCardRsBean);
    } else {
      // No mask cached yet: start the SDK first when no init has succeeded, otherwise query the
      // number directly. Once a query succeeds, later calls answer from the cached bean without
      // asking the SDK again.
      if (!isSimInitSuccess) {
        initToGetSIMCardPhoneNumber(simcardReply);
      } else {
        getSIMCardPhoneNumberBase(simcardReply);
      }
    }
  }

  /**
   * Same chaining as initToGetSIMCardPhoneNumber, but ending in the token request.
   */
  private void initToGetTicket(final SimcardReply<SIMCardRsBean, SIMCardRsBean> httpReply) {
    initSimCardSDK(new SimcardReply<SIMCardRsBean, SIMCardRsBean>() {
      @Override public void onSuccess(SIMCardRsBean simCardRsBean) {
        Log.e(TAG, "onSuccess: simCardRsBean: " + simCardRsBean.toString());
        getSIMCardTicketBase(httpReply);
      }

      @Override public void onFailed(SIMCardRsBean simCardRsBean) {
        httpReply.onFailed(simCardRsBean);
      }

      @Override public void onError(Exception e) {
        httpReply.onError(e);
      }
    });
  }

  /**
   * 方法描述：获取SimCard登录的token
   */
  private void getSIMCardTicketBase(final SimcardReply<SIMCardRsBean, SIMCardRsBean> httpReply) {
    // Asks the SDK for a login token; here success is status 1000, not the 1022 used by init and
    // the number query. The token is not cached, so every SIM login asks for a new one.
    oneKeyLoginManager.loginAuth(new LoginAuthListener() {
      @Override public void getLoginTokenStatus(int i, String s) {
        Log.e(TAG, "getLoginTokenStatus: i=============>" + i);
        SIMCardRsBean simCardRsBean = new SIMCardRsBean();
        if (i == 1000) {
          SIMCardRsBean sdkSimCardRsBean = JsonUtils.deserialize(s, SIMCardRsBean.class);
          httpReply.onSuccess(sdkSimCardRsBean);
        } else {
          simCardRsBean.setCode(i);
          simCardRsBean.setResult(s);
          httpReply.onFailed(simCardRsBean);
        }
      }
    });
  }

  /**
   * Starts the SDK first when no init has succeeded, then asks for the token.
   */
  @Override
  public void getSIMCardTicket(final SimcardReply<SIMCardRsBean, SIMCardRsBean> httpReply) {
    Log.e(TAG, "getSIMCardTicket: isSimInitSuccess: " + isSimInitSuccess);
    if (!isSimInitSuccess) {
      initToGetTicket(httpReply);
    } else {
      getSIMCardTicketBase(httpReply);
    }
  }

  /**
   * Used when no number query has succeeded yet: the SIM login goes on only after the number is
   * known. A failed query is reported as a normal result with status SIM_CARD_LOGIN_ERROR and the
   * SDK message, not through onError.
   */
  private void getPhoneNumberSimCardToLogin(final SIMCardLoginBean appLoginBean) {
    getSIMCardPhoneNumber(new SimcardReply<SIMCardRsBean, SIMCardRsBean>() {
      @Override public void onSuccess(SIMCardRsBean simCardRsBean) {
        simCardLoginBase(appLoginBean);
      }

      @Override public void onFailed(SIMCardRsBean simCardRsBean) {
        AppLoginRsBean appLoginRsBean = new AppLoginRsBean();
        appLoginRsBean.setStatus(LoginResTypeEnum.SIM_CARD_LOGIN_ERROR.getName());
        appLoginRsBean.setMessage(simCardRsBean.getResult());
        if (appLoginBean.getHttpReply() != null) {
          appLoginBean.getHttpReply().onFinished(appLoginRsBean);
        }
      }

      @Override public void onError(Exception e) {
        if (appLoginBean.getHttpReply() != null) {
          appLoginBean.getHttpReply().onError(e);
        }
      }
    });
  }

  /**
   * Reads casLoginSdkInitBean, so init must have run. Checks the manifest app id again, then gets
   * a fresh token and sends token, app id and the cached phone mask to the APP_LOGIN_SIM wrapper;
   * the server reply goes through the SIM overload of onLoginFinished. Token failures become
   * SIM_CARD_LOGIN_ERROR results, as in getPhoneNumberSimCardToLogin.
   */
  private void simCardLoginBase(final SIMCardLoginBean appLoginBean) {

    final String simCardAppId =
        ManifestUtils.getTencentSIMCardPlatformAppId(casLoginSdkInitBean.getContext());
    if (TextUtils.isEmpty(simCardAppId)) {
      appLoginBean.getHttpReply()
          .onError(new IllegalStateException("未设置腾讯SimCard登录SDK的APPID！"));
      return;
    }

    Log.e(TAG, "simCardLoginBase: ==========>phoneMask：" + phoneMask);

    //先获取SimCard登录token，再调用登录接口
    getSIMCardTicket(new SimcardReply<SIMCardRsBean, SIMCardRsBean>() {
      @Override public void onSuccess(SIMCardRsBean simCardRsBean) {
        String token = simCardRsBean.getToken();

        SIMCardLoginWrapper wrapper = (SIMCardLoginWrapper) ServerInterfaceCreator.createServerInterface(
            InterfaceType.APP_LOGIN_SIM);
        SIMCardLoginRequestBean simCardLoginWrapper = new SIMCardLoginRequestBean.Builder()
            .builderDeviceId(appLoginBean.getDeviceId())
            .builderSdkAppid(simCardAppId)
            .builderPhoneMask(phoneMask)
            .builderService(appLoginBean.getService())
            .builderTicket(token)
            .builderServerResponseListener(new ServerResponseListener() {
              @Override public void onError(Exception e) {
                if (appLoginBean.getHttpReply() != null) {
                  appLoginBean.getHttpReply().onError(e);
                }
              }

              @Override public void onSuccess(String response) {
                Log.e(TAG, "simCardLogin  onSuccess");
                try {
                  onLoginFinished(response, appLoginBean);
                } catch (Exception e) {
                  if (appLoginBean.getHttpReply() != null) {
                    appLoginBean.getHttpReply().onError(e);
                  }
                }
              }
            }).build();
        wrapper.applyServer(simCardLoginWrapper);
      }

      @Override public void onFailed(SIMCardRsBean simCardRsBean) {
        AppLoginRsBean appLoginRsBean = new AppLoginRsBean();
        appLoginRsBean.setStatus(LoginResTypeEnum.SIM_CARD_LOGIN_ERROR.getName());
        appLoginRsBean.setMessage(simCardRsBean.getResult());
        if (appLoginBean.getHttpReply() != null) {
          appLoginBean.getHttpReply().onFinished(appLoginRsBean);
        }
      }

      @Override public void onError(Exception e) {
        if (appLoginBean.getHttpReply() != null) {
          appLoginBean.getHttpReply().onError(e);
        }
      }
    });
  }

  /**
   * 方法描述：SimCard登录 （要求Service字段）
   */
  @Override public void simCardLogin(final SIMCardLoginBean appLoginBean) {
    /*目前SimCard登录需要SDK处理的过程，返回AppLoginRsBean，所有这里需要初始化一个AppLoginRsBean给到*/

    // SimCard登录之前需要先获取手机号是否指定，
    // 然后再获取Ticket, 然后调用登录接口，最后回调给出结果；
    if (!isPhoneMaskSuccess) {
      // isPhoneMaskSuccess is set only by a successful number query, so after one success later
      // logins reuse the cached mask and go straight to the token step.
      getPhoneNumberSimCardToLogin(appLoginBean);
    } else {
      simCardLoginBase(appLoginBean);
    }
  }

  /**
   * 接口18：发送验证码
   * 方法描述：向指定手机号发送短信验证码
   */
  @Override
  public void phoneLoginSendSms(String phone,
      final PhoneLoginReply<SendSmsRsBean, SendSmsRsBean> phoneLoginReply) {
    // Asks PHONE_LOGIN_SEND_SMS to send the code; phoneLoginReply is called without a null check
    // on every path, so it must be given.
    PhoneLoginSendSmsRequestBean phoneLoginSendSmsRequestBean =
        new PhoneLoginSendSmsRequestBean.Builder().builderPhone(phone)
            .builderServerResponseListener(new ServerResponseListener() {
              @Override public void onError(Exception e) {
                phoneLoginReply.onError(e);
              }

              @Override public void onSuccess(String response) {
                Log.e(TAG, "onSuccess: phoneLoginSendSms: " + response);
                SendSmsRsBean sendSms = JsonUtils.deserialize(response, SendSmsRsBean.class);
                // If the body does not deserialize, onError runs. An empty result counts as
                // failure, and any non-empty result goes to onSuccess, whose caller tells SUCCESS
                // from PHONE_NOT_ABLE_LOGIN and other refusals (unlike sendSms, which requires
                // "success").
                if (sendSms != null) {
                  if (TextUtils.isEmpty(sendSms.getResult())) {
                    phoneLoginReply.onFailed(sendSms);
                    return;
                  }
                  phoneLoginReply.onSuccess(sendSms);
                } else {
                  phoneLoginReply.onError(new IllegalStateException(response));
                }
              }
            })
            .build();

    PhoneLoginSendSmsWrapper phoneLoginSendSmsWrapper =
        (PhoneLoginSendSmsWrapper) ServerInterfaceCreator.createServerInterface(
            InterfaceType.PHONE_LOGIN_SEND_SMS);
    phoneLoginSendSmsWrapper.applyServer(phoneLoginSendSmsRequestBean);
  }

  @Override
  public void phoneLogin(final PhoneMessageLoginBean phoneMessageLoginBean) {
    // Verify-code login by phone number; any exception while handling the reply, including a null
    // parse, reaches the reply's onError through the catch.
    PhoneLoginRequestBean phoneLoginRequestBean = new PhoneLoginRequestBean.Builder()
        .builderDevice(phoneMessageLoginBean.getDeviceId())
        .builderPhone(phoneMessageLoginBean.getPhone())
        .builderService(phoneMessageLoginBean.getService())
        .builderVerifyCode(phoneMessageLoginBean.getVerifyCode())
        .builderServerResponseListener(new ServerResponseListener() {
          @Override public void onError(Exception e) {
            if (phoneMessageLoginBean.getHttpReply() != null) {
              phoneMessageLoginBean.getHttpReply().onError(e);
            }
          }

          @Override public void onSuccess(String response) {
            Log.e(TAG, "phoneLogin onSuccess");
            try {
              onLoginFinished(response, phoneMessageLoginBean);
            } catch (Exception e) {
              if (phoneMessageLoginBean.getHttpReply() != null) {
                phoneMessageLoginBean.getHttpReply().onError(e);
              }
            }
          }
        })
        .build();

    PhoneLoginWrapper wrapper =
        (PhoneLoginWrapper) ServerInterfaceCreator.createServerInterface(InterfaceType.PHONE_LOGIN);
    wrapper.applyServer(phoneLoginRequestBean);
  }

  /**
   * 方法描述：返回simCard登录时登录参数（单独的service接口请求需要该方法回传下面参数）
   */
  @Override public SimLoginParams getSimLoginParams() {
    // Returns null when the manifest has no SIM app id. Otherwise it packs what a separate SIM
    // login request needs: the saved service as a URL parameter, routing as a header, and the app
    // id, the cached phone mask and loginType "sim" in the body. The mask is whatever the last
    // successful number query left, or null before any.
    String simCardAppId = ManifestUtils.getTencentSIMCardPlatformAppId(casLoginSdkInitBean.getContext());
    if (TextUtils.isEmpty(simCardAppId)) {
      return null;
    }
    HashMap<String, String> urlParams = new HashMap<>();
    urlParams.put("service", SharedPref.getInstance(mContext).getString("service", ""));
    HashMap<String, String> headerParams = new HashMap<>();
    headerParams.put("routing", SharedPref.getInstance(mContext).getString("routing", ""));
    HashMap<String, String> bodys = new HashMap<>();
    bodys.put("sdkAppid", simCardAppId);
    bodys.put("phoneMask", phoneMask);
    bodys.put("loginType", "sim");

    SimLoginParams simLoginParams = new SimLoginParams();
    simLoginParams.setHeaders(headerParams);
    simLoginParams.setUrlParams(urlParams);
    simLoginParams.setBodys(bodys);

    return simLoginParams;
  }

  /**
   * 方法描述：启动设置界面；
   */
  @Override public void toSettings(GatewayTokenExpiredListener listener, String gatewayToken, SettingEnv settingEnv) {
    // Builds the shared WebView on first use. When the init bean exists, it keeps the listener for
    // getListener and opens SettingsActivity on the init bean's activity with the gateway token;
    // without it nothing is opened and the listener is not stored.
    if (webView == null) {
      initWebView();
    }
    if (casLoginSdkInitBean != null) {
      this.listener = listener;
      Activity activity = casLoginSdkInitBean.getActivity();

      String url;
      // SIT and SIT_INNER each have their own page; any other value, null included, opens the
      // production page.
      if (settingEnv == SettingEnv.SIT) {
        url = "https://settings.sit.login.example:9443/mobileSetIndex.html#/home";
      } else if (settingEnv == SettingEnv.SIT_INNER) {
        url = "https://settings.sit.login.example/mobileSetIndex.html#/home";
      } else {
        url = "https://settings.login.example/mobileSetIndex.html#/home";
      }

      SettingsActivity.launchSettingsActivity(activity, gatewayToken, url);
    }
  }

  /**
   * 获取Listener
   *
   * @return Listener
   */
  public GatewayTokenExpiredListener getListener() {
    return listener;
  }

  /**
   * 方法描述：获取FG的DeviceId，结果通过AuthFetchDeviceIdHandler回调
   */
  @Override public void getFGDeviceId(Context context,
      AuthFetchDeviceIdHandler authFetchDeviceIdHandler) {
    // The handler is stored on the CasLoginSdk singleton before the device-id thread starts, so it
    // is in place when that thread runs; a second call replaces the handler set by the first.
    CasLoginSdk.getInstance().setAuthFetchDeviceIdHandler(authFetchDeviceIdHandler);
    new CasLoginTaskHandlerNew().startFGDeviceIDThread(context, "com.sf-express.com.login.sdk.task.handler.app.device.id");
  }
}
