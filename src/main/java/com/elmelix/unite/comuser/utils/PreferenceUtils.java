/*
 * Keeps gesture-password state per account in shared preferences by appending the last login
 * account name to each fixed key prefix, so different accounts on one device keep separate
 * entries. The password is Base64-encoded when saved and decoded when read. Clearing overwrites
 * the value with a single-space placeholder and sets the cleared flag to true instead of removing
 * the entries.
 */
package com.elmelix.unite.comuser.utils;

import android.content.Context;
import android.util.Base64;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;

/**
 * desc   : 保存到preference的一些操作
 */
public class PreferenceUtils {

    //手势密码
    public final static String GESTURE_PWD = "gesturePassword";
    public final static String GESTURE_PWD_CLEAR = "gesturePasswordEmpty";
    public final static String GESTURE_SET_CANCLE = "gestureSetCancle";
    public final static String EMPTY_PWD = " ";
    /**
     * Captured once when the class loads, so it holds whatever AppContext returns at that moment.
     */
    public static final Context mContext = AppContext.getAppContext();

    private PreferenceUtils() {
    }

    public static void saveGesturePwd(String pwd) {
        String userName = getUserName();
        // Base64.DEFAULT adds a trailing newline, so "1234" is stored as "MTIzNA==\n"; pwd must
        // not be null.
        String encodePwd = new String(Base64.encode(pwd.getBytes(), Base64.DEFAULT));
        SharePreferencesUtil.putString(mContext,GESTURE_PWD + userName,encodePwd);         //手势密码
        SharePreferencesUtil.putBoolean(mContext,GESTURE_PWD_CLEAR + userName,false);  //false表示没有清除手势密码
        // Runs last, so saving a password also resets the cancelled-setup flag for the same
        // account.
        saveCancleSetGesture(false); // 保存成功则 把用户取消设置手势密码的状态面改成 false
    }

    public static String getGesturePwd() {
        String gesturePwd = "";
        String userName = getUserName();
        String pwd = SharePreferencesUtil.getString(mContext,GESTURE_PWD + userName);
        if (!StringUtils.isEmpty(pwd)) {
            gesturePwd = new String(Base64.decode(pwd.getBytes(), Base64.DEFAULT));
        }
        return gesturePwd;
    }

    public static void clearGesturePwd(){
        String userName = getUserName();
        // Writes a placeholder instead of removing the key, so the entry still exists after
        // clearing.
        SharePreferencesUtil.putString(mContext,GESTURE_PWD + userName,EMPTY_PWD);         //清除手势密码
        SharePreferencesUtil.putBoolean(mContext,GESTURE_PWD_CLEAR + userName,true);  //true表示清除了手势密码
    }

    public static void saveCancleSetGesture(boolean isCancleSet) {
        String userName = getUserName();
        SharePreferencesUtil.putBoolean(mContext,GESTURE_SET_CANCLE + userName,isCancleSet);         //手势密码
    }

    public static void setLoginOut() {
        // This key has no account suffix, so it is one value shared by all accounts.
        SharePreferencesUtil.putBoolean(mContext, "setLoginOut", false);
    }

    //最后登录的账号，没有时用空格代替
    public static String getUserName() {
        String userName = UserInfoManager.getInstance().getLastLoginAccount();
        if(userName==null){
            // With no last account, keys become e.g. "gesturePassword " and are shared by every
            // session without one.
            userName =" ";
        }
        return userName;
    }
}
