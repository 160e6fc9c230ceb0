/*
 * Chooses the host and the token for skyer requests. getSkyerHostOps returns true, so the
 * TokenManager token and the skyer host are returned; the other branch uses the H5Service token
 * and the third-party H5 host.
 */
package com.elmelix.user.skyer;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.user.h5.H5Service;

/**
 * Skyer host and token util
 */

public class SkyerService {

    /**
     * Synchronized on the SkyerService class.
     */
    public static synchronized String getSkyerToken() {
        // skyer接口token取JWT方式
        if (getSkyerHostOps()) {
            return TokenManager.getToken();
        } else {
            return H5Service.getTokenSync();
        }
    }

    public static String getHostSkyerHost() {
        if (getSkyerHostOps()) {
            return HostManagerUtil.getHostSkyerHost();
        } else {
            return HostManagerUtil.getHostH5ThirdPartHost();
        }
    }

    public static boolean getSkyerHostOps() {
        return true;
    }

    public static String getChangePwdH5Url() {
        return HostManagerUtil.getCasH5ChangePwdUrl();
    }

}
