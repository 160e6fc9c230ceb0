/*
 * Collects string constants used as keys. Some name stored values such as ticket and login expiry,
 * tgt, st, the encryption key and its expiry, the current phone number and the password change
 * time. Others are the parameter names of login requests. Lookups match on the literal string, so
 * changing a value here means entries saved under the old string are no longer found through the
 * new key.
 */
package com.solrodor.sdk_login.constant;

/**
 * shared常量
 *
 */
public class LoginPref {
    //ticket有效期
    public static final String TICKET_EXPIRE = "TICKET_EXPIRE";
    //tgt有效期
    public static final String LOGIN_EXPIRE = "LOGIN_EXPIRE";
    //服务票据的有效期
    public static final String GRANT_SERVICE_TICKET = "GRANT_SERVICE_TICKET";

    //tgt
    public static final String LOGIN_TGT = "LOGIN_TGT";
    //st
    public static final String LOGIN_ST = "LOGIN_ST";

    //加解密key及其有效期
    public static final String PUBLIC_KEY = "PUBLIC_KEY";
    public static final String EXPIRE_TIME = "EXPIRE_TIME";

    //当前登录手机号
    public static final String SIM_CARD_PHONENUM = "simcard_phonenum_cas_login";
    //当前登录手机号
    public static final String USER_INFO_PHONE = "USER_INFO_PHONE";

    //获取上一次修改密码的时间
    public static final String LOGIN_PWD_CHANGE_TIME = "LOGIN_PWD_CHANGE_TIME";

    /**
     * Likewise the literal is a dotted package-style string, not the constant name.
     */
    public static final String LOGIN_START_USERNAME = "com.sf.express.cas.login";//用户输入的或者已经登录了的手机号码
    //关联切换中，需要对老用户进行的判断
    public final static String CAS_LOGIN_RELATION_CHECK = "CAS_LOGIN_RELATION_CHECK";
    //关联切换中，老用户的用户名和对应密码
    public final static String CAS_LOGIN_OLD_USERNAME = "CAS_LOGIN_OLD_USERNAME";
    public final static String CAS_LOGIN_OLD_PASSWORD = "CAS_LOGIN_OLD_PASSWORD";
    public final static String TICKET_VALIDATE_USERNAME = "TICKET_VALIDATE_USERNAME";

    //用来判断需不需要过渡的key
    public final static String TRANSITION = "TRANSITION";


    //sp和DB公用的
    public final static String KEY_ID = "keyid";
    public final static String REQUESTID = "requestId";
    public final static String REQUESTIDTYPE = "requestIdType";

    //请求参数
    public final static String APP_ID = "appid";
    public final static String TYPE = "type";
    public final static String SERVICE = "service";
    public final static String TOKEN = "token";
    public final static String ROUTING = "routing";
    public final static String AUTH_TYPE = "authType";
    public final static String ACTION_TYPE = "ActionType";
    public final static String ACTION_SEND = "Send";
    public final static String ACTION_VALIDATE = "Validate";
    public final static String ACTION_SEND_PHONE = "SendPhone";
}
