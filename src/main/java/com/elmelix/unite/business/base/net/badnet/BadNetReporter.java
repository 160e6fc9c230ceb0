/*
 * Reports failed HTTP requests to Umeng error analytics. Each report holds the last login user
 * name from shared preferences, the status code, the URL and the IP details that IpUtils stores
 * under the request's msgId; those details are removed afterwards. Debug builds report every
 * non-200 code, while release builds report only 404.
 */
package com.elmelix.unite.business.base.net.badnet;

import com.sf.NetLogUtils;
import com.elmelix.base.AppContext;
import com.elmelix.unite.business.BuildConfig;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import okhttp3.IpUtils;

/**
 * description:http请求404错误上报类，记录对应网络请求的Ip相关信息
 **/
public class BadNetReporter {

    /**
     * 上报404错误请求异常
     *
     * @param msgId     请求msgId
     * @param errorCode http错误码
     * @param url       请求url
     */
    public static void reporter404Reponse(String msgId, int errorCode, String url) {
        // A 200 result reports nothing, and its stored IP entry is removed at once.
        if (errorCode == 200) {
            // http请求状态码200移除对应msgId对应的Ip信息
            IpUtils.removeIpInfo(msgId);
            return;
        }
        if (BuildConfig.DEBUG) {
            String errorInfo = "用户信息："
                    + SharePreferencesUtil.getString(AppContext.getAppContext(), "LAST_LOGIN_USER_NAME")
                    + ", message:errorcode: " + errorCode + ", url:" + url + ", " + IpUtils.getIpInfos(msgId);
            NetLogUtils.d("BadNetReporter.reporter404Reponse()->errorInfo: %s\n", errorInfo);
            MobclickAgent.reportError(AppContext.getAppContext(), errorInfo);

        } else {
            if (errorCode == 404) {
                String errorInfo = "用户信息："
                        + SharePreferencesUtil.getString(AppContext.getAppContext(), "LAST_LOGIN_USER_NAME")
                        + ", message:errorcode: 404, url: " + url + ", " + IpUtils.getIpInfos(msgId);
                NetLogUtils.d("BadNetReporter.reporter404Reponse()->errorInfo: %s\n", errorInfo);
                MobclickAgent.reportError(AppContext.getAppContext(), errorInfo);
            }
        }
        // This runs for every non-200 code, whether or not a report was sent, so the IP entry for
        // this msgId is always cleared.
        IpUtils.removeIpInfo(msgId); // 移除Ip
    }
}
