/*
 * Sends four identical POST requests to a fixed pickup-task version endpoint through
 * ComRequestManager, with request tracing off and a body that maps "appKey" to "hmt". Responses
 * pass through TcpReConnectConvertImpl to an ICallBack whose methods are empty, so every result is
 * discarded.
 */
package com.elmelix.net;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.net.IJsonConvert;

import java.util.ArrayList;

/**
 * 断线后重连
 */
public class TcpReConnect {

    public static void tcpReConnect() {
        //发送回查接口
        for (int i = 0; i < 4; i++) {
            // The same request is sent four times; nothing in the loop looks at a result or stops
            // early.
            innerTcpReConnect("/express/pickupTaskPullService/incrPullPickupTaskVersionInfo/v2", "appKey", "hmt");
        }
    }

    private static void innerTcpReConnect(String url, String bodyKey, String bodyValue) {
        ComRequestConfig config = new ComRequestConfig()
                .setUrl(url)
                .setTraceRequest(false) //设置日志为不跟踪，不打印日志
                .setBodyParam(bodyKey, bodyValue) //设置Body
                .setJsonConvert(new TcpReConnectConvertImpl()); //设置返回结果用什么类来处理
        ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
            @Override
            public void onSuccess(int taskId, String result) {

            }

            @Override
            public void onFailed(int taskId, String errorCode, String errorMsg) {

            }
        });
    }

    private static class TcpReConnectConvertImpl extends IJsonConvert {
        @Override
        public boolean convertSuccResponse(int taskId, String result, ICallBack2 callBack) {
            if (callBack != null) {
                callBack.onSuccess(taskId, result);
            }
            return false;
        }

        @Override
        public void convertErrorResponse(int taskId, int errorCode, String msg, ICallBack2 callBack) {
            if (callBack != null) {
                callBack.onFailed(taskId, errorCode + "", msg, new ArrayList<>());
            }
        }
    }


}
