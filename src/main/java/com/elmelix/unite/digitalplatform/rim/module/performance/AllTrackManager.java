/*
 * Holds process-wide tracking state that the React Native bridge sets: the current task, the route
 * stack text and the current route name. The getters return an empty string instead of null. It
 * also collects render-performance events and, once 20 are buffered, uploads them as one JSON POST
 * to the monitor host, tagged with app, plugin and user details held in a lazily built Basic.
 */
package com.elmelix.unite.digitalplatform.rim.module.performance;

import android.os.Build;
import android.util.Log;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.net.MonitorConvert;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.utils.AppInfoUtil;
import com.elmelix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllTrackManager {

    /**
     * Set by currentTask in ZhongTaiAnalysisDataModules and handed out as its toString text.
     */
    private AllTrackCurTaskBean allTrackCurTaskBean;
    private String routePath;
    private String currentRouteName;
    /**
     * Buffer of pending events. It is not thread-safe itself, but the render module calls into
     * this class while holding its own lock.
     */
    private List<RenderPerformanceBean> renderList = new ArrayList<>();
    /**
     * Built on the first flush and reused afterwards, so its username and versions reflect that
     * first successful build.
     */
    private Basic basic;
    private static final String VERSION_CODE = "2.0";
    private static final String MONITOR_URL = "/tdos/appData/monitorUpload";

    private AllTrackManager() {
    }

    private static volatile AllTrackManager ourInstance = null;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static AllTrackManager getInstance() {
        if (ourInstance == null) {
            synchronized (AllTrackManager.class) {
                if (ourInstance == null) {
                    ourInstance = new AllTrackManager();
                }
            }
        }
        return ourInstance;
    }

    public String getRoutPath() {
        if (!StringUtil.isEmpty(routePath)) {
            return routePath;
        }
        return "";
    }

    public String getCurrentTask() {
        if (allTrackCurTaskBean != null) {
            return allTrackCurTaskBean.toString();
        }
        return "";
    }

    public void setCurrentTask(AllTrackCurTaskBean taskBean) {
        allTrackCurTaskBean = taskBean;
    }

    public void setRouteStack(String routeStack) {
        routePath = routeStack;
    }

    public void setCurrentRouteName(String routeName) {
        currentRouteName = routeName;
    }

    public String getCurrentRouteName() {
        if (currentRouteName != null) {
            return currentRouteName;
        }
        return "";
    }

    /**
     * 性能监控发起请求
     *
     * @param router      路由名称
     * @param errorType   错误类型（1：首次渲染过频，2：渲染超时，3：渲染高频）
     * @param errorValue  错误值（首次渲染次数，渲染高频次数，渲染耗时）
     */
    public void performanceRequest(String router, int errorType, int errorValue) {
        RenderPerformanceBean renderPerformanceBean = new RenderPerformanceBean();
        renderPerformanceBean.pageName = router;
        renderPerformanceBean.errorType = errorType;
        renderPerformanceBean.errorValue = errorValue;
        renderPerformanceBean.uploadTm = String.valueOf(System.currentTimeMillis());
        renderPerformanceBean.deviceName = Build.MODEL;
        // Calls keep adding events until the buffer holds 20. The call that finds 20 sends the
        // buffered events and empties the list.
        if (renderList.size() >= 20) {
            if (basic == null) {
                basic = new Basic();
                try {
                    basic.appVersion = AppInfoUtil.getVersionName();
                    basic.username = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
                    basic.plugName = "pd";
                    basic.plugVersion = ReactNativeManager.getInstance().getReactNative("pd").getRnVersion();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Resetting to null and returning keeps the buffer intact, so the next call
                    // retries building Basic and flushing.
                    basic = null;
                    return;
                }
            }
            RenderRequestList renderRequestList = new RenderRequestList();
            renderRequestList.standName = "render";
            renderRequestList.content = renderList;
            renderRequestList.basic = basic;
            String jsonData = GsonUtils.bean2Json(renderRequestList);
            // Clearing right after serialization means the events captured in jsonData are not
            // resent on a later flush, even if this upload fails.
            renderList.clear();
            // The headers carry the username and token read fresh on each flush, unlike the cached
            // Basic.
            HashMap<String, String> headr = ComRequestManager.buildHeader(VERSION_CODE);
            headr.put("sgs-username",UserInfoManager.getInstance().getCourierUserInfo().getUsername());
            headr.put("content-type","application/json");
            headr.put("token",TokenManager.getToken());
            if (jsonData == null) {
                return;
            }
            ComRequestConfig requestConfig = new ComRequestConfig();
            requestConfig.setHost(HostManagerUtil.getHostMonitor())
                    .setHeaders(headr)
                    .setBodyParam(jsonData.getBytes())
                    .setRequestType(1)
                    .setUrl(MONITOR_URL)
                    .setJsonConvert(new MonitorConvert())
                    .setTaskPriority(4);
            // Both callbacks only log, and a failed upload is not requeued.
            ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {
                @Override
                public void onSuccess(int taskId, String responseString) {
                    Log.d("AllTrackManager ", "fengyuan_render_times onSuccess " + taskId + " " + responseString);
                }

                @Override
                public void onFailed(int taskId, String errorCode, String errorMessage) {
                    Log.d("AllTrackManager ", "fengyuan_render_times onFailed " + errorCode + " " + errorMessage);
                }
            });
        } else {
            // Below 20 buffered events the new event is only queued and nothing is sent.
            renderList.add(renderPerformanceBean);
        }
    }
}
