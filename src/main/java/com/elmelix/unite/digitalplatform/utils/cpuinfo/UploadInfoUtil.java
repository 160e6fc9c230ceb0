/*
 * Samples the app's CPU load and a memory string supplied by the caller, keeps the samples in a
 * static list, and posts them as JSON to a monitoring endpoint once enough have built up. uplaod
 * is the entry point. Each call runs top once through getCpuDataForO, which uses getCPUIndex to
 * find the CPU column in top's header and then reads that column from this process's row. Samples
 * are added until the list holds five. The next call then wraps those five with app and user
 * metadata, serialises them, clears the list and sends the request.
 */
package com.elmelix.unite.digitalplatform.utils.cpuinfo;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.net.MonitorConvert;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.rim.module.performance.Basic;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.utils.AppInfoUtil;
import com.elmelix.utils.GsonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UploadInfoUtil {
    private static final String VERSION_CODE = "2.0";
    private static final String MONITOR_URL = "/tdos/appData/monitorUpload";
    /**
     * Static list of pending samples shared by every call: uplaod fills it to five and empties it
     * when a batch is built.
     */
    private static List<CpuAndMemInfoBean> cpuAndMemList = new ArrayList<>();



    /**
     * Returns the index of the first whitespace-separated token that contains "CPU", or -1. For
     * the header "PID USER %CPU ARGS" the result is 2. The test is a case-sensitive substring
     * match, so a token such as "[%CPU]" also counts.
     */
    private static int getCPUIndex(String line) {
        if (line.contains("CPU")) {
            String[] titles = line.split("\\s+");
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].contains("CPU")) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * 从 top 输出中读取当前进程的 CPU 占用率，并按核数平均
     */
    private static float getCpuDataForO() {
        Process process = null;
        try {
            // Runs a single iteration of top; its output is read line by line until this process's
            // row is found.
            process = Runtime.getRuntime().exec("top -n 1");

            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line = "";
            int cpuIndex = -1;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                int tempIndex = getCPUIndex(line);
                // Each header line replaces the stored column index, so the row lookup uses the
                // layout of the most recent header.
                if (tempIndex != -1) {
                    cpuIndex = tempIndex;
                    continue;
                }
                // This process's row is recognised by a line that starts with its pid. Rows that
                // appear before any header are skipped because the column index is still -1.
                if (line.startsWith(String.valueOf(android.os.Process.myPid())) && cpuIndex != -1) {
                    String[] columns = line.split("\\s+");
                    if (columns.length <= cpuIndex) {
                        continue;
                    }
                    String cpu = columns[cpuIndex];
                    // Strips a trailing percent sign so the value parses as a float.
                    if (cpu.endsWith("%")) {
                        cpu = cpu.substring(0, cpu.lastIndexOf("%"));
                    }
                    // Divides by the processor count to average the figure across cores; for
                    // example, "12.5%" on 8 processors gives 1.5625. A NumberFormatException from
                    // parseFloat is not caught in this method and reaches the caller.
                    float rate = Float.parseFloat(cpu) / Runtime.getRuntime().availableProcessors();
                    return rate;
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        // Reached when no header and row pair was found or reading failed, so callers get 0
        // instead of an exception.
        return 0f;
    }

    public static void uplaod(String memInfo) {
        CpuAndMemInfoBean cpuAndMemInfoBean = new CpuAndMemInfoBean();
        // Upload time is the epoch milliseconds, sent as text.
        cpuAndMemInfoBean.uploadTm = String.valueOf(System.currentTimeMillis());
        cpuAndMemInfoBean.deviceName = Build.MODEL;
        // This catch also covers a parse failure inside getCpuDataForO, which leaves cpuInfo empty
        // but keeps the sample. On success the value looks like "1.5625%".
        try {
            cpuAndMemInfoBean.cpuInfo = getCpuDataForO() + "%";
        } catch (Exception e) {
            cpuAndMemInfoBean.cpuInfo = "";
        }
        cpuAndMemInfoBean.memInfo = memInfo;
        // Once five samples are held, this call sends them; the sample built above is not added to
        // the batch or to the list.
        if (cpuAndMemList.size() >= 5) {
            // This is the same list object, not a copy, so the JSON must be produced before the
            // clear below or the content would go out empty.
            List<CpuAndMemInfoBean> tempCpuAndMemList = cpuAndMemList;
            Basic basic = null;
            if (null == basic) {
                basic = new Basic();
                try {
                    basic.appVersion = AppInfoUtil.getVersionName();
                    basic.username = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
                    basic.plugName = "pd";
                    basic.plugVersion = ReactNativeManager.getInstance().getReactNative("pd").getRnVersion();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            CpuAndMemRequestList renderRequestList = new CpuAndMemRequestList();
            renderRequestList.standName = "cpuAndMemInfo";
            renderRequestList.content = tempCpuAndMemList;
            renderRequestList.basic = basic;
            // Serialisation happens while the shared list still holds the samples; the clear on
            // the next line empties it for the following round.
            String renderRequestListJson = GsonUtils.bean2Json(renderRequestList);
            cpuAndMemList.clear();
            HashMap<String, String> headrMap = ComRequestManager.buildHeader(VERSION_CODE);
            headrMap.put("sgs-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
            headrMap.put("content-type", "application/json");
            headrMap.put("token", TokenManager.getToken());

            if (null == renderRequestListJson) {
                return;
            }
            ComRequestConfig comRequestConfig = new ComRequestConfig()
                    .setHost(HostManagerUtil.getHostMonitor())
                    .setHeaders(headrMap)
                    .setBodyParam(renderRequestListJson.getBytes())
                    .setRequestType(1)
                    .setUrl(MONITOR_URL)
                    .setJsonConvert(new MonitorConvert())
                    .setTaskPriority(4);
            // Both callbacks only log; a failed upload is not retried, and its samples have
            // already been cleared.
            ComRequestManager.sendPostHttpRequest(comRequestConfig, new ICallBack() {
                @Override
                public void onSuccess(int taskId, String result) {
                    Log.d("AllTrackManager ", "tracer_cpu_and_mem onSuccess " + taskId + " " + result);
                }

                @Override
                public void onFailed(int taskId, String errorCode, String msg) {
                    Log.d("AllTrackManager ", "tracer_cpu_and_mem onFailed " + errorCode + " " + msg);
                }
            });
        } else {
            cpuAndMemList.add(cpuAndMemInfoBean);
        }
    }
}
