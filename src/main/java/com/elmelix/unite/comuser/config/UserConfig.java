/*
 * Holds the string constants and integer step codes for the login module. Key gathers key names,
 * Value gathers page and type values, and LoginStep numbers three steps from 0 to 2. Interface
 * fields are implicitly public static final. Their literal values are inlined into the classes
 * that use them when those classes are compiled, so changing a value needs those classes rebuilt.
 */
package com.elmelix.unite.comuser.config;

/**
 * 登陆模块的配置文件
 */
public interface UserConfig {

    /**
     * Each text here must stay distinct from the others. Two constants with equal text would
     * address the same entry wherever both are used as keys.
     */
    interface Key {

        String KEY_MOBILE_NOTNULL = "keyMobileNotNull";

        /**
         * 跳转页面
         */
        String KEY_USER_PAGE = "page";

        /**
         * 手机号
         */
        String KEY_PHONE_NUMBER = "bundlePhone";

        /**
         * 密码
         */
        String KEY_PASSWORD = "bundlePassword";

        /**
         * 验证码
         */
        String KEY_VERIFY_CODE = "bundleVCode";

        /**
         * 账号是否已经被确认
         */
        String KEY_ACCOUNT_CONFIRMED = "bundleAccountConfirmed";



        /**
         * 清除数据
         */
        String KEY_CLEAR_DATA = "keyClearData";

        /**
         * 用户名
         */
        String KEY_USER_NAME = "bundleUsername";

        /**
         * 营收工号
         */
        String KEY_EMP_NUM = "keyEmpNum";

        /**
         * 功能类型
         */
        String KEY_FUNCTION_TYPE = "keyBundleFunctionType";

        /**
         * 从登录页跳转过来
         */
        String KEY_FROM_LOGIN = "keyFromLogin";
        /**
         * code登录标志
         */
        String KEY_FLAG_LOGIN_CODE = "keyFlagLoginCode";

        /**
         * The stored text "spKeyUserVID" does not follow the constant's name. Any reader or writer
         * must use this exact string.
         */
        String KEY_SP_USER_IDCARD = "spKeyUserVID";
        /**
         * keyCode 的key名字
         */
        String KEY_CODE = "key_code";
    }

    /**
     * These are compared by their text. Renaming a constant is harmless, but changing its string
     * breaks any match against values stored under the old text.
     */
    interface Value {

        /**
         * 登录页面
         */
        String VALUE_USER_PAGE_LOGIN = "pageLogin";

        /**
         * 设置密码页面
         */
        String VALUE_USER_PAGE_SET_PWD = "pageSetPWD";

        /**
         * 绑定手机页面
         */
        String VALUE_USER_PAGE_BIND_PHONE = "pageBindPhone";

        /**
         * 验证身份页面
         */
        String VALUE_USER_PAGE_VERIFY_ID = "pageVId";

        /**
         * 验证验证码页面
         */
        String VALUE_USER_PAGE_VERIFY_CODE = "pageVCode";

        /**
         * 人脸登录页面
         */
        String VALUE_USER_PAGE_FACE_LOGIN = "pageVFaceLogin";

        /**
         * 登录页面，账号已经确认
         */
        String VALUE_USER_PAGE_LOGIN_ACCOUNT_CONFIRMED = "pageLoginAccountConfirmed";

        /**
         * 注册
         */
        String VALUE_TYPE_REGISTER = "typeRegister";

        /**
         * 重置密码
         */
        String VALUE_TYPE_FORGET_PWD = "typeForgetPwd";

        /**
         * 修改密码页面
         */
        String VALUE_USER_PAGE_CHANGE_PWD = "pageChangePwd";

        /**
         * 登录后绑定手机号
         */
        String VALUE_TYPE_LOGIN_BIND_PHONE = "typeLoginBindPhone";


        /**
         * Only the text difference between these two values is meaningful to an equality check.
         */
        String VALUE_SUB_TYPE_1 = "subType1";
        String VALUE_SUB_TYPE_2 = "subType2";

    }

    /**
     * The steps run in ascending order 0, 1, 2. Code that compares or advances steps numerically
     * depends on this order.
     */
    interface LoginStep {
        int LOGIN_GET_TGC = 0;
        int LOGIN_GET_TICKET = 1;
        int LOGIN_GET_TOKEN = 2;
    }
}
