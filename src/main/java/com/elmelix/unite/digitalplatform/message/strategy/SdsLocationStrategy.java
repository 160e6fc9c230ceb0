/*
 * Filters incoming push messages and, when one is an SDS location-check request, asks
 * LocationBiz.locationinfo for a location using the request's trace id and the push send time. The
 * message counts as handled (true) only if its type, its source, and the content's serviceId and
 * customDesc all match. Any mismatch or JSON parse failure returns false and leaves the message
 * unclaimed.
 */
package com.elmelix.unite.digitalplatform.message.strategy;

import com.sf.db.push.PushBean;
import com.elmelix.unite.digitalplatform.module.location.LocationBiz;
import com.elmelix.unite.messagemodule.bean.PushContentBean;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;

import org.json.JSONObject;

/**
 * 收到SDS 位置判断请求时， 向采集器请求位置
 */
public class SdsLocationStrategy {

    /**
     * SDS 通过PUSH 来向app 传递位置判断请求信息。
     * @param pushBean 推送消息
     * @param pushContentBean 推送内容，content 为 JSON 字符串
     * @return true 拦截SDS位置定位请求
     */
    public static boolean sdsLocationMessageIntercept(PushBean pushBean, PushContentBean pushContentBean){
        // The type check needs no parsing, so it runs first and outside the try block.
        if (!"3007".equals(pushContentBean.pushMessageType)) {
            return false;
        }
        try {
            if (!"eosSdsCore".equals(pushBean.source)) {
                return false;
            }

            // Invalid JSON throws here, and the outer catch logs it and returns false.
            JSONObject pushContentJsonObj = new JSONObject(pushContentBean.pushContent);
            if (!pushContentJsonObj.has("serviceId")) {
                return false;
            }

            if (!"eosSdsCore".equals(pushContentJsonObj.optString("serviceId"))) {
                return false;
            }

            if (!pushContentJsonObj.has("customDesc")) {
                return false;
            }

            if (!"sds_location_request".equals(pushContentJsonObj.optString("customDesc"))) {
                return false;
            }
            //payload 中的traceId
            String traceId = "";
            // The traceId is optional. A missing or malformed payload is logged and leaves traceId
            // empty, and the location request still goes out.
            try {
                if (pushContentJsonObj.has("payload")) {
                    // The payload is a JSON string nested inside the content, so it is parsed a
                    // second time on its own.
                    JSONObject payloadJsonObj = new JSONObject(pushContentJsonObj.optString("payload"));
                    if (payloadJsonObj.has("traceId")) {
                        traceId = payloadJsonObj.optString("traceId");
                    }
                }

            }catch (Exception e) {
                PushLogUtils.d("[拦截路径规划 traceId获取失败 e = %s]", e.getLocalizedMessage());
            }
            LocationBiz.locationinfo(traceId, pushBean.sendTimeStamp);

            return true;

        }catch (Exception e) {
            PushLogUtils.d("[拦截路径规划消息数据解析失败 e = %s]", e.getLocalizedMessage());
            return false;
        }
    }
}
