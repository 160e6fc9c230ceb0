package com.elmelix.unite.platform.bean;

/**
 * 插件调用宿主服务的请求：appkey、服务名、服务功能与参数（JSON）
 */
public class ServiceRequestBody {

    private String appkey;
    private String serviceName;
    private String serviceFunc;
    private String params;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceFunc() {
        return serviceFunc;
    }

    public void setServiceFunc(String serviceFunc) {
        this.serviceFunc = serviceFunc;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
