package com.elmelix.unite.business.base.net.trace;

/**
 * 请求耗时上报的采样开关
 */
public class TraceByUrl {

    /** 低采样模式：除必报地址外按 1/50 采样；未开启时按白名单与随机数采样（ops 配置 isRequestTraceUseLowSample 写入，见 OpsObserver） */
    public static volatile boolean isRequestTraceUseLowSample;

    public static boolean isRequestTraceUseLowSample() {
        return isRequestTraceUseLowSample;
    }
}
