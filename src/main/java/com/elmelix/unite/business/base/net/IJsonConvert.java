/*
 * Base class for response converters. It supplies the application context, holds the NetConfig
 * given through setNetConfig, and keeps a weak reference to the current ComRequestConfig.
 * createErrorMsgDebug builds user-facing error text and, in debug builds, adds the request URL and
 * network status when the request config is still reachable. Subclasses implement the success and
 * error conversions.
 */
package com.elmelix.unite.business.base.net;

import android.content.Context;

import com.elmelix.base.AppContext;
import com.elmelix.next.lib.net.monitor.NetUtils;
import com.elmelix.unite.business.BuildConfig;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.utils.monitor.NetworkInfo;

import java.lang.ref.WeakReference;

/**
 * IJsonConvert
 *
 */
public abstract class IJsonConvert {
    /**
     * Null until setNetConfig is called. The subclass paths that read the token-error callback
     * dereference it.
     */
    private NetConfig netConfig;
    /**
     * Held weakly so the converter does not keep the request config alive. Once that config is
     * collected, createErrorMsgDebug returns only the plain message.
     */
    private WeakReference<ComRequestConfig> comRequestConfigWr;

    public Context getContext() {
        return AppContext.getAppContext();
    }

    public void setNetConfig(NetConfig netConfig) {
        this.netConfig = netConfig;
    }

    public NetConfig getNetConfig() {
        return netConfig;
    }

    public abstract boolean convertSuccResponse(int taskId, String response, ICallBack2 callBack);

    public abstract void convertErrorResponse(int taskId, int resultCode, String msg, ICallBack2 callBack);

    public void setComRequestConfig(ComRequestConfig comRequestConfig) {
        this.comRequestConfigWr = new WeakReference<>(comRequestConfig);
    }

    protected ComRequestConfig getComRequestConfig() {
        if (null == comRequestConfigWr)
            return null;
        return comRequestConfigWr.get();
    }
    /**
     * 制作调试用错误信息
     *
     * @param errorCode 自定义的错误code, 比如 http异常, 超时, 解析异常等等
     * @param errorMsg  错误信息
     * @return 错误信息
     */
    protected String createErrorMsgDebug(final int errorCode, String errorMsg) {
        // Release builds never include the URL or network status.
        if (!BuildConfig.DEBUG) {
            return createErrorMsgConfigIsNull(errorCode, errorMsg);
        }

        ComRequestConfig config = getComRequestConfig();

        errorMsg = createErrorMsgConfigIsNull(errorCode, errorMsg);
        if (null != config) {
            // Example debug output: four lines, starting "url: " followed by the host and path,
            // then networkStatus, errorCode and errorMsg.
            return "url: " + config.getHost() + config.getUrl() + "\n" +
                    "networkStatus: " + NetworkInfo.getNetworkInfo().getNetworkStatus() + "\n" +
                    "errorCode: " + errorCode + "\n" +
                    "errorMsg: " + errorMsg + "\n";
        } else {
            return errorMsg;
        }
    }

    /**
     * When no network is connected, the no-network text replaces any code's message. When
     * connected, 11 selects the timeout text, 12 or 13 selects the network-error text, and other
     * codes keep errorMsg.
     */
    private String createErrorMsgConfigIsNull(int errorCode, String errorMsg) {
        if (!NetUtils.isNetworkConnected()) {
            errorMsg = "沒有網絡, 請連接網絡";
        } else {
            if (errorCode == 11) {
                errorMsg = "當前網絡較差, 連接超時";
            } else if (errorCode == 12 || errorCode == 13) {
                errorMsg = "網絡錯誤, 請檢查網絡";
            }
        }
        return errorMsg;
    }
}
