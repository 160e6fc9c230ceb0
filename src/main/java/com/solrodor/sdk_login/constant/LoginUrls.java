/*
 * Holds the server endpoint paths and base host addresses for the login API. Every path is
 * relative and begins with /cas/app/, while each fixed host URL ends in /cas. HOST_URL is
 * non-final and starts empty, so a host can be assigned at runtime.
 */
package com.solrodor.sdk_login.constant;

public class LoginUrls {

    public static final String WRONG_PWD_SEND_MESSAGE = "/cas/app/verifycode/sendonpwdwrong";
    //验证ticket
    public static final String TICKET_VALIDATE = "/cas/app/ticketValidate3.0";
    //登录3.0
    public static final String APP_LOGIN = "/cas/app/login3.0";
    //获取认证信息
    public static final String GET_USER_INFO = "/cas/app/getUserInfo";
    //获取请求服务ticket
    public static final String GRANT_SERVICE_TICKET = "/cas/app/grantServiceTicket";
    //获取配置信息
    public static final String GET_CONFIGURE = "/cas/app/getConfig";
    //发送验证码
    public static final String SEND_SMS_CODE = "/cas/app/sendSmsCode";
    //绑定手机号
    public static final String MESSAGE_SERVICE = "/cas/app/messageService";
    //修改手机号
    public static final String MODIFY_PHONE = "/cas/app/modifyPhone";

    /**
     * SEND_SMS_CODE, SEND_SMS and SEND_SMS_V2 are three different paths, so choosing one constant
     * over another changes which endpoint is called.
     */
    public static final String SEND_SMS = "/cas/app/sendSms";

    public static final String SEND_SMS_V2 = "/cas/app/sendSmsV2";

    public static final String PHONE_LOGIN = "/cas/app/smslogin";
    //SIM登录
    public static final String SIM_LOGIN = "/cas/app/simlogin";
    //重写域名
    public static String HOST_URL = "";
    //测试
    public static final String HOST_URL_DEFAULT = "https://cas.sit.login.example/cas";
    //线上
    public static final String HOST_URL_DEFAULT_PRODUCT = "https://cas.login.example/cas";

    //线上
    public static final String HOST_URL_SUPPLIER_PRODUCT = "https://scas.login.example/cas";

    //测试
    public static final String HOST_URL_SUPPLIER_SIT = "https://scas.sit.login.example:9555/cas";
    /**
     * Same supplier test host as HOST_URL_SUPPLIER_SIT, but without the explicit port 9555.
     */
    public static final String HOST_URL_SUPPLIER_SIT_INNER = "https://scas.sit.login.example/cas";

    /**
     * Non-final, so these two message strings can be reassigned at runtime.
     */
    public static String CAPTCHA_CANCELED = "Captcha Canceled";//取消验证
    public static String CAPTCHA_VERIFY_ERROR = "Captcha Verify Error";//验证失败

}
