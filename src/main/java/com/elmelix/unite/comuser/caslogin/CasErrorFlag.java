/*
 * Maps login error codes to localized messages and cleans up the step suffixes appended to error
 * text. API_SYSTEM lists the four step codes that appear as "-0001" to "-0004" suffixes. ErrorCode
 * holds the numeric codes that getErrorDesc turns into string resources, and ErrorException holds
 * exception names as strings. errorMsgConvert rewrites a suffix for display, spelling out the
 * failed step in debug builds and shrinking it to dots otherwise.
 */
package com.elmelix.unite.comuser.caslogin;

import android.text.TextUtils;

import com.elmelix.unite.business.BuildConfig;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.R;

/**
 * 错误信息code
 */
public final class CasErrorFlag {

    /**
     * cas 请求的链接异常
     */
    public static class API_SYSTEM {
        /**
         * 获取TGC 的异常
         */
        public static final String API_SYSTEM_CODE_GET_TGC = "0001";
        /**
         * ticket获取不到
         */
        public static final String API_SYSTEM_CODE_GET_TICKET = "0002";
        /**
         * 获取用户信息异常
         */
        public static final String API_SYSTEM_CODE_UNITE_CHECKIN = "0003";
        /**
         * 获取H5 Token异常
         */
        public static final String API_SYSTEM_CODE_GET_H5_TOKEN = "0004";
    }



    /**
     * Package-private, so only code in the caslogin package can refer to these names.
     */
    static class ErrorException {
        /**
         * 统一服务异常
         */
        static final String exception_server = "ServerException";
        /**
         * 账户被锁定
         */
        static final String exception_accountLocked = "AccountLockedException";
        /**
         * 用户名不存在
         */
        static final String exception_accountNotFound = "AccountNotFoundException";
        /**
         * 密码必须修改
         */
        static final String exception_accountPasswordMustChange = "AccountPasswordMustChangeException";
        /**
         * 登录失败
         */
        static final String exception_failedLogin = "FailedLoginException";
    }

    /**
     * 登录错误常量
     */
    public static class ErrorCode {

        /**
         * 登录超时
         */
        public static final int errorCode_loginTimeout = 0;
        /**
         * 服务异常
         */
        public static final int errorCode_serverException = 1;
        /**
         * 网络异常
         */
        public static final int errorCode_networkException = 2;
        /**
         * 用户名不存在
         */
        public static final int errorCode_accountNotFound = 3;
        /**
         * 账户被锁定
         */
        public static final int errorCode_accountLocked = 5;
        /**
         * 获取ticket失败
         */
        public static final int errorCode_getTicketFailed = 6;
        /**
         * 密码错误
         */
        public static final int errorCode_invalidPassword = 7;
        /**
         * 密码必须修改
         */
        public static final int errorCode_accountPasswordMustChange = 8;

        /**
         * 登录失败
         */
        public static final int errorCode_failedLogin = 9;

        /**
         * 返回结果非200
         */
        public static final int errorCode_codeNot200 = 10;
    }

    /**
     * 登录错误返回常量
     */
    public static final String ERROR_CODE = "errorCode";


    /**
     * 获取sso error描述
     *
     * @param errorCode 错误码
     */
    public static String getErrorDesc(int errorCode) {
        // Compares the code against each ErrorCode constant in turn; every match resolves its
        // string resource through ResUtil at the moment of the call.
        if (ErrorCode.errorCode_loginTimeout == errorCode) {
            return getErrorDescInner(R.string.com_user_login_error_time_out);
        } else if (ErrorCode.errorCode_serverException == errorCode) {
            return getErrorDescInner(R.string.com_user_login_error_server);
        } else if (ErrorCode.errorCode_networkException == errorCode) {
            return getErrorDescInner(R.string.com_user_login_error_network);
        } else if (ErrorCode.errorCode_accountNotFound == errorCode) {
            return getErrorDescInner(R.string.com_user_login_error_account_not_found);
        } else if (ErrorCode.errorCode_accountLocked == errorCode) {
            return getErrorDescInner(R.string.com_user_login_error_lock);
        } else if (ErrorCode.errorCode_getTicketFailed == errorCode) {
            return getErrorDescInner(R.string.com_user_login_error_get_ticket);
        } else if (ErrorCode.errorCode_invalidPassword == errorCode) {
            return getErrorDescInner(R.string.com_user_login_error_invalid_pwd);
        } else if (ErrorCode.errorCode_accountPasswordMustChange == errorCode) {
            return getErrorDescInner(R.string.com_user_login_error_password_must_modify);
        } else if (ErrorCode.errorCode_failedLogin == errorCode) {
            // A failed login, a non-200 result and any unlisted code such as 4 or -1 all yield the
            // same fail_login1 text.
            return getErrorDescInner(R.string.com_user_login_error_fail_login1);
        } else if (ErrorCode.errorCode_codeNot200 == errorCode) {
            return getErrorDescInner(R.string.com_user_login_error_fail_login1);
        } else {
            return getErrorDescInner(R.string.com_user_login_error_fail_login1);
        }
    }

    /**
     * Wraps ResUtil.getString so that every branch above resolves its resource the same way.
     */
    private static String getErrorDescInner(int interResId) {
        return ResUtil.getString(interResId);
    }


    /**
     * Only the first suffix found, checked in the order -0001 to -0004, is replaced, but every
     * occurrence of that suffix is. For example, a release build turns "Login failed-0003" into
     * "Login failed..", while a debug build turns it into the same text followed by a new line
     * saying user info could not be fetched.
     */
    public static String errorMsgConvert(String errorMsg) {
        // Null or empty input gets the generic network-retry message instead of being processed.
        if(TextUtils.isEmpty(errorMsg)){
            return ResUtil.getString(R.string.text_neterror_retry);
        }

        // BuildConfig here is the business module's, so its DEBUG flag decides which branch runs.
        if(BuildConfig.DEBUG){
            if(errorMsg.contains("-0001")) {
                errorMsg = errorMsg.replace("-0001","\n获取TGC失败");
            } else if(errorMsg.contains("-0002")) {
                errorMsg = errorMsg.replace("-0002","\n获取TICKET失败");
            } else if(errorMsg.contains("-0003")) {
                errorMsg = errorMsg.replace("-0003","\n获取用户信息失败");
            } else if(errorMsg.contains("-0004")) {
                errorMsg = errorMsg.replace("-0004","\n获取H5 Token失败");
            }
            return errorMsg;
        }else {
            // Release builds hide the step name and leave a marker of zero to three dots, one
            // fewer than the step number; -0001 is removed outright.
            if(errorMsg.contains("-0001")) {
                errorMsg = errorMsg.replace("-0001","");
            } else if(errorMsg.contains("-0002")) {
                errorMsg = errorMsg.replace("-0002",".");
            } else if(errorMsg.contains("-0003")) {
                errorMsg = errorMsg.replace("-0003","..");
            } else if(errorMsg.contains("-0004")) {
                errorMsg = errorMsg.replace("-0004","...");
            }
            return errorMsg;
        }
    }


    /**
     * 返回状态：成功
     */
    public static final String SUCCESS = "success";


}
