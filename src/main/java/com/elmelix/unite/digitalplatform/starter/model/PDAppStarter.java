/*
 * Launches one of a small set of activity actions through an implicit intent, passing the
 * collected bundle as extras. startApp requires a route name key in the bundle and a non-empty
 * appStartPage. It fills default routing keys, checks appStartPage against a fixed list, and
 * records a tracing event before starting the activity. The nested classes only hold string
 * constants.
 */
package com.elmelix.unite.digitalplatform.starter.model;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.starter.base.Starter;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;

public class PDAppStarter extends Starter {

    /*反微新容器标识*/
    public static final String ROUTE_FLAG = "newContainer";
    /**
     * Bundle key whose presence is required before anything is launched.
     */
    public static final String ROUTE_NAME = "routeName";
    public static final String ROUTE_ACTION = "navAction";

    public PDAppStarter(Context context) {
        super(context);
    }

    @Override
    public void startApp() {
        // A collected context ends the call silently, with no toast.
        Context mContext = this.contextWeakReference.get();
        if (mContext == null) {
            return;
        }
        // The route name must already be in the bundle (via setBundle), otherwise the target-page
        // toast is shown.
        if (bundle.containsKey(ROUTE_NAME) && !TextUtils.isEmpty(ROUTE_NAME)) {
            if (TextUtils.isEmpty(appStartPage)) {
                ToastUtil.showShort(R.string.toast_can_not_find_receive_send_module);
                return;
            }

            // Defaults are filled only when absent, so values the caller put in the bundle win;
            // e.g. a bundle without navAction gets navAction = appStartPage.
            if (!bundle.containsKey(ROUTE_FLAG)) {
                bundle.putBoolean(ROUTE_FLAG, true);
            }

            if (!bundle.containsKey(ROUTE_ACTION)) {
                bundle.putString(ROUTE_ACTION, appStartPage);
            }

            // 判断这些action是否是需要跳新页面
            boolean isNeedShow = true;
            // Only these four actions launch; any other appStartPage ends here silently, with
            // neither a launch nor a toast.
            switch (appStartPage) {
                case "com.elmelix.next.action.rncontainer":
                case "com.elmelix.rnActivity.ACTION_START":
                case "com.elmelix.nextCommbizActivity.ACTION_START":
                case "com.elmelix.deliveryActivity.ACTION_START":
                    isNeedShow = true;
                    break;
                default:
                    isNeedShow = false;
                    break;
            }

            if (isNeedShow) {
                initStatis();
                Intent intent = new Intent();
                // appStartPage is used as both action and category, so the target activity's
                // intent filter must declare both.
                intent.setAction(appStartPage);
                intent.addCategory(appStartPage);
                // A fresh local intent is used here instead of the shared field.
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else {
            ToastUtil.showShort(R.string.toast_can_not_find_target_page);
        }
    }

    private void startActivity(Intent intent) {
        Context context = this.contextWeakReference.get();
        if (context == null || intent == null) {
            return;
        }
        initStatis();
        // A plain Application context needs FLAG_ACTIVITY_NEW_TASK to start an activity; an
        // Activity context launches into its own task.
        if (context instanceof Application) {
            /*needs new task flag*/
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Starter setPayload(String payload) {
        this.payload = payload;
        // Also copies the payload into the bundle so the launched activity receives it as an
        // extra.
        bundle.putString("payload", payload);
        return this;
    }

    private void initStatis() {
        String plugintype = "";
        if (bundle != null) {
            // The route name doubles as the plugin type label for tracing; when it is empty, one
            // of two fixed labels is chosen depending on whether appStartPage is the delivery
            // action.
            plugintype = bundle.getString(ROUTE_NAME);
        }
        if (StringUtil.isEmpty(plugintype)) {
            if ("com.elmelix.deliveryActivity.ACTION_START".equals(appStartPage)) {
                plugintype = "派件";
            } else {
                plugintype = "收件";
            }
        }
        SfGatherBiz.tracePluginStartEvent(plugintype, "", "", sourceType,
                3, fromType, PDAppStarter.class);
    }

    /**
     * String constants for route names usable as the bundle's route name value.
     */
    public static class PDRouteNameConfig {
        /*物流易信息弹窗路由*/
        public static final String ThirdpartDelivery = "ThirdpartDelivery";
        public static final String packageDelivery = "PackageDelivery";
        public static final String virtualNumberCollect = "VirtualNumberCollect";
        public static final String orderAlarm = "TaskTimeoutNoticeSetting";

        public static final String taskList = "TaskList";
        public static final String deliveryTaskList = "DeliveryTaskList";
        public static final String takeTransfer = "Transfer";
        public static final String unpayTask = "UnpayList";

        public static final String grabTaskMarket = "GrabTaskMarket";

        public static final String queryHistoricalWaybill = "QueryHistoricalWaybill";
        public static final String partnerPickupList="PartnerPickupList";

        /*蓝牙秤*/
        public static final String blutoothWeight = "BlutoothWeight";
        /*沟通报*/
        public static final String chatPage = "ChatPage";
        public static final String notCallTaskMsg = "NotCallTaskMsg";

        public static final String commonInfoManage = "CommonInfoManage";
        public static final String recordingSearch = "RecordingSearch";
        public static final String fengCaoGui = "SearchFcBox";
    }

    public static class PDKeyConfig {
        public static final String capabilityLabel = "capabilityLabel";
    }

    public static class PDEmitConfig {
        public static final String next_event_task_capability_label_event = "next_event_task_capability_label_event";
    }
}
