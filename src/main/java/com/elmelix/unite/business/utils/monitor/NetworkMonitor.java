/*
 * On network request failures whose message suggests a connection problem, logs details about the
 * failure and, on a connected non-WiFi network, pings a public host to measure reachability.
 * networkMonitor filters by error text and network type and logs directly when no network is
 * available. Otherwise it calls networkMonitorInner, either directly on the thread named "main" or
 * by posting to AppContext's handler. networkMonitorInner throttles pings with the static
 * pingTime, then runs the ping inside an Observable scheduled by SchedulerHelper. Every path ends
 * in recordBadNetworkTime, which only writes a debug log.
 */
package com.elmelix.unite.business.utils.monitor;

import com.elmelix.base.AppContext;
import com.elmelix.next.lib.net.monitor.NetUtils;
import com.elmelix.unite.business.BaseProvider;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comui.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

//网络请求异常时ping百度并记录结果，3秒内最多执行一次
public class NetworkMonitor {

    /**
     * Minimum gap, in milliseconds, between two ping runs.
     */
    private static final long INTERAL_TIME = 3000;

    /**
     * Start time in milliseconds of the last ping run; zero until the first run, so the first
     * check always passes.
     */
    private static long pingTime;

    /**
     * 记录百度访问时间
     */
    public static void networkMonitor(String url, int taskId, int errorCode,
                                      String errorMsg) {
        final String empNum = BaseProvider.getInstance().getUserInfo().getEmpNum();

        // Only failures whose message contains one of these substrings are handled; any other
        // error returns without logging.
        if (errorMsg.contains("UnknownHostException")
                || errorMsg.contains("timeout")
                || errorMsg.contains("Failed to connect to")
                || errorMsg.contains("failed to connect to")) {

            String netWorkType = NetworkInfo.getNetworkInfo().getNetworkType();
            // With no network nothing is logged; on WiFi the failure is logged but no ping runs.
            if ("NONE".equalsIgnoreCase(netWorkType)) {//没有网络
                return;
            } else if ("WIFI".equalsIgnoreCase(netWorkType)) {
                // Start and end are two consecutive reads of the current time, so the logged
                // duration is close to 0ms.
                recordBadNetworkTime(empNum, url, taskId, DateUtil.getCurrentTime(), DateUtil.getCurrentTime(),
                        errorCode, errorMsg, "当前网络是WIFI");
                return;
            }

            // 判断手机网络是否可用
            if (!NetUtils.isNetworkConnected()) {
                recordBadNetworkTime(empNum, url, taskId, DateUtil.getCurrentTime(), DateUtil.getCurrentTime(),
                        errorCode, errorMsg, "网络不可用");
                return;
            }

            // Calls from the main thread run inline; calls from any other thread are handed to the
            // handler, which runs networkMonitorInner there.
            if ("main".equalsIgnoreCase(Thread.currentThread().getName())) {
                networkMonitorInner(empNum, url, taskId, errorCode, errorMsg);
            } else {
                AppContext.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        networkMonitorInner(empNum, url, taskId, errorCode, errorMsg);
                    }
                });
            }

        }
    }

    private static void networkMonitorInner(final String empNum, final String url, final int taskId, final int errorCode,
                                            final String errorMsg) {
        //3秒内只执行一次ping操作
        if (System.currentTimeMillis() - pingTime < INTERAL_TIME) {
            return;
        }
        // The window is measured from the start of a ping, not its end.
        pingTime = System.currentTimeMillis();

        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) {
                long starttime = System.currentTimeMillis();
                try {
                    // Sends three packets; waitFor blocks until ping exits, which is why this runs
                    // in the subscribe body rather than on the calling thread.
                    Process process = Runtime.getRuntime().exec("ping -c 3 www.baidu.com");//ping3次
                    int retCode = process.waitFor();
                    String des = "";
                    // Exit codes other than 0, 1 and 2 leave the description empty.
                    if (retCode == 0) {
                        des = "success";
                    } else if (retCode == 1) {
                        des = "wifi-但是未认证";
                    } else if (retCode == 2) {
                        des = "没有网络";
                    }
                    recordBadNetworkTime(empNum, url, taskId, starttime, System.currentTimeMillis(),
                            errorCode, errorMsg, des);
                } catch (Exception e1) {
                    // If the ping cannot be started or waiting is interrupted, the exception
                    // message is logged instead of a description.
                    recordBadNetworkTime(empNum, url, taskId, starttime, System.currentTimeMillis(),
                            errorCode, errorMsg, e1.getMessage());
                }
            }
        }).compose(SchedulerHelper.<Long>applyObservableScheduler())
        .subscribe();
    }

    /**
     * 记录异常时访问百度接口的情况
     */
    private static void recordBadNetworkTime(String empNum, String url, int taskId, long startTime, long endTime,
                                             int errorCode, String errorMsg, String exception) {
        // The duration is endTime minus startTime, so a start of 1000 and an end of 1450 is logged
        // as "450ms".
        BusinessLogUtils.d("网络异常时访问百度接口进行测试-----\n url: %s\n taskId: %d\n startTime: %s\n endTime: %s\n disTime: %s\n empNum: %s\n errorCode: %d\n errorMsg: %s\n exception: %s\n ",
                url, taskId, DateUtil.getDateAndTime(startTime, "yyyy-MM-dd HH:mm:ss"),
                DateUtil.getDateAndTime(endTime, "yyyy-MM-dd HH:mm:ss"),
                (endTime - startTime) + "ms",
                empNum, errorCode, errorMsg, exception);

    }
}
