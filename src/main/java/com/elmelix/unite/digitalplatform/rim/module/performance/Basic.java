package com.elmelix.unite.digitalplatform.rim.module.performance;

/**
 * 描述：性能监控服务端接口请求
 */
public class Basic {
    public String appVersion;   //APP版本号
    public String plugName;     //插件名称
    public String plugVersion;  //插件版本号
    public String username;     //登录账号
}
