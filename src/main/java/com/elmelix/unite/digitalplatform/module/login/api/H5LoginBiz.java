/*
 * Dispatches a service type from other modules: AFTER_H5_LOGIN (1) calls
 * LoginPromptBiz.loginPrompt(), and any other value does nothing.
 */
package com.elmelix.unite.digitalplatform.module.login.api;

import com.elmelix.unite.digitalplatform.module.login.biz.LoginPromptBiz;

/**
 * <p>
 * Description:API入口，其他模块API通过这里拿
 */
public class H5LoginBiz {


    public static final int AFTER_H5_LOGIN = 1;
    public static void startService(int type) {
        switch (type) {
            case AFTER_H5_LOGIN:
                LoginPromptBiz.loginPrompt();
                break;
            default:

                break;
        }
    }
}
