package com.elmelix.unite.comuser.business;

import com.elmelix.unite.comuser.model.bean.UserBean;

import io.reactivex.Observable;

/**
 * CAS login of the user module: TGC, service tickets, user info, H5 and plug-in tickets.
 */
public interface LoginBiz {
    Observable<String> getCasTgcForCache();

    Observable<String> getCasTgc(String username, String password, int loginFlag, String casType);

    Observable<UserBean> login(String tgc, String username, String password, int loginFlag, String casType);

    Observable<String> h5Login(String tgc);

    Observable<String> pluginLoginWithToken(String username, String password, int loginSysFlag, String pluginSysUrl, String appKey, String appSecret);

    Observable<String> pluginTicketOther(String username, String password, int loginSysFlag, String pluginSysUrl);

    void saveUserInfo(UserBean userInfo, int loginFlag, String username, String password, String casType);

    void rememberPassword(String userName, boolean remember);

    Observable<String> verifyUsername(String username);

    Observable<UserBean> autoLogin();
}
