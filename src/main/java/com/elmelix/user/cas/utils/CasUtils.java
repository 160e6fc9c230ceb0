/*
 * Derives the CAS login type from the entered credentials, maps that type to the service id sent
 * with it, and tests a response status for success.
 */
package com.elmelix.user.cas.utils;

import android.text.TextUtils;

import com.sf.utils.log.Log;
import com.solrodor.sdk_login.constant.LoginResTypeEnum;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.utils.LoginUtil;

public class CasUtils {
    private static final String TAG = LoginManager.class.getSimpleName();
    /**
     * A phone-number username is checked first. Otherwise a password longer than 16 characters
     * means "faceId", so 17 characters gives "faceId" and exactly 16 gives "emp".
     */
    public static String getCasType(String username, String password) {
        String casType = "emp";
        if(LoginUtil.checkPhone(username)){
            Log.debug_d(TAG,"用户使用手机号码登录");
            casType = "mobile";
        }else if (!TextUtils.isEmpty(password) && password.length() > 16) {
            Log.debug_d(TAG, "用户使用人脸账号密码登录");
            casType = "faceId";
        } else {
            Log.debug_d(TAG, "用户使用工号登录");
        }
        return casType;
    }

    /**
     * Compares against the SUCCESS enum's name; a null status never matches.
     */
    public static boolean isSuccess(String status) {
        return TextUtils.equals(status, LoginResTypeEnum.SUCCESS.getName());
    }


    /**
     * Only "faceId" gets the second service id; "mobile", "emp" and any other value share the
     * first.
     */
    public static  String getServiceId(String casType){
        if (TextUtils.equals(casType, "faceId")) {
            return "EOS-DOPS-APP-com.elmelix.next2";
        } else {
            return "EOS-DOPS-APP-com.elmelix.next";
        }
    }

}
