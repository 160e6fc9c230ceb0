/*
 * Exposes native methods to React Native that receive component render reports and route or task
 * updates. When an OPS switch is on, render does three things. It reports slow renders at once.
 * When a component is entered again, it reports that component's previous render count if above
 * 100. It also uses a 500 ms debounce on a background HandlerThread to report more than 4 renders
 * right after entry. Reports go through AllTrackManager, while the route and task methods only
 * store values there or log.
 */
package com.elmelix.unite.digitalplatform.rim.module.performance;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.RecorderLogUtils;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import org.json.JSONException;

public class ZhongTaiAnalysisDataModules extends ReactContextBaseJavaModule {
    private Handler handler;

    public ZhongTaiAnalysisDataModules(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        HandlerThread handlerThread = new HandlerThread("ZhongTaiAnalysisDataModules");
        handlerThread.start();
        // Runnables posted here run on this module's own HandlerThread rather than on the caller's
        // thread.
        handler = new DelayPushHandler(handlerThread.getLooper());
    }

    /**
     *获取当前模块名
     */
    @Override
    public String getName() {
        return "ZhongTaiAnalysisDataModules";
    }

    /**
     * Render count from the latest call per component, compared against 100 when that component is
     * next entered.
     */
    private Map<String , Integer> renderCountMap = new HashMap<>();
    /**
     * Pending first-entry check per component. handler.removeCallbacks matches by identity, so
     * this map holds the runnable instances used for posting.
     */
    private Map<String , Runnable> renderFirstUploadMap = new HashMap<>();
    /**
     * RN性能监控规则
     * 1、首次进入渲染超过4次
     * 2、每次渲染耗时超过16ms
     * 3、渲染次数超过100
     */
    @ReactMethod
    public synchronized void render(String ComponentName, String ComponentFun, float times, String time, Promise promise) {
        Log.d("linchangjian", "render ComponentName :" + ComponentName + " ComponentFun :" + ComponentFun + " times :" + times + " time :" + time);
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("rnPerformanceDataSwitchNew");
        if(dispositionMsgDto != null && OPSConfigUtils.isOn(dispositionMsgDto.dispositionContent)) {
            // time must be an integer string, because Integer.parseInt throws
            // NumberFormatException for values such as "16.5".
            int renderTime = Integer.parseInt(time);
            //渲染耗时超过16ms上报
            if(renderTime > 16) {
                AllTrackManager.getInstance().performanceRequest(ComponentName, 2, renderTime);
            }

            int count = (int)times;
            // A times value of 1 marks a fresh entry. If the previous visit left 150 in
            // renderCountMap, that 150 is reported as type 3 before the stored count restarts at
            // 1.
            if(count == 1){//首次进入渲染
                if(renderCountMap.containsKey(ComponentName)) {//表明上一次渲染次数
                    Integer countInMap = renderCountMap.get(ComponentName);//渲染超过100，上报
                    if(countInMap > 100) {
                        AllTrackManager.getInstance().performanceRequest(ComponentName, 3, countInMap);
                        Log.d("linchangjian", "渲染次数统计，超过"+ 100 +"的上报");
                    }
                }
                renderFirstUploadMap.put(ComponentName, new UploadFirstInRenderCount(count, ComponentName));
            }
            //首次进入渲染频率统计
            if(renderFirstUploadMap.containsKey(ComponentName)) {//如果是首先进入渲染，则延迟500ms发起服务端请求，然后统计时间段内渲染次数
                // Each further render while the check is pending cancels it and reposts one with
                // the newer count, so it fires only after 500 ms with no renders. For example,
                // renders 1 to 6 in quick succession leave a runnable holding 6, which reports
                // type 1 with value 6.
                handler.removeCallbacks(renderFirstUploadMap.get(ComponentName));
                renderFirstUploadMap.put(ComponentName, new UploadFirstInRenderCount(count, ComponentName));
                handler.postDelayed(renderFirstUploadMap.get(ComponentName), 500);
            }
            //各组件渲染次数统计
            renderCountMap.put(ComponentName, count);
            // A second OPS switch decides whether each render is also written to the local
            // recorder log.
            DispositionMsgDto dispositionRenderLocal = OPSConfigUtils.queryOpsValueForAppAndKeySync("renderDataLocal");
            if (dispositionRenderLocal != null&&OPSConfigUtils.isOn(dispositionRenderLocal.dispositionContent)) {
                RecorderLogUtils.d("render ComponentName :" + ComponentName + " ComponentFun :" + ComponentFun + " times :" + times + " time :" + time);
            }
        }
    }

    @ReactMethod
    public void saveCurTaskIDs(ReadableArray taskids) {
    }

    @ReactMethod
    public void componentWillMount(String ComponentName, Promise promise) {
        Log.d("linchangjian", " componentWillMount ComponentFun :" + ComponentName);
    }

    @ReactMethod
    public void componentWillUnmount(String ComponentName, Promise promise) {
        Log.d("linchangjian", " componentWillUnmount ComponentFun :" + ComponentName);
    }

    @ReactMethod
    public void currentTask(String waybillNumber, String order, String taskId, Promise promise) {
        AllTrackCurTaskBean allTrackCurTaskBean = new AllTrackCurTaskBean();
        allTrackCurTaskBean.setOrder(order);
        allTrackCurTaskBean.setWaybillNumber(waybillNumber);
        allTrackCurTaskBean.setTaskId(taskId);
        AllTrackManager.getInstance().setCurrentTask(allTrackCurTaskBean);
    }

    @ReactMethod
    public void currentRouteStack(String route,ReadableArray routeStack, Promise promise) {
        // The array's toString text becomes the route path that getRoutPath returns.
        AllTrackManager.getInstance().setRouteStack(routeStack.toString());
        AllTrackManager.getInstance().setCurrentRouteName(route);
    }

    @ReactMethod
    public void currentRouteMap(ReadableMap routeStack) {
        try {
            // A conversion failure is only printed, and nothing is stored.
            Log.d("convertMapToJson", ConverterUtils.convertMapToJson(routeStack).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @ReactMethod
    public void trackRouteName(String routeName, Promise promise) {
        Log.d("routeName", routeName);
    }

    /**
     * Holds one component's count as of posting time. run executes on the handler thread.
     */
    class UploadFirstInRenderCount implements Runnable  {
        int count;
        String ComponentName;

        public UploadFirstInRenderCount(int count, String componentName) {
            this.count = count;
            this.ComponentName = componentName;
        }

        @Override
        public void run() {
            if (count > 4) {
                // Takes the same module lock as render, so the upload and the map removal cannot
                // interleave with a concurrent render call.
                synchronized (ZhongTaiAnalysisDataModules.this) {
                    AllTrackManager.getInstance().performanceRequest(ComponentName, 1, count);
                    renderFirstUploadMap.remove(ComponentName);
                }
                Log.d("linchangjian", "发起首次渲染过频记录 : " + ComponentName);
            }
        }
    }

    /**
     * Adds no message handling and serves only to run posted runnables on the given looper.
     */
    static class DelayPushHandler extends Handler {
        public DelayPushHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

}
