/*
 * Request body for one batched render-monitoring upload, serialized to JSON by Gson.
 */
package com.elmelix.unite.digitalplatform.rim.module.performance;

import java.util.List;

/**
 * 描述：性能监控服务端接口请求
 */
public class RenderRequestList {
    public String standName;    //监控类型名称
    public Basic basic;     //监控参数
    public List<RenderPerformanceBean> content;     //监控内容
}
