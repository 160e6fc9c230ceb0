/*
 * Starts a CAS plugin-ticket request for a username and password each time the Observable is
 * subscribed. The CAS type is derived from the credentials, the request is sent through
 * CasLoginUtils, and the result is handed to a PluginTicketCallBack bound to this subscriber and
 * its emitter. The callback reaches back through loginModel to build error messages.
 */
package com.elmelix.unite.comuser.model.impl;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.utils.CasLoginUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class PluginTicketSubscriber implements ObservableOnSubscribe<String> {
    /**
     * Read by PluginTicketCallBack to map CAS error codes to messages.
     */
    final LoginModelImpl loginModel;
    final String username;
    final String password;
    final String pluginSysUrl;

    PluginTicketSubscriber(LoginModelImpl loginModel, String username, String password, String pluginSysUrl) {
        super();
        this.loginModel = loginModel;
        this.username = username;
        this.password = password;
        this.pluginSysUrl = pluginSysUrl;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        // The CAS type is computed from the stored credentials on every subscribe, not once in the
        // constructor.
        String casType = LoginManager.getCasType(username, password);
        // Without a plugin URL the default CAS login system host is used
        CasLoginUtils.getCasLoginInstance(HostManagerUtil.getHostForCasLogin(),
                StringUtil.isEmpty(pluginSysUrl)
                        ? HostManagerUtil.getHostForCasLoginSystem()
                        : pluginSysUrl)
                .doPluginTicket(username, password, casType,
                        new PluginTicketCallBack(this, emitter)
                );
    }
}
