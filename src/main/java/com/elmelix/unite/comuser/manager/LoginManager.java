/*
 * Holds process-wide login state in static fields and decides how a login attempt is classified.
 * The function-type strings are plain static holders that callers set and read. The prompt title
 * is persisted in shared preferences under one fixed key. The stored-credential check reads the
 * last account and its password from UserInfoManager. The casType choice tests the account with
 * LoginUtil.checkPhone before it looks at the password length.
 */
package com.elmelix.unite.comuser.manager;

import android.content.Context;
import android.text.TextUtils;

import com.sf.utils.log.Log;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.LoginUtil;
import com.elmelix.unite.comuser.utils.UserLogUtils;

/**
 * 登录管理类
 */

public class LoginManager {

    /**
     * Static, so one value is shared by every caller for the life of the process; it is empty
     * until setSubFunctionType is called.
     */
    private static String subProcessType = "";

    private static String functionType = "";

    /**
     * Public and mutable with no accessor, so any class can read or overwrite it directly; it
     * starts empty.
     */
    public static String lastSelectedNetCode = "";

    private static final String TAG = LoginManager.class.getSimpleName();

    public static String getSubFunctionType() {
        return subProcessType;
    }

    public static void setSubFunctionType(String processType) {
        subProcessType = processType;
    }

    public static String getFunctionType() {
        return functionType;
    }

    public static void setFunctionType(String processType) {
        functionType = processType;
    }


    public static void saveLoginPromptTitle(Context context, String loginPromptTitle) {
        // getLoginPromptTitle reads the same key, so both must change together.
        SharePreferencesUtil.putString(context, "LOGIN_PROMPT_TITLE", loginPromptTitle);
    }

    public static String getLoginPromptTitle(Context context) {
        return SharePreferencesUtil.getString(context, "LOGIN_PROMPT_TITLE");
    }

    /**
     * @return 本地账号密码是否存在
     */
    public static boolean isAccountAndPwdExist() {
        String account = UserInfoManager.getInstance().getLastLoginAccount();
        UserLogUtils.d("本地账号是否存在：" + account);

        // A null or empty account returns false without any password lookup.
        if (TextUtils.isEmpty(account)) {
            return false;
        }

        // The password is looked up by the account just read, and it counts only when it is
        // non-empty.
        String pwd = UserInfoManager.getInstance().getPassword(account);
        boolean isAvailable = !TextUtils.isEmpty(pwd);
        UserLogUtils.d("本地密码是否存在：" + isAvailable);

        return isAvailable;
    }

    /**
     * 根据用户输入的账号返回登录接口的casType
     * 手机号: casType = mobile
     * <p>
     * 密码长度大于16: casType = faceId
     * <p>
     * 其他(工号): casType = emp
     *
     * @param empCode 账号
     * @param pwd     密码
     * @return casType
     */

    public static String getCasType(String empCode, String pwd) {
        String casType = "";
        // Order matters because the phone check wins, so a phone number with a long password is
        // still "mobile". For a work number, a 17-character password gives "faceId", while a
        // 16-character or null password gives "emp".
        if (LoginUtil.checkPhone(empCode)) {
            Log.debug_d(TAG,"用户使用手机号码登录");
            casType = "mobile";
        } else if (!TextUtils.isEmpty(pwd) && pwd.length() > 16) {
            Log.debug_d(TAG,"用户使用人脸账号密码登录");
            casType = "faceId";
        } else {
            Log.debug_d(TAG,"用户使用工号登录");
            casType = "emp";
        }
        return casType;
    }
}
