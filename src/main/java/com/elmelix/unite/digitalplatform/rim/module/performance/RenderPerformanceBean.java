package com.elmelix.unite.digitalplatform.rim.module.performance;

/**
 * 描述：性能监控服务端接口请求
 */
public class RenderPerformanceBean {

    public String pageName;     //路由名称
    public String uploadTm;     //时间戳
    public String deviceName;   //手机型号
    public int errorType;       //错误类型   1:首次渲染过频  2:渲染超时 3:渲染高频
    public int errorValue;      //错误值  1：首次渲染 n次  2：渲染耗时 n ms   3：渲染 n次
}
