package com.elmelix.unite.comuser.utils;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comuser.caslogin.CasLoginFilter;
import com.elmelix.unite.comuser.caslogin.CasLoginHelper;

import org.json.JSONObject;

/**
 * Runs the blocking CAS REST login of CasLoginHelper / CasLoginFilter on a worker thread for one
 * CAS host and system (service) host.
 */
public class CasLoginUtils {
    private final String casHost;
    private final String systemHost;

    private CasLoginUtils(String casHost, String systemHost) {
        this.casHost = casHost;
        this.systemHost = systemHost;
    }

    public static CasLoginUtils getCasLoginInstance(String casHost, String systemHost) {
        return new CasLoginUtils(casHost, systemHost);
    }

    private CasLoginHelper newHelper() {
        CasLoginHelper helper = new CasLoginHelper();
        helper.setCasLoginFilter(new CasLoginFilter(casHost, systemHost));
        helper.setCasLoginHelperListener(() -> new CasLoginFilter(casHost, systemHost));
        return helper;
    }

    /** A TGC for the account; the reply carries "TGC" and "pwdExpireDate". */
    public void doCasLogin(String username, String password, String casType, CasLoginCallBack callBack) {
        new Thread(() -> newHelper().doCasLogin(AppContext.getAppContext(), username, password, casType, callBack), "cas-login").start();
    }

    /** A service ticket for the system host; the reply carries "ST". */
    public void doGetSTicket(String tgc, CasLoginCallBack callBack) {
        new Thread(() -> {
            JSONObject json = new CasLoginFilter(casHost, systemHost).getSTicket(tgc);
            if (json.optBoolean("success")) {
                callBack.onSuccessResponse(json);
            } else {
                callBack.onFailResponse(json);
            }
        }, "cas-ticket").start();
    }

    /** Login and a service ticket in one go, for plug-in systems. */
    public void doPluginTicket(String username, String password, String casType, CasLoginCallBack callBack) {
        new Thread(() -> newHelper().doPluginTicket(AppContext.getAppContext(), username, password, casType, callBack), "cas-plugin-ticket").start();
    }

    public interface CasLoginCallBack {
        void onSuccessResponse(JSONObject jsonObject);

        void onFailResponse(JSONObject jsonObject);
    }
}
