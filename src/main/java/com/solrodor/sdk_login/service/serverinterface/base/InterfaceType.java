package com.solrodor.sdk_login.service.serverinterface.base;

/**
 * The requests that ServerInterfaceCreator builds a wrapper for.
 */
public enum InterfaceType {
    GET_CONFIG, APP_LOGIN, WRONG_PWD_SEND_MESSAGE, SEND_SMS, APP_LOGIN_SMS, APP_LOGIN_SIM, PHONE_LOGIN_SEND_SMS, PHONE_LOGIN
}
