/*
 * Supplies the inputs for sampling gzip use on network requests: a fixed list of endpoint path
 * fragments to monitor, an on/off switch read from OPS configuration, and a coin flip that picks
 * compressed or not. All state is static and shared by every instance, so getCurRandom on any
 * instance returns the latest flip made by isUseGzip.
 */
package com.elmelix.unite.digitalplatform.monitor;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;

import java.util.ArrayList;
import java.util.List;

public class GzipMonitor implements IGzipMonitor {

    /**
     * 目标url 指定监控是否使用压缩规律
     */
    static List<String> monitorUrls = new ArrayList<>();

    /**
     * Last value drawn by getRandomBoolean, read back through getCurRandom.
     */
    static boolean curRandom = false;

    static {
        monitorUrls.add("/express/digitalDeliveryService/confirm?t=1");
        monitorUrls.add("/sgs-st/queryService/queryHistoryList");
        monitorUrls.add("/sgs-gateway-sync/routeService/psds/queryProductRecommend");
        monitorUrls.add("/sgs-gateway-sync/routeService/psds/recommendVas");
        monitorUrls.add("/sgs-gateway-sync/routeService/get/gsp/applicationList");
        monitorUrls.add("/express/digitalPickupService/confirm/getTaskDetail");
        monitorUrls.add("/express/pickupTaskPullService/fullPullPickupTaskVersionInfo");
        monitorUrls.add("/express/configService/getNsCfg");
        monitorUrls.add("/express/deliveryTaskPullService/incrPullDeliveryTaskVersionInfo/v2");
        monitorUrls.add("/express/deliveryTaskPullService/fullPullDeliveryTaskVersionInfo");
    }



    private static DispositionMsgDto dispositionMsgDto ;

    public static boolean isUseGzip() {
        return getRandomBoolean();
    }

    public static boolean getRandomBoolean(){
        // Math.random falls below 0.5 about half the time, so true and false are about equally
        // likely.
        curRandom =  (Math.random()<0.5)?true:false;
        return curRandom;
    }

    public boolean getCurRandom(){
        return curRandom;
    }

    public static boolean isMatch(String url) {
        for(String monitorUrl : monitorUrls){
            // Substring match, so any URL containing a fragment matches, query string included;
            // url must not be null.
            if(url.contains(monitorUrl)){
                return true;
            }
        }
        return false;
    }

    /**
     * OPS 配置 NetWorkGzipMonitor 为 on 时开启
     * */
    public static boolean isOpsOn(){
        // The config is fetched once and cached; a null result is retried on the next call, but a
        // cached value is never refreshed.
        if(dispositionMsgDto == null) {
            dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("NetWorkGzipMonitor");
        }
        // Only the exact, case-sensitive value "on" enables monitoring.
        if(dispositionMsgDto != null && dispositionMsgDto.dispositionContent != null
                && dispositionMsgDto.dispositionContent.equals("on")){
            return true;
        }
        return false;
    }

}
