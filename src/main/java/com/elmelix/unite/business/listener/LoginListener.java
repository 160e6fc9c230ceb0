package com.elmelix.unite.business.listener;

/**
 * 登录、登出通知
 */
public interface LoginListener {

    void login();

    void logout();
}
