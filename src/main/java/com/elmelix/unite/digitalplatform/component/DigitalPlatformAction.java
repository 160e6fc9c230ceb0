/*
 * Routes named calls from the component router to digital-platform actions. These actions launch a
 * micro app, forward a payload to React Native JS as a device event, drop a cached RN instance,
 * read the gzip and watermark switches, flag a token error, log out and react to ops config
 * changes. call picks a handler by the method name string. The launch and event handlers read
 * their inputs from the SFPR's RouterBean, whose ext slots carry the appId (ext1), start page
 * (ext2), payload (ext3), request code (ext4) and a JSON extras string (ext5). Handlers answer
 * with a PRResult: success, success with a map for the two switch queries, or an error when the
 * bean or its context is missing.
 */
package com.elmelix.unite.digitalplatform.component;

import android.content.Context;
import android.os.Bundle;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.SFPR;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.route.IComponentAction;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.monitor.AppMonitor;
import com.elmelix.unite.digitalplatform.monitor.GzipMonitor;
import com.elmelix.unite.digitalplatform.monitor.MoniterFactory;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.MiddlePlatformUtils;
import com.elmelix.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DigitalPlatformAction implements IComponentAction {

    @Override
    public PRResult call(String methodName, SFPR cc) {
        // methodName must not be null because equals is called on it directly. Unlisted names
        // reach the final return and hand back null.
        if (methodName.equals("startExtraApp")) {
            return gotoPluginService(cc);
        } else if (methodName.equals("removeRNComponent")) {
            return removeRNComponent(cc);
        } else if (methodName.equals("getNetWorkGizpOps")) {
            return getNetWorkGizpOps(cc);
        } else if (methodName.equals("getWaterMarkOps")) {
            return getWaterMarkOps(cc);
        } else if (methodName.equals("tokenInvalid")) {
            return tokenInvalid();
        } else if (methodName.equals("opsChange") || methodName.equals("ampOpsChange")) {
            return opsChangeNotice();
        } else if (methodName.equals("interactWithPd")) {
            return interactWithPdPlugin(cc);
        } else if (methodName.equals("logout")) {
            LoginHandle.getInstance().logout(false);
            return PRResult.success();
        } else if (methodName.equals("handleMessage")) {
            // NativeMsgHandle has already handled the platform message; the call is acknowledged.
            return PRResult.success();
        }
        return null;
    }

    /**
     * Forwards ext3 to the JS side as a device event whose name comes from the "eventname" field
     * of the ext5 JSON.
     */
    private PRResult interactWithPdPlugin(SFPR cc) {
        RouterBean routerBean = cc.getRouterBean();
        // A missing bean or context returns an error result and emits nothing.
        if (routerBean == null || routerBean.getContext() == null) {
            return PRResult.error("data is null");//是不是该传http错误码
        }
        WritableMap eventParams = new WritableNativeMap();
        //params
        eventParams.putString("payload", (String) routerBean.getExt3());
        String ext = routerBean.getExt5() != null ? (String) routerBean.getExt5() : "";
        DigitalplatformLogUtils.d("interactWithPdPlugin ext = " + ext);
        //事件
        String event = "";
        // Example: ext5 {"eventname":"refresh"} gives event "refresh"; an empty ext5, a missing
        // key or unparsable JSON leaves event as "", and the event is still emitted under that
        // name.
        if (!StringUtil.isEmpty(ext)) {
            try {
                JSONObject extObj = new JSONObject(ext);
                event = extObj.optString("eventname");
            } catch (JSONException e) {
                e.printStackTrace();
                DigitalplatformLogUtils.d("interactWithPdPlugin error = " + e.getMessage());
            }
        }
        // Requires the application object to implement ReactApplication, otherwise this cast
        // throws.
        ReactContext reactContext = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        // With no running React context the event is dropped, yet the call still reports success.
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, eventParams);
        }
        return PRResult.success();
    }

    /**
     * Starts a micro app through SfMicroAppStarter, filling its builder from the router bean's ext
     * slots and the ext5 JSON.
     */
    private PRResult gotoPluginService(SFPR cc) {
        RouterBean routerBean = cc.getRouterBean();
        if (routerBean == null || routerBean.getContext() == null) {
            return PRResult.error("data is null"); //是不是该传http错误码
        }

        // 获取部分扩展参数值
        Context currentActivity = routerBean.getContext();
        String taskId = StringUtil.isEmpty(routerBean.getTaskId()) ? "" : routerBean.getTaskId();
        String appId = routerBean.getExt1() != null ? (String) routerBean.getExt1() : "";//要打开的入口服务的appId
        String appStartPage = routerBean.getExt2() != null ? (String) routerBean.getExt2() : "";
        String payloadString = routerBean.getExt3() != null ? (String) routerBean.getExt3() : "";
        // ext4 must hold an Integer because it is unboxed straight to int; absent, the request
        // code is 0.
        int requestCode = routerBean.getExt4() != null ? (int) routerBean.getExt4() : 0;
        String paramOther = routerBean.getExt5() != null ? (String) routerBean.getExt5() : "";
        DigitalplatformLogUtils.d("gotoPluginService ext = " + paramOther);
        //event
        String event = "";
        Bundle paramData = new Bundle();
        if (!StringUtil.isEmpty(paramOther)) {
            try {
                JSONObject extObj = new JSONObject(paramOther);
                event = extObj.optString("eventname");
                // routeParam is itself JSON text that becomes a string map. Example:
                // {"eventname":"home","routeParam":"{\"orderId\":\"42\"}"} gives source "home" and
                // a Bundle with orderId="42".
                String routeParam = extObj.optString("routeParam");
                if (!StringUtil.isEmpty(routeParam)) {
                    HashMap<String, String> map = GsonUtils.jsonToStringHashMap(routeParam);
                    if (map != null && !map.isEmpty()) {
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            paramData.putString(entry.getKey(), entry.getValue());
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                DigitalplatformLogUtils.d("gotoPluginService error = " + e.getMessage());
            }
        }
        // Every value passed here has been defaulted to "" or 0, so the builder never receives a
        // null taskId, appId, page, payload or source.
        SfMicroAppStarter.build(appId, currentActivity).setAppStartPage(appStartPage).setPayload(payloadString)
                         .setTaskId(taskId).setBundle(paramData).setRequestCode(requestCode).setSource(event).startApp();
        return PRResult.success();
    }

    /**
     * Needs a non-null router bean, since there is no guard before getExt1; ext1 names the RN
     * instance to remove.
     */
    private PRResult removeRNComponent(SFPR cc) {
        RouterBean routerBean = cc.getRouterBean();
        String appId = (String) routerBean.getExt1();
        MPReactNativeInstanceManager.getInstance().remove(appId);
        return PRResult.success();
    }

    /**
     * Returns the static ops switch under "gzipOps" and the gzip monitor's current random value
     * under "gzipRandom".
     */
    private PRResult getNetWorkGizpOps(SFPR cc) {
        Map<String, Object> map = new HashMap<>();
        MoniterFactory.getGzipMonitor();
        map.put("gzipOps", GzipMonitor.isOpsOn());
        map.put("gzipRandom", MoniterFactory.getGzipMonitor().getCurRandom());
        return PRResult.success(map);
    }

    private PRResult getWaterMarkOps(SFPR cc) {
        String on = "";
        // Reads the "Embedwatermark" ops record synchronously; when no record exists, "switch" is
        // returned as "".
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("Embedwatermark");
        if (dispositionMsgDto != null) {
            on = dispositionMsgDto.dispositionContent;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("switch", on);
        return PRResult.success(map);
    }

    /**
     * Records the token failure in AppMonitor; no other state changes here.
     */
    private PRResult tokenInvalid() {
        AppMonitor.setTokenError();
        return PRResult.success();
    }

    /**
     * Sends the ops-change event first and then resets OPSConfigUtils.
     */
    private PRResult opsChangeNotice() {
        MiddlePlatformUtils.sendOpsChangeEvent();
        OPSConfigUtils.reset();
        return PRResult.success();
    }
}
