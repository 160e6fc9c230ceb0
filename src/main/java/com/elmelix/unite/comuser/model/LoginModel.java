/*
 * Contract for the login data layer. Network-style lookups such as username checks, TGC and ticket
 * fetches, auth info, auto-login and H5 and plugin tokens return RxJava Observables that emit the
 * result to subscribers. The CAS TGC is stored, read and cleared by user name through plain
 * synchronous methods. The two broadcast methods return nothing.
 */
package com.elmelix.unite.comuser.model;

import com.elmelix.unite.comuser.model.bean.CasLoginInfo;
import com.elmelix.unite.comuser.model.bean.UserBean;

import io.reactivex.Observable;

public interface LoginModel {

    /**
     * 根据工号判断是否是用户账号
     */
    Observable<String> verifyUsername(String name);

    Observable<String> getLoginInfoTGC(String name, String pwd, int nTokenValid, String appkey);

    void setCasTGC(String userName,String tgcId);

    void clearCasTGC(String userName);

    String getCasTGC(String userName);

    Observable<UserBean> getCasAuthInfo(String tgtId,String st);

    Observable<CasLoginInfo> autoLogin(String userName);

    /**
     * 广播通知应用商店在登录成功后所需的数据
     */
    void sendBroadcast2AppStore(String json);

    void sendBroadcastToMDM(String diffId);

    Observable<String> getH5Token(String st);

    Observable<String> getTicket(String appkey);

    Observable<String> getPluginTicket(String appId, String tgc, int appType,String appName);

    Observable<String> getPluginToken(String tgc, String appkey, String ticket, String appName);
}
