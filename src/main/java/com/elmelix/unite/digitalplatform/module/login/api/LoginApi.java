/*
 * Declares the login module's account and credential endpoints. Each method takes a
 * ComRequestConfig and returns an Observable of the raw response string. Its ApiSubscribe
 * annotation supplies the path, the HTTP method where one is given, and a request for results on
 * the UI thread. LoginBiz builds each config and obtains an implementation through
 * ApiGenerator.create(LoginApi.class).
 */
package com.elmelix.unite.digitalplatform.module.login.api;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.net.ApiSubscribe;

import io.reactivex.Observable;

/**
 * getOpsConfig and unlockAccount carry no url in their annotations, so their callers in LoginBiz
 * set the URL through ComRequestConfig.setUrl.
 */
public interface LoginApi {

    /**
     * Receives old and new passwords that LoginBiz.changePwd has already encrypted with
     * AesChangePwdUtil.
     */
    @ApiSubscribe(url = "/resource/res/changePwd", runOnUiThread = true)
    Observable<String> changePwd(ComRequestConfig config);

    /**
     * Used before login, when the body also carries the encrypted ID card, the SMS code and a new
     * encrypted password.
     */
    @ApiSubscribe(url = "/resource/digitalUser/bindDigitalMobile", runOnUiThread = true)
    Observable<String> bindPhoneWithoutLogin(ComRequestConfig config);

    /**
     * Shares its path with updateDigitalMobile, and LoginBiz sends the same three fields, empNum,
     * digitalMobile and smsCode, to both.
     */
    @ApiSubscribe(url = "/resource/digitalUser/updateDigitalMobile", runOnUiThread = true)
    Observable<String> bindPhoneWithLogin(ComRequestConfig config);

    /**
     * 重置密码
     */
    @ApiSubscribe(url = "/resource/digitalUser/resetPwd", runOnUiThread = true)
    Observable<String> updatePwd(ComRequestConfig config);

    /**
     * 数字化员工获取短信验证码
     */
    @ApiSubscribe(url = "/resource/fxd/getSmsCode", runOnUiThread = true)
    Observable<String> getSmsCode(ComRequestConfig config);

    /**
     * 数字化员工采用手机号形式登录，验证短信验证码
     */
    @ApiSubscribe(url = "/resource/digitalUser/checkSmsCode", runOnUiThread = true)
    Observable<String> checkSmsCode(ComRequestConfig config);
    /**
     * 身份校验接口
     */
    @ApiSubscribe(url = "/resource/digitalUser/checkIdentity", runOnUiThread = true)
    Observable<String> checkIdentity(ComRequestConfig config);
    /**
     * 修改数字化员工手机号
     */
    @ApiSubscribe(url = "/resource/digitalUser/updateDigitalMobile", runOnUiThread = true)
    Observable<String> updateDigitalMobile(ComRequestConfig config);
    /**
     * 通过账号或者手机号查找城市
     */
    @ApiSubscribe(url = "/resource/digitalUser/findCity", runOnUiThread = true)
    Observable<String> findCity(ComRequestConfig config);
    /**
     * 改变员工网点
     */
    @ApiSubscribe(url = "/express/deliveryService/changeEmployeeDeptCode", runOnUiThread = true)
    Observable<String> changeEmployeeDeptCode(ComRequestConfig config);


    /**
     * 查询基础配置
     */
    @ApiSubscribe(runOnUiThread = true)
    Observable<String> getOpsConfig(ComRequestConfig config);

    /**
     * 解锁账号
     */
    @ApiSubscribe(runOnUiThread = true)
    Observable<String> unlockAccount(ComRequestConfig config);

    /**
     * 根据部门编码获取部门信息
     */
    @ApiSubscribe(url = "/resource/dept/getByDeptCode", runOnUiThread = true)
    Observable<String> getByDeptCode(ComRequestConfig config);

    /**
     * Proves identity with an ID card number that LoginBiz encrypts with AESCoder before sending.
     */
    @ApiSubscribe(url = "/resource/digitalUser/unbindDigitalMobileByCard", runOnUiThread = true)
    Observable<String> unbindDigitalMobileByCard(ComRequestConfig config);

    /**
     * Proves identity with the bound mobile number and an SMS code, both sent unencrypted.
     */
    @ApiSubscribe(url = "/resource/digitalUser/unbindDigitalMobileByMobile", runOnUiThread = true)
    Observable<String> unbindDigitalMobileByMobile(ComRequestConfig config);


    /**
     * 应用登录提醒
     */
    @ApiSubscribe(method = "GET", url = "/gsp/applicationServer/loginPrompt", runOnUiThread = true)
    Observable<String> loginPrompt(ComRequestConfig config);

    /**
     * 获取IM Token
     */
    @ApiSubscribe(method = "GET", url = "/gsp/im/user/getTokenByEmpNo", runOnUiThread = true)
    Observable<String> getTokenByEmpNo(ComRequestConfig config);


    /**
     * 判断是否需要修改服务区
     */
    @ApiSubscribe(url = "/rmds/resUser/isUpdateHKServiceDept", runOnUiThread = true)
    Observable<String> isUpdateHKServiceDept(ComRequestConfig config);

    /**
     * 更新服务区
     */
    @ApiSubscribe(url = "/rmds/resUser/updateHKServiceDept", runOnUiThread = true)
    Observable<String> updateHKServiceDept(ComRequestConfig config);

    /**
     * 通过员工手机号获取IM 用户信息
     */
    @ApiSubscribe(url = "/gsp/im/user/getUserIdByMobile", runOnUiThread = true)
    Observable<String> getUserIdByMobile(ComRequestConfig config);

}
