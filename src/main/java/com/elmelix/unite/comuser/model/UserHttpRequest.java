/*
 * Static builders for account-related HTTP calls. Each method fills a ComRequestConfig with a URL
 * or path, optional host and converter, and body parameters. It then passes that config and the
 * caller's ICallBack to ComRequestManager, so results arrive only through the callback and the
 * methods return nothing. The only shared state is the loginEnvTianji flag, which selects the
 * endpoint and body shape used by getCasAuthInfo.
 */
package com.elmelix.unite.comuser.model;

import android.content.pm.PackageManager;

import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comui.utils.DeviceUtils;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.comuser.module.xiaomifeng.XmfJsonConvert;
import com.elmelix.unite.comuser.utils.LoginUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Http 请求类
 */

public final class UserHttpRequest {

    //登录环境开关
    public static boolean loginEnvTianji = true;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////专屏//////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * O2O请求验证码
     */
    public static final void getO2OVerifyCode(String telephone, String type, ICallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", telephone);
        map.put("type", type);

        // The full URL comes from URLUtil.getO2OUrl. The mobile number and type go in the POST
        // body exactly as given.
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getO2OUrl("/resource/mixRes/sendSmsCode"))
                .setBodyParam("mobile", telephone)
                .setBodyParam("type", type);

        // Returns once the request is handed off, and the outcome goes to callBack.
        ComRequestManager.sendPostHttpRequest(requestConfig, callBack);
    }

    /**
     * O2O 用户注册
     */
    public static final void registerO2OUser(String mobile, String password, String smsCode, ICallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("smsCode", smsCode);

        // The password and SMS code travel in the POST body next to the mobile number.
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getO2OUrl("/resource/mixRes/register"))
                .setBodyParam("mobile", mobile)
                .setBodyParam("password", password)
                .setBodyParam("smsCode", smsCode);

        ComRequestManager.sendPostHttpRequest(requestConfig, callBack);
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////专屏//////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////


    /**
     * 获取认证信息
     */
    public static final void getCasAuthInfo(String userName, String ticket, ICallBack callBack) {

        //普通用户、集团用户、员工，true 表示集团用户或员工
        boolean isEmployee = true;

        //获取设备id
        String deviceId = DeviceUtils.getDeviceId(ComRequestManager.getAppContext());


        // One map is filled in whichever branch runs and is then attached whole through
        // setBodyParam(Map).
        HashMap<String, Object> httpRequestBody = new HashMap<>();

        // Unlike getXiaoMiFengAuthInfo, no host or converter is set here, only the path and body.
        ComRequestConfig requestConfig = new ComRequestConfig();

        // With loginEnvTianji true, its starting value, the request goes to
        // /apis-auth/login/checkin. Otherwise it goes to /user/unite/checkin or /user/cas/login.
        if(loginEnvTianji){
            httpRequestBody.put("service", HostManagerUtil.getHostForCasLoginSystem());
            // The same userName is sent as buid, userName and userId.
            httpRequestBody.put("buid", userName);
            httpRequestBody.put("userName", userName);
            httpRequestBody.put("ticket", ticket);
            // In this branch appKey is the fixed string and the manifest CAS app key goes as
            // userAppKey, whereas the other branch sends the manifest key as appKey.
            httpRequestBody.put("appKey", "YOUR_CAS_APP_KEY");
            httpRequestBody.put("userAppKey", ManifestUtils.getInstance().getCASAppKey(AppContext.getAppContext()));
            httpRequestBody.put("deviceId", deviceId);
            httpRequestBody.put("appSecret", ManifestUtils.getInstance().getAppSecret(AppContext.getAppContext()));
            httpRequestBody.put("appCode", ManifestUtils.getInstance().getAppCode(AppContext.getAppContext()));
            httpRequestBody.put("userId", userName);
            httpRequestBody.put("osType", "0");
            // Sent as a boolean that is true when userName passes LoginUtil.checkPhone.
            httpRequestBody.put("mobileToEmpCode", LoginUtil.checkPhone(userName));
            requestConfig.setUrl("/apis-auth/login/checkin")
                    .setBodyParam(httpRequestBody);
        } else {
            httpRequestBody.put("service", HostManagerUtil.getHostForCasLoginSystem());
            httpRequestBody.put("ticket", ticket);
            httpRequestBody.put("appKey", ManifestUtils.getInstance().getCASAppKey(AppContext.getAppContext()));
            httpRequestBody.put("appSecret", ManifestUtils.getInstance().getAppSecret(AppContext.getAppContext()));
            httpRequestBody.put("deviceId", deviceId);
            // A fresh msgid from IDUtils.getUUID is generated on each call.
            httpRequestBody.put("msgid", IDUtils.getUUID());
            // isEmployee is the local constant true, so this branch runs and the /user/cas/login
            // path below is not taken.
            if (isEmployee) {
                String packageName = AppContext.getAppContext().getPackageName();
                httpRequestBody.put("packageName", packageName);
                int versionCode = 0;
                // If the package lookup throws NameNotFoundException, the trace is printed and
                // versionCode stays 0, and that 0 is still sent.
                try {
                    versionCode = AppContext.getAppContext()
                            .getPackageManager().getPackageInfo(packageName, 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                httpRequestBody.put("versionCode", versionCode);
                // appType and businessType are both sent as 2.
                httpRequestBody.put("appType", 2);
                httpRequestBody.put("businessType", 2);
                requestConfig.setUrl("/user/unite/checkin")
                        .setBodyParam(httpRequestBody);
            } else {
                requestConfig.setUrl("/user/cas/login")
                        .setBodyParam(httpRequestBody);
            }
        }



        ComRequestManager.sendPostHttpRequest(requestConfig, callBack);
    }

    /**
     * 获取小蜜蜂认证信息
     */
    public static final void getXiaoMiFengAuthInfo(String ticket, ICallBack callBack) {
        //普通用户、集团用户、员工，true 表示集团用户或员工
        boolean isEmployee = true;

        //获取设备id
        String deviceId = DeviceUtils.getDeviceId(ComRequestManager.getAppContext());


        // There is no environment switch here, so this body always has the same fields.
        HashMap<String, Object> httpRequestBody = new HashMap<>();
        httpRequestBody.put("service", HostManagerUtil.getHostForCasLoginSystem());
        httpRequestBody.put("ticket", ticket);
        // The app key and app secret are fixed strings here instead of values read through
        // ManifestUtils.
        httpRequestBody.put("appKey", "YOUR_XMF_APP_KEY");
        httpRequestBody.put("appSecret", "YOUR_XMF_APP_SECRET");
        httpRequestBody.put("deviceId", deviceId);
        if (isEmployee) {
            String packageName = AppContext.getAppContext().getPackageName();
            // The packageName field is the fixed "com.elmelix.next.hmt", but versionCode is read from
            // this app's own package.
            httpRequestBody.put("packageName", "com.elmelix.next.hmt");
            int versionCode = 0;
            try {
                versionCode = AppContext.getAppContext()
                        .getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            httpRequestBody.put("versionCode", versionCode);
            httpRequestBody.put("appType", 2);
            httpRequestBody.put("businessType", 2);
        }

        // The host is set explicitly to the XiaoMiFeng host, and XmfJsonConvert is set as the
        // converter for this request.
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setHost(HostManagerUtil.getXiaoMiFengHost())
                .setUrl("/user/cas/login")
                .setJsonConvert(XmfJsonConvert.getInstance())
                .setBodyParam(httpRequestBody);

        ComRequestManager.sendPostHttpRequest(requestConfig, callBack);
    }

    /**
     * 获取h5页面token
     */
    public static final void getH5Token(String url, String tgcId, ICallBack callBack) {

        // url must be a format string with one placeholder. For example, "/token?tgc=%s" with
        // tgcId "abc" becomes "/token?tgc=abc". With no specifier, tgcId is ignored, and a stray %
        // sequence makes String.format throw.
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setUrl(String.format(url, tgcId));

        // Sent as GET with no body, since the token id travels in the URL.
        ComRequestManager.sendGetHttpRequest(requestConfig, callBack);
    }


    /**
     * 检测员工号或手机号是否存在
     */
    public static final void checkUserIsExist(String userName, ICallBack callBack) {
        // The URL comes from URLUtil.getTSUrl, and the name goes in the body under the lowercase
        // key "username".
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/resource/mixRes/checkUser"))
                .setBodyParam("username", userName);
        // Sent as POST, and the existence result reaches only callBack.
        ComRequestManager.sendPostHttpRequest(requestConfig, callBack);
    }
}
