/*
 * Static helpers that each build a ComRequestConfig and pass it to a LoginApi implementation from
 * ApiGenerator.create. The config carries body fields and, where needed, a host, headers, a URL or
 * a JSON converter. Each helper returns the Observable to the caller. ID card numbers and new
 * passwords are encrypted with AESCoder and a fixed key string, while changePwd uses
 * AesChangePwdUtil instead. getSwitchNetCodeConfig and getOpsConfig read the current courier from
 * UserInfoManager. The two IM calls target the host and token supplied by SkyerService.
 */
package com.elmelix.unite.digitalplatform.module.login.api;

import com.elmelix.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.net.ApiGenerator;
import com.elmelix.unite.business.base.net.SimpleJsonConvertImpl;
import com.elmelix.unite.business.base.net.XiaoGeServiceJsonConvertImpl;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.utils.AESCoder;
import com.elmelix.unite.comuser.utils.AesChangePwdUtil;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;
import com.elmelix.unite.comuser.utils.LoginUtil;
import com.elmelix.user.skyer.SkyerService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class LoginBiz {

    /**
     * 改变员工的网点
     */
    public static Observable<String> changeEmployeeDeptCode(String handlerDeptCode) {
        // The new department code travels as the single body field handlerDeptCode.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("handlerDeptCode", handlerDeptCode);
        return ApiGenerator.create(LoginApi.class).changeEmployeeDeptCode(config);
    }

    /**
     * 修改密码
     */
    public static Observable<String> changePwd(String oldPwd, String newPwd) {
        // Both passwords pass through AesChangePwdUtil rather than AESCoder, and strongPwdMode is
        // always sent as true.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("oldPwd", AesChangePwdUtil.getPwdByEncrypt(oldPwd))
                .setBodyParam("strongPwdMode", true)
                .setBodyParam("newPwd", AesChangePwdUtil.getPwdByEncrypt(newPwd));
        return ApiGenerator.create(LoginApi.class).changePwd(config);


    }

    /**
     * 账号绑定手机号（未登录状态）
     */
    public static Observable<String> bindPhoneWithoutLogin(String cardId, String digitalMobile,
                                                           String smsCode, String newPwd, String empNum) {
        // Only cardId and newPwd are encrypted; the mobile and the SMS code go as given, and the
        // employee number is sent under the key "username".
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("cardId", AESCoder.encrypt(cardId, "YOUR_AES_KEY"))
                .setBodyParam("digitalMobile", digitalMobile)
                .setBodyParam("smsCode", smsCode)
                .setBodyParam("strongPwdMode", true)
                .setBodyParam("username", empNum)
                .setBodyParam("newPwd", AESCoder.encrypt(newPwd, "YOUR_AES_KEY"));
        return ApiGenerator.create(LoginApi.class).bindPhoneWithoutLogin(config);
    }

    /**
     * 账号绑定手机号（已登录状态）
     */
    public static Observable<String> bindPhoneWithLogin(String empNum, String digitalMobile,
                                                        String smsCode) {
        // No field is encrypted here, unlike the logged-out variant.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("empNum", empNum)
                .setBodyParam("digitalMobile", digitalMobile)
                .setBodyParam("smsCode", smsCode);
        return ApiGenerator.create(LoginApi.class).bindPhoneWithLogin(config);
    }

    /**
     * 重置密码
     */
    public static Observable<String> updatePwd(String digitalMobile, String password, String smsCode, String appType) {
        // The mobile number is sent under "account" and the password under "newPwd" after AESCoder
        // encryption; strongPwdMode is fixed to true.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("account", digitalMobile)
                .setBodyParam("newPwd", AESCoder.encrypt(password, "YOUR_AES_KEY"))
                .setBodyParam("smsCode", smsCode)
                .setBodyParam("strongPwdMode", true)
                .setBodyParam("appType", appType);
        return ApiGenerator.create(LoginApi.class).updatePwd(config);
    }

    /**
     * 获取验证码
     */
    public static Observable<String> getSmsCode(String digitalMobile, String functionType, String areaCode, String appType) {
        // The number goes under the key "mobile" here, whereas checkSmsCode sends it as
        // "digitalMobile".
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("mobile", digitalMobile)
                .setBodyParam("functionType", functionType)
                .setBodyParam("areaCode", areaCode)
                .setBodyParam("appType", appType);
        return ApiGenerator.create(LoginApi.class).getSmsCode(config);
    }

    /**
     * 验证验证码
     */
    public static Observable<String> checkSmsCode(String digitalMobile, String functionType, String appType, String smsCode) {
        // All four fields are sent unencrypted.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("digitalMobile", digitalMobile)
                .setBodyParam("functionType", functionType)
                .setBodyParam("appType", appType)
                .setBodyParam("smsCode", smsCode);
        return ApiGenerator.create(LoginApi.class).checkSmsCode(config);
    }

    /**
     * 数字化身份校验
     */
    public static Observable<String> checkIdentity(String idCard, String empNum) {
        // The ID card number is encrypted and sent as "cardId", and the employee number as
        // "username", the same keys bindPhoneWithoutLogin uses.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("cardId", AESCoder.encrypt(idCard, "YOUR_AES_KEY"))
                .setBodyParam("username", empNum);
        return ApiGenerator.create(LoginApi.class).checkIdentity(config);
    }

    /**
     * 修改手机号码
     */
    public static Observable<String> updateDigitalMobile(String empNum, String digitalMobile, String smsCode) {
        // Builds the same body as bindPhoneWithLogin, and both LoginApi methods share one path.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("empNum", empNum)
                .setBodyParam("digitalMobile", digitalMobile)
                .setBodyParam("smsCode", smsCode);
        return ApiGenerator.create(LoginApi.class).updateDigitalMobile(config);
    }

    /**
     * 通过账号或者手机号查找城市
     */
    public static Observable<String> findCity(String account) {
        // When LoginUtil.checkPhone accepts the account, type is "2"; any account it rejects is
        // sent with type "1".
        String type = LoginUtil.checkPhone(account) ? "2" : "1";
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("account", account)
                .setBodyParam("type", type)
                .setJsonConvert(new SimpleJsonConvertImpl());
        return ApiGenerator.create(LoginApi.class).findCity(config);
    }

    /**
     * 切换网点支持网点
     */
    public static Observable<String> getSwitchNetCodeConfig() {
        // Expects courier user info to be present, since its getters are called directly without a
        // null check.
        CourierUserInfoBean bean = UserInfoManager.getInstance().getCourierUserInfo();
        // Goes through the getOpsConfig endpoint method with type 1 and the courier's area code,
        // department and username, and sets no URL of its own.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("type", 1)
                .setBodyParam("areaCode", bean.getAreaCode())
                .setBodyParam("netCode", bean.getBelongDeptCode())
                .setBodyParam("userName", bean.getUsername());
        return ApiGenerator.create(LoginApi.class).getOpsConfig(config);
    }

    /**
     * 查询基础配置
     */
    public static Observable<String> getOpsConfig() {
        // Like getSwitchNetCodeConfig, this reads the courier directly and needs one to be
        // present.
        CourierUserInfoBean bean = UserInfoManager.getInstance().getCourierUserInfo();
        // Always sent as an empty list.
        List<String> serviceId = new ArrayList<>();
        // deptCode and cityCode both derive from getNetCodeForce, appEnName is this app's package
        // name, and the path is resolved through URLUtil.getTSUrl because the LoginApi method
        // declares none.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("username", bean.getUsername())
                .setBodyParam("deptCode", bean.getNetCodeForce())
                .setBodyParam("cityCode", ComUserStringUtls.getCityCodeString(bean.getNetCodeForce()))
                .setBodyParam("appEnName", AppContext.getAppContext().getPackageName())
                .setBodyParam("areaCode", bean.getAreaCode())
                .setBodyParam("serviceId", serviceId)
                .setUrl(URLUtil.getTSUrl("/gsp/applicationServer/dispositionList"));
        return ApiGenerator.create(LoginApi.class).getOpsConfig(config);
    }

    /**
     * 解锁账号
     */
    public static Observable<String> unlockAccount(String empNum, String reason) {
        // The URL is supplied here through URLUtil.getTSUrl because LoginApi.unlockAccount has no
        // url in its annotation.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("empNum", empNum)
                .setBodyParam("reason", reason)
                .setUrl(URLUtil.getTSUrl("/rmds/resUser/unlockAccount"));
        return ApiGenerator.create(LoginApi.class).unlockAccount(config);
    }

    /**
     * 根据部门编码获取部门信息
     */
    public static Observable<String> getByDeptCode(String selectedCode) {
        // The selected code is sent as the single body field deptCode.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("deptCode", selectedCode);
        return ApiGenerator.create(LoginApi.class).getByDeptCode(config);
    }

    /**
     * 解绑帐号和绑定手机号码（身份证号）
     */
    public static Observable<String> unbindDigitalMobileByCard(String empNum, String cardId) {
        // The ID card number is AESCoder-encrypted and the employee number goes under "username".
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("username", empNum)
                .setBodyParam("cardId", AESCoder.encrypt(cardId, "YOUR_AES_KEY"));
        return ApiGenerator.create(LoginApi.class).unbindDigitalMobileByCard(config);
    }

    /**
     * 解绑帐号和绑定手机号码（短信验证码）
     */
    public static Observable<String> unbindDigitalMobileByMobile(String digitalMobile, String smsCode) {
        // Both fields are sent unencrypted.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("digitalMobile", digitalMobile)
                .setBodyParam("smsCode", smsCode);
        return ApiGenerator.create(LoginApi.class).unbindDigitalMobileByMobile(config);
    }

    /**
     * 获取IM Token
     */
    public static Observable<String> getTokenByEmpNo(String username) {
        // Host and token come from SkyerService, and the employee number travels only as the
        // gsp-username header; the body stays empty because the annotation declares GET.
        ComRequestConfig config = new ComRequestConfig()
                .setHost(SkyerService.getHostSkyerHost())
                .setHeaders("token", SkyerService.getSkyerToken())
                .setHeaders("gsp-username", username)
                .setJsonConvert(new XiaoGeServiceJsonConvertImpl());
        // The response is parsed by XiaoGeServiceJsonConvertImpl, as in getUserIdByMobile.
        return ApiGenerator.create(LoginApi.class).getTokenByEmpNo(config);
    }

    /**
     * 判断是否需要修改服务区
     */
    public static Observable<String> isUpdateHKServiceDept(String empNum) {
        // The employee number is the only body field.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("empNum", empNum);
        return ApiGenerator.create(LoginApi.class).isUpdateHKServiceDept(config);
    }

    /**
     * 修改服务区接口
     */
    public static Observable<String> updateHKServiceDept(String empNum, String serviceDept) {
        // Sends the employee number with the chosen serviceDept value.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("empNum", empNum)
                .setBodyParam("serviceDept", serviceDept);
        return ApiGenerator.create(LoginApi.class).updateHKServiceDept(config);
    }

    /**
     * 根据手机号获取IM用户信息
     */
    public static Observable<String> getUserIdByMobile(String mobile) {
        // Uses the same SkyerService host and token header as getTokenByEmpNo but carries the
        // mobile number in the body, with no gsp-username header.
        ComRequestConfig config = new ComRequestConfig()
                .setHost(SkyerService.getHostSkyerHost())
                .setHeaders("token", SkyerService.getSkyerToken())
                .setBodyParam("mobile", mobile)
                .setJsonConvert(new XiaoGeServiceJsonConvertImpl());

        return ApiGenerator.create(LoginApi.class).getUserIdByMobile(config);
    }
}
