/*
 * Routes a plugin's JSON request to a registered service. dispatchRequest parses the JSON into
 * ServiceRequestBody, then checks the appkey, the service name and the function in that order; on
 * the first failure it sends a ServiceResponseBody with a negative code through callback.onFailure
 * and stops. When every check passes, it looks the name up in SystemServiceRegistry and calls
 * doFun, leaving the reply to the service.
 */
package com.elmelix.unite.platform;

import android.os.RemoteException;

import com.qihoo360.loader.utils.StringUtils;
import com.elmelix.platform.Callback;
import com.elmelix.unite.platform.bean.ServiceRequestBody;
import com.elmelix.unite.platform.bean.ServiceResponseBody;
import com.elmelix.unite.platform.service.inter.IPluginProviderService;
import com.elmelix.unite.platform.utils.JsonUtils;
import com.elmelix.unite.platform.utils.PlatformUtils;

/**
 * 服务分发.
 */

public final class ServiceDispatcher {

    /**
     * Rejects building a second instance once the singleton field is set.
     */
    private ServiceDispatcher(){
        if(instance != null){
            throw new IllegalStateException("Already initialized.");
        }
    }

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile ServiceDispatcher instance = null;
    public static ServiceDispatcher getInstance() {
        if (instance == null) {
            synchronized (ServiceDispatcher.class) {
                if (instance == null) {
                    instance = new ServiceDispatcher();
                }
            }
        }
        return instance;
    }

    public void dispatchRequest(String ipcDataBeanJson, Callback callback) {
        //解析服务请求参数实体
        ServiceRequestBody requestBody = JsonUtils.json2Bean(ipcDataBeanJson, ServiceRequestBody.class);
        //这里是参数预处理, 提交检查等
        String appkey = requestBody.getAppkey();
        ServiceResponseBody responseBody = new ServiceResponseBody();
        // Failure codes are -1 for a bad appkey, -2 for an empty service name and -3 for an empty
        // function. A RemoteException while replying is only printed.
        if(!PlatformUtils.appkeyIsOk(appkey)){ //appkey校验失败
            //设置响应结果
            responseBody.setCode("-1");
            responseBody.setContent("appkey校验失败");
            try {
                //返回给插件端
                callback.onFailure( JsonUtils.bean2Json(responseBody));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }
        String callMethod = requestBody.getServiceName();
        if(StringUtils.isEmpty(callMethod)){ //业务名不存在
            responseBody.setCode("-2");
            responseBody.setContent("服务名不存在");
            try {
                //返回给插件端
                callback.onFailure( JsonUtils.bean2Json(responseBody));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }
        String serviceFunc = requestBody.getServiceFunc();
        if(StringUtils.isEmpty(serviceFunc)){ //业务功能不存在
            responseBody.setCode("-3");
            responseBody.setContent("服务功能不存在");
            try {
                //返回给插件端
                callback.onFailure( JsonUtils.bean2Json(responseBody));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }
        //分发该业务
        IPluginProviderService service = SystemServiceRegistry.getSystemService(null, callMethod);
        if(service != null){
            String params = requestBody.getParams();
            // Empty or null params are both passed as null, so a service only has to test for
            // null; for example "" becomes null.
            if(StringUtils.isEmpty(params)){
                service.doFun(serviceFunc, callback, null);
            }else{
                service.doFun(serviceFunc, callback, params);
            }
        }
    }

}
