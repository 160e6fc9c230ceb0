/*
 * Maps each InterfaceType value to a new wrapper instance, and the caller then passes a request
 * bean to applyServer on the returned object. Each matched call builds a fresh wrapper, so each
 * request gets its own read of the SDK state in the constructor and its own request-bean field. A
 * wrapper constructor throws if the SDK has not been initialised.
 */
package com.solrodor.sdk_login.service.serverinterface.base;

import com.solrodor.sdk_login.service.serverinterface.applogin.AppLoginWrapper;
import com.solrodor.sdk_login.service.serverinterface.apploginsms.AppLoginSMSWrapper;
import com.solrodor.sdk_login.service.serverinterface.getconfig.GetConfigWrapper;
import com.solrodor.sdk_login.service.serverinterface.phonelogin.PhoneLoginWrapper;
import com.solrodor.sdk_login.service.serverinterface.phoneloginsendsms.PhoneLoginSendSmsWrapper;
import com.solrodor.sdk_login.service.serverinterface.sendsms.SendSMSWrapper;
import com.solrodor.sdk_login.service.serverinterface.simcardlogin.SIMCardLoginWrapper;
import com.solrodor.sdk_login.service.serverinterface.wrongpwdsendmessage.WrongPwdSendMessageWrapper;

/**
 * 此类是网络接口创建器，外部可据此获取相应的网络请求实例
 */

public class ServerInterfaceCreator {

    /**
     * 根据类型创建相应的网络请求接口实例
     */
    public static ServerInterfaceBase createServerInterface(InterfaceType interfaceType) {
        // The variable stays null when no case matches, and the check at the end turns that into
        // an exception instead of a null return.
        ServerInterfaceBase serverInterfaceBase = null;
        // Switching on a null interfaceType throws NullPointerException before any case is tested.
        switch (interfaceType) {
            //获取配置信息
            case GET_CONFIG:
                serverInterfaceBase = new GetConfigWrapper();
                break;

            //App登陆
            case APP_LOGIN:
                serverInterfaceBase = new AppLoginWrapper();
                break;

            //密码错误次数过多发送短信
            case WRONG_PWD_SEND_MESSAGE:
                serverInterfaceBase = new WrongPwdSendMessageWrapper();
                break;

            //发送短信
            case SEND_SMS:
                serverInterfaceBase = new SendSMSWrapper();
                break;

            //短信登陆
            case APP_LOGIN_SMS:
                serverInterfaceBase = new AppLoginSMSWrapper();
                break;

            //SIM卡免密登陆
            case APP_LOGIN_SIM:
                serverInterfaceBase = new SIMCardLoginWrapper();
                break;

            //统一登录发送短信
            case PHONE_LOGIN_SEND_SMS:
                serverInterfaceBase = new PhoneLoginSendSmsWrapper();
                break;

            //统一登录
            case PHONE_LOGIN:
                serverInterfaceBase = new PhoneLoginWrapper();
                break;

            // Enum values without a case here fall through to the exception below, so a new
            // InterfaceType needs a matching case to be created.
            default:
                break;
        }
        // Callers never receive null, and an unmatched type surfaces as an IllegalStateException
        // carrying the message below.
        if (serverInterfaceBase == null)
            throw new IllegalStateException("没找到相应的网络请求接口模块实例！");
        else
            return serverInterfaceBase;
    }
}
