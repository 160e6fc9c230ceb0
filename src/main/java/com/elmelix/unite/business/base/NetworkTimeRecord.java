/*
 * Reports how long network requests take. When a request ends, setEndTime pulls the per-phase
 * timings stored under its msgId in RequestCostEngine and logs them. Then, in debug builds or when
 * networkTimeRecordEnable is on, it samples the request and hands it to recordRequest.
 * recordRequest runs on an RxJava io thread: it asks the userModule router component for the user
 * name and city code, builds a flat string map of times, costs, network state, gzip options and
 * byte count, and sends that map back to userModule as a trackEvent call. RequestCostEngine and
 * OkHttp3Engine.hashMap are shared caches keyed by msgId, and this class removes each entry it
 * reads from them.
 */
package com.elmelix.unite.business.base;

import android.text.TextUtils;

import com.sf.NetLogUtils;
import com.sf.monitor.engine.AddressCacheEngine;
import com.sf.monitor.engine.RequestCostEngine;
import com.sf.monitor.entity.RequestCostBean;
import com.sf.network.http.engine.OkHttp3Engine;
import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.base.AppContext;
import com.elmelix.next.lib.net.monitor.NetworkStatusEmitter;
import com.elmelix.route.ComponentRouterHelper;
import com.elmelix.unite.business.BuildConfig;
import com.elmelix.unite.business.base.net.trace.TraceByUrl;
import com.elmelix.unite.comui.utils.DateUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkTimeRecord {

    public static final String MSG_ID = "msgid";

    /**
     * Release builds report nothing unless this is true, while debug builds report regardless. The
     * per-phase log line in setEndTime is written either way.
     */
    public static volatile boolean networkTimeRecordEnable = false;

    /**
     * 网络请求耗时日志汇报开关
     */
    public static volatile boolean networkLogRecordEnable = true;

    /**
     * Sampling hit value: a request is kept when Random.nextInt(n) returns exactly 1, which
     * happens with probability 1/n. It is also passed as the type argument to onCall.
     */
    private static final int SYNC = 1;
    /**
     * Raised the first time the RequestCostEngine backlog reaches 80 entries, which is when the
     * log line and the error report go out. Nothing in this class clears it, so later oversize
     * checks stay silent.
     */
    public static AtomicBoolean sizeException = new AtomicBoolean(false);

    /**
     * Variant for callers without a gzip flag; it reports isGzip as true.
     */
    public static void setEndTime(String url, int businessCode, final String msgId, final long enqueueTime,
                                  final long startTime, final long endTime, final String result, final int errorCode, final String errorinfo) {
        setEndTime(true, url, businessCode, msgId, enqueueTime, startTime, endTime, result, errorCode, errorinfo);
    }

    /**
     * Called once per finished request with millisecond timestamps. A result of "success" and any
     * other result are reported the same way; only the sampling differs by URL.
     */
    public static void setEndTime(boolean isGzip, String url, int businessCode, final String msgId, final long enqueueTime,
                                  final long startTime, final long endTime, final String result, final int errorCode, final String errorinfo) {

        // Looked up before the size check, so the bean can be logged and removed whatever the
        // sampling decides below.
        RequestCostBean requestCostBean = RequestCostEngine.getRequestCostBean(msgId);
        // A backlog of 80 or more cached beans means entries are added faster than they are
        // removed here. It is reported only while sizeException is still false.
        if (RequestCostEngine.getSize() >= 80) {
            if (!sizeException.get()) {
                sizeException.set(true);
                NetLogUtils.d("[网络请求全链路检测, 缓存超过阈值 size = %d]", RequestCostEngine.getSize());
                MobclickAgent.reportError(AppContext.getAppContext(), "[网络请求全链路检测 数据有积压 size = " + RequestCostEngine.getSize() + "]");
            }
        }

        if (requestCostBean != null) {
            // Removed before the enable and sampling checks, so the cache entry is freed even for
            // requests that are never reported.
            RequestCostEngine.removeRequestCostBean(msgId);

            NetLogUtils.v("[网络请求耗时]\n{\n\t" +
                            "msgId = %s\n\t" +
                            "url = %s\n\t" +
                            "costBeanSize = %d\n\t" +
                            "callCost = %d ms\n\t" +
                            "dnsCost = %d ms\n\t" +
                            "secureConnectCost = %d ms\n\t" +
                            "connectCost = %d ms\n\t" +
                            "requestHeadersCost = %d ms\n\t" +
                            "requestBodyCost = %d ms\n\t" +
                            "responseHeadersCost = %d ms\n\t" +
                            "responseBodyCost = %d ms\n\t" +
                            "isDnsCacheable = %b\n" +
                            "}",
                    requestCostBean.msgId,
                    url,
                    RequestCostEngine.getSize(),
                    requestCostBean.callCost,
                    requestCostBean.dnsCost,
                    requestCostBean.secureConnectCost,
                    requestCostBean.connectCost,
                    requestCostBean.requestHeadersCost,
                    requestCostBean.requestBodyCost,
                    requestCostBean.responseHeadersCost,
                    requestCostBean.responseBodyCost,
                    AddressCacheEngine.isDnsCacheable.get()
            );
        }

        // From here on nothing runs unless this is a debug build or the record switch is on.
        if (!BuildConfig.DEBUG && !networkTimeRecordEnable) {
            return;
        }

        // Low-sample mode: only the must-report URL skips sampling, and every other URL is kept 1
        // time in 50.
        if (TraceByUrl.isRequestTraceUseLowSample()) {
            if (!isWhiteMustUrl(url)) {
                int randomName = new Random().nextInt(50);
                if (randomName != SYNC) {
                    return;
                }
            }
        } else {
            // Normal mode: white-listed URLs are always kept, and others are kept 1 in 10 or 1 in
            // 50 depending on getRandom.
            if (!isWhiteUrl(url)) {
                int randomName = new Random().nextInt(getRandom(url));
                if (randomName != SYNC) {
                    return;
                }
            }
        }

        // Both branches make the same call, so successes and failures are reported alike.
        if ("success".equals(result)) {
            recordRequest(requestCostBean, isGzip, url, msgId, businessCode, enqueueTime, startTime, endTime, result, errorCode, errorinfo);

        } else {
            //收集失败的情况
            recordRequest(requestCostBean, isGzip, url, msgId, businessCode, enqueueTime, startTime, endTime, result, errorCode, errorinfo);
        }
    }

    /**
     * Builds and sends one report event off the calling thread; the caller returns before any
     * router call is made.
     */
    private static void recordRequest(final RequestCostBean requestCostBean,
                                      final boolean isGzip,
                                      final String url,
                                      final String msgId,
                                      final int businessCode,
                                      final long enqueueTime,
                                      final long startTime,
                                      final long endTime,
                                      final String result,
                                      final int errorCode,
                                      final String errorinfo) {
        // Waiting time, run time and total. For example, enqueue 1000, start 1200 and end 1700
        // give 200, 500 and 700 ms. The map below computes the same three values again.
        final long request_enqueueTime2startTime = startTime - enqueueTime;
        final long request_startTime2endTime = endTime - startTime;
        final long totalCost = endTime - enqueueTime;
        if (request_enqueueTime2startTime > 20000 || request_startTime2endTime > 20000) {
        }

        // The work starts when subscribe() is called at the end, and subscribeOn puts the router
        // calls and map building on the io scheduler.
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {

                // User name and city code come from the userModule component, with "" passed as
                // the fallback value for each item.
                PRResult prResult = onCall("userModule", new RouterBean.Builder("getUsername").build(), SYNC);
                String empNum = prResult.getDataItem("username", "");
                String cityCode = prResult.getDataItem("cityCode", "");

                Map<String, String> map = new HashMap<>();

                map.put("eventname", "接口调用时长");
                map.put("eventtype", "8000");

                map.put("request_result", result);
                map.put("request_url", url);
                // A null or empty msgId is reported as "".
                map.put("request_msgid", TextUtils.isEmpty(msgId) ? "" : msgId);
                map.put("request_taskId", businessCode + "");
                map.put("request_username", empNum);
                // Timestamps are formatted by DateUtil for reading, while the durations below stay
                // raw millisecond differences with an "ms" suffix.
                map.put("request_enqueueTime", DateUtil.getDateAndTime(enqueueTime));
                map.put("request_startTime", DateUtil.getDateAndTime(startTime));
                map.put("request_endTime", DateUtil.getDateAndTime(endTime));
                map.put("request_enqueueTime2startTime", (startTime - enqueueTime) + "ms");
                map.put("request_startTime2endTime", (endTime - startTime) + "ms");
                map.put("request_enqueueTime2EndTime", (endTime - enqueueTime) + "ms");
                map.put("request_cityCode", cityCode);
                map.put("request_errorCode", errorCode + "");
                map.put("request_errorInfo", errorinfo);
                map.put("request_isNetAvailable", NetworkStatusEmitter.getInstance().isAvailable() + "");
                map.put("request_networkStatusInfo", NetworkStatusEmitter.getInstance().networkInfo());

                // Adds the eight per-phase costs only when setEndTime found a cost bean.
                recordRequestCostInfo(url, requestCostBean, map);

                RouterBean gzipOpsBean = new RouterBean.Builder("getNetWorkGizpOps").build();
                // request_gzipRandom carries the caller's isGzip flag, and request_gzipOps carries
                // the value returned by the digitalPlatformModule component. A missing gzipOps
                // entry is written as the string "null".
                boolean gzipOps = isGzip;
                PRResult prGzipResult = onCall("digitalPlatformModule", gzipOpsBean, SYNC);
                Boolean tesGzipOps = (Boolean) prGzipResult.getDataMap().get("gzipOps");
                map.put("request_gzipRandom", String.valueOf(gzipOps));
                map.put("request_gzipOps", String.valueOf(tesGzipOps));
                map.put("request_errorInfo", errorinfo);
                long request_netbytes = 0l;
                // Byte count that OkHttp3Engine stored for this msgId. It is read once and then
                // removed, and 0 is reported when nothing was stored.
                if (OkHttp3Engine.hashMap.get(msgId) != null) {
                    request_netbytes = OkHttp3Engine.hashMap.get(msgId);
                    NetLogUtils.d("request_netbytes: %s\n msgid: %s\n ", request_netbytes, msgId);
                    OkHttp3Engine.hashMap.remove(msgId);

                }
                map.put("request_netbytes", request_netbytes + "");
                // The finished map travels as ext4 of a trackEvent call, with event type 8000 as
                // ext1, the event name as ext2 and this class name as ext3.
                RouterBean bean = new RouterBean.Builder("trackEvent").build();
                bean.setExt1("8000");
                bean.setExt2("接口调用时长");
                bean.setExt3(NetworkTimeRecord.class.getSimpleName());
                bean.setExt4(map);
                onCall("userModule", bean, SYNC);

                emitter.onNext("success");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();

    }

    /**
     * Forwards the component name and bean to ComponentRouterHelper.call and returns its result;
     * type is not passed on.
     */
    private static PRResult onCall(String pos, RouterBean routerBean, int type) {
        return ComponentRouterHelper.getInstance().call(pos, routerBean);
    }

    /**
     * Opens a URLConnection to hostName with a 3000 ms connect timeout. It returns "success", or
     * the exception message (which can be null) when the URL is malformed or the connection fails.
     */
    private static String test(String hostName) {
        try {
            URL url = new URL(hostName);
            URLConnection connect = url.openConnection();
            connect.setConnectTimeout(3000);
            connect.connect();
            return "success";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * Sampling divisor for URLs that are not white-listed: the paths below are kept 1 in 10, and
     * everything else 1 in 50. Matching is by substring, so hosts and query strings around the
     * path don't affect it.
     */
    private static int getRandom(String url) {
        if (url.contains("/express/digitalDeliveryService/query/handoverFail/total") ||
                url.contains("/express/digitalDeliveryService/handover") ||
                url.contains("/express/digitalDeliveryPayService/hhtPayQrV3") ||
                url.contains("/express/digitalPickupService/detail/uniScan") ||
                url.contains("/express/pickupService/unite/written") ||
                url.contains("/express/digitalPickupService/unite/pickupAndWritten") ||
                url.contains("/sgs-gateway-sync/routeService/wip/instructions") ||
                url.contains("/sgs-gateway-sync/syncdigitalquery/calculateProductFee") ||
                url.contains("/sgs-gateway-sync/routeService/psds/recommendVas") ||
                url.contains("/sgs-st/queryService/getUnpaidPickupWxBillCountByEmpAndTime") ||
                url.contains("/sgs-st/queryService/getUnpaidDeliveryWxBillCountByEmpAndTime") ||
                url.contains("/user/unite/checkin")
        ) {
            return 10;
        } else {
            return 50;
        }

    }

    /**
     * URLs always reported in normal mode, matched by substring.
     */
    private static boolean isWhiteUrl(String url) {
        if (url.contains("/express/digitalPickupService/confirm/getTaskDetail") ||
                url.contains("/express/digitalDeliveryService/confirm")) {
            return true;
        }
        return false;
    }

    /**
     * URL always reported, even in low-sample mode.
     */
    private static boolean isWhiteMustUrl(String url) {
        if (url.contains("/sgs-gateway-sync/routeService/psds/queryProductRecommendV4")) {
            return true;
        }
        return false;
    }

    /**
     * A null bean means no phase timings were captured for this msgId, and the map then carries
     * only the basic fields. Values get a " ms" suffix with a space, unlike the "ms" durations in
     * recordRequest.
     */
    private static void recordRequestCostInfo(String url, RequestCostBean requestCostBean, Map<String, String> map) {
        if (requestCostBean == null) {
            return;
        }

        map.put("request_callCost", requestCostBean.callCost + " ms");
        map.put("request_dnsCost", requestCostBean.dnsCost + " ms");
        map.put("request_secureConnectCost", requestCostBean.secureConnectCost + " ms");
        map.put("request_connectCost", requestCostBean.connectCost + " ms");
        map.put("request_requestHeadersCost", requestCostBean.requestHeadersCost + " ms");
        map.put("request_requestBodyCost", requestCostBean.requestBodyCost + " ms");
        map.put("request_responseHeadersCost", requestCostBean.responseHeadersCost + " ms");
        map.put("request_responseBodyCost", requestCostBean.responseBodyCost + " ms");
    }
}
