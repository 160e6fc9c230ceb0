/*
 * Screens pushes from any non-empty source by parsing their content into a PushContentBean and
 * trying a fixed chain of handlers in order. The first handler that claims the message makes
 * onInterceptMessage return true, which means it is consumed here; otherwise false lets it
 * continue. The handlers update app state in different ways: static LiveData on
 * WorkbenchFragmentVM and HomeViewModel, DialogLiveDataStore for ESS pop-ups, Room tables for
 * work-state messages and task records, log upload, and React Native events for PD messages.
 * Handlers in this class catch their own exceptions, so a bad payload just falls through.
 */
package com.elmelix.unite.digitalplatform.message.intercept;

import android.text.TextUtils;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sf.db.push.PushBean;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.adapter.MainSystemMessageDaoWrapper;
import com.elmelix.basestore.microservice.MicroServiceDbHelper;
import com.elmelix.basestore.tables.AwsmTaskBean;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.business.WorkScheduleManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.message.entity.DialogEntity;
import com.elmelix.unite.digitalplatform.message.livedata.DialogLiveDataStore;
import com.elmelix.unite.digitalplatform.message.msghandle.PushMessageInterceptor;
import com.elmelix.unite.digitalplatform.message.strategy.SdsLocationStrategy;
import com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.biz.BusyDlgBean;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.WorkbenchFragmentVM;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.feedback.utils.UploadLog;
import com.elmelix.unite.messagemodule.bean.PushContentBean;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;
import com.elmelix.utils.GsonUtils;

import org.json.JSONObject;

public class XiaoGeServiceMessageInterceptor implements PushMessageInterceptor {

    @Override
    public boolean onInterceptMessage(PushBean pushBean) {
        PushLogUtils.d("[消息推送] [xiaogeServiceMessageInterceptor] [onInterceptMessage]");
        if (pushBean == null || TextUtils.isEmpty(pushBean.source)) {
            return false;
        }

        PushContentBean pushContentBean = null;
        try {
            pushContentBean = GsonUtils.json2Bean(pushBean.content, PushContentBean.class);
        } catch (Exception e) {
        }
        // This check covers both a swallowed parse exception and content that maps to null; in
        // either case the message is not intercepted.
        if (pushContentBean == null) {
            return false;
        }

        //收到小个短视频上传通知
        if (sdsVideoMessageIntercept(pushContentBean)) return true;

        //用户消息通知，不拦截
        if (sdsUserNeswMessageIntercept(pushContentBean)) return false;

        // Every handler from here on reads pushContent, either by parsing it as JSON or by
        // searching it, so an empty pushContent lets the message through untouched.
        if (TextUtils.isEmpty(pushContentBean.pushContent)) {
            return false;
        }

        //忙碌状态推送(内部拦截，不进入消息中心)
        if (sdsBusyStateMessageIntercept(pushContentBean)) return true;

        //上班审批结果推送(记录到消息中心)
        if (sdsWorkStateMessageIntercept(pushBean, pushContentBean)) return true;

        //上传日志通知及PD消息推送
        if (pdMessageIntercept(pushBean, pushContentBean)) return true;

        //服务点位置推送
        if (SdsLocationStrategy.sdsLocationMessageIntercept(pushBean, pushContentBean)) return true;

        //弹窗通知消息
        if (dialogMessageIntercept(pushBean, pushContentBean)) return true;

        //异常件数据展示
        if (awsmTaskIntercept(pushBean, pushContentBean)) return true;

        return false;
    }

    /**
     * Type 3014 posts true to the short-video LiveData and consumes the message; postValue allows
     * this to run off the main thread.
     */
    public boolean sdsVideoMessageIntercept(PushContentBean pushContentBean) {
        try {
            if ("3014".equals(pushContentBean.pushMessageType)) {
                //收到小个短视频上传通知
                PushLogUtils.d("###onInterceptMessage[xiaogeServiceMessageInterceptor], 3014 handle upload log.");
                WorkbenchFragmentVM.workShortVedioNotification.postValue(true);
                return true;
            }
        } catch (Exception e) {
            PushLogUtils.d("[xiaoGeService数据解析失败]");
        }
        return false;
    }

    /**
     * For 3003 the user-news LiveData is notified, but every path returns false, so a 3003 message
     * is not consumed here and still runs through the rest of the chain.
     */
    public boolean sdsUserNeswMessageIntercept(PushContentBean pushContentBean){
        try {
            if ("3003".equals(pushContentBean.pushMessageType)) {
                //通知用户消息更新
                PushLogUtils.d("###onInterceptMessage[xiaogeServiceMessageInterceptor], 3003 handle upload log.");
                WorkbenchFragmentVM.userNewsNotification.postValue(true);

                return false;
            }
        } catch (Exception e) {
            PushLogUtils.d("[xiaoGeService数据解析失败]");
        }
        return false;
    }

    /**
     * Claims pushes whose customDesc is exactly "sds_courier_busy". The title comes from the top
     * level, while trace_id and busy_status come from payload, which is parsed as a second JSON
     * object. The resulting BusyDlgBean of type 0 goes to HomeViewModel.showBusyDlg. A payload
     * that is not valid JSON throws and is logged, and the message is not claimed.
     */
    public boolean sdsBusyStateMessageIntercept(PushContentBean pushContentBean) {
        try {
            if (pushContentBean == null || StringUtil.isEmpty(pushContentBean.pushContent)) {
                return false;
            }
            JSONObject jsonResult = new JSONObject(pushContentBean.pushContent);
            String customStr = jsonResult.optString("customDesc");

            if ("sds_courier_busy".equals(customStr)) {
                String title = jsonResult.optString("title");
                String payload = jsonResult.optString("payload");
                JSONObject payloadObj = new JSONObject(payload);
                String tranceId = payloadObj.optString("trace_id");
                // optInt gives 0 when busy_status is missing or not numeric.
                int busy_status = payloadObj.optInt("busy_status");
                DigitalplatformLogUtils.d("[BusyStatusLog]收到忙碌推送 ：" + pushContentBean.toString());
                //显示忙碌dialog
                BusyDlgBean busyDlgBean = new BusyDlgBean();
                busyDlgBean.title = title;
                busyDlgBean.tranceId = tranceId;
                busyDlgBean.type = 0;
                busyDlgBean.busyState = busy_status;

                HomeViewModel.showBusyDlg.postValue(busyDlgBean);

                return true;
            }
        } catch (Exception e) {
            PushLogUtils.d("[xiaoGeService sdsBusyStateMessageIntercept 数据解析失败]");
        }
        return false;
    }

    /**
     * Matches any customDesc that contains "sds_courier_work_state", so suffixed variants match
     * too. It stores a MainSystemMessageBean through MainSystemMessageDaoWrapper and a matching
     * SubSystemMessageBean in the Room sub-message table, both carrying the push's messageId, time
     * and raw content.
     */
    public boolean sdsWorkStateMessageIntercept(PushBean pushBean, PushContentBean pushContentBean) {
        try {
            if (pushContentBean == null || StringUtil.isEmpty(pushContentBean.pushContent)) {
                return false;
            }
            JSONObject jsonResult = new JSONObject(pushContentBean.pushContent);
            String customStr = jsonResult.optString("customDesc");

            if (!TextUtils.isEmpty(customStr) && customStr.contains("sds_courier_work_state")) {
                String title = jsonResult.optString("title");

                MainSystemMessageBean bean = new MainSystemMessageBean();
                bean.setEmpNum(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
                bean.setMessageId(String.valueOf(pushBean.messageId));
                bean.setMessageTime(pushBean.createTime);
                bean.setTitle(title);
                bean.setPushSystemMessageType(MainSystemMessageBean.PushType.TYPE_WORK_STATE);
                String msg = AppContext.getAppContext().getString(R.string.notify_work_state_ing);
                // Example: "sds_courier_work_state_2" selects the approved text and "_3" the
                // rejected text, and both also call WorkScheduleManager.onStateChange. "_1" or any
                // other value keeps the in-progress text and does not notify the schedule manager.
                switch (customStr) {
                    case "sds_courier_work_state_2":
                        msg = AppContext.getAppContext().getString(R.string.notify_work_state_ok);
                        WorkScheduleManager.getInstance().onStateChange();
                        break;
                    case "sds_courier_work_state_3":
                        msg = AppContext.getAppContext().getString(R.string.notify_work_state_no);
                        WorkScheduleManager.getInstance().onStateChange();
                        break;
                    case "sds_courier_work_state_1":
                    default:
                        msg = AppContext.getAppContext().getString(R.string.notify_work_state_ing);
                        break;
                }
                bean.setDescription(msg);
                bean.setSource(pushBean.source);
                bean.setPushBean(pushBean.content);
                bean.setReadStatus(0);//一条新消息
                MainSystemMessageDaoWrapper.setPdMessage(bean);
                //第一层级数据库写入
                SubSystemMessageBean subSystemSubBean = new SubSystemMessageBean();
                subSystemSubBean.setEmpNum(bean.getEmpNum());
                subSystemSubBean.setMessageId(bean.getMessageId());
                subSystemSubBean.setMessageTime(bean.getMessageTime());
                subSystemSubBean.setPushSystemMessageType(bean.getPushSystemMessageType());
                subSystemSubBean.setExtras(bean.getDescription());
                subSystemSubBean.setPushBean(bean.getPushBean());

                LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao().updateOrInsert(subSystemSubBean);
                DigitalplatformLogUtils.d("[BusyStatusLog]收到上班审批结果通知 ：" + pushContentBean.toString());
                return true;
            }

        } catch (Exception e) {
            PushLogUtils.d("[xiaoGeService数据解析失败]");
        }
        return false;
    }

    /**
     * Type 3013 passes the raw pushContent to UploadLog.uploadLogAsyncNew. Otherwise, content
     * containing the fragment \"pluginId\":\"plugin_pd\" with literal backslashes is forwarded to
     * React Native as PD, so the match only finds a pluginId nested inside a JSON string value. A
     * null pushMessageType throws here, is logged, and returns false.
     */
    private boolean pdMessageIntercept(PushBean pushBean, PushContentBean pushContentBean) {
        try {
            if (pushContentBean.pushMessageType.equals("3013")) {
                //收到上传日志通知，上传日志
                PushLogUtils.d("###onInterceptMessage[xiaogeServiceMessageInterceptor], handle upload log.");
                UploadLog.uploadLogAsyncNew(pushContentBean.pushContent);
                return true;
            } else if (pushContentBean.pushContent.contains("\\\"pluginId\\\":\\\"plugin_pd\\\"")) {
                sendThirdSystemMessage(pushBean, "PD", "PUSH_SYS_MSG_EIMI_KEY");
                return true;
            }
        } catch (Exception e) {
            PushLogUtils.d("####SignPay: xiaogeServiceMessageInterceptor fail e: " + e.getMessage());
        }
        return false;
    }

    /**
     * Handles sources awsmTask or icsm (case-insensitive) only when the content's serviceId names
     * one of the same two values and customDesc is JSON with showType "2" and an isProceed key.
     * The task record is upserted in every such case. Only isProceed "1" consumes the message; any
     * other value returns false so the message continues.
     */
    private boolean awsmTaskIntercept(PushBean pushBean, PushContentBean pushContentBean) {
        try {
            if (!"awsmTask".equalsIgnoreCase(pushBean.source) && ! "icsm".equalsIgnoreCase(pushBean.source)) {
                return false;
            }

            //拦截异常件数据展示的消息
            JSONObject jsonResult = new JSONObject(pushContentBean.pushContent);

            if (!jsonResult.has("serviceId")) {
                return false;
            }
            String serviceId = jsonResult.optString("serviceId");
            if (!"awsmTask".equalsIgnoreCase(serviceId) && ! "icsm".equalsIgnoreCase(serviceId)) {
                return false;
            }

            String customDesc = jsonResult.optString("customDesc");
            if (TextUtils.isEmpty(customDesc)) {
                return false;
            }
            // customDesc arrives as a string that holds JSON, so it is parsed a second time.
            JSONObject customDescJsonObj = new JSONObject(customDesc);
            if (!customDescJsonObj.has("showType")) {
                return false;
            }
            if (!"2".equals(customDescJsonObj.optString("showType"))) {
                return false;
            }
            if (!customDescJsonObj.has("isProceed")) {
                return false;
            }

            AwsmTaskBean awsmTaskBean = new AwsmTaskBean();
            // optLong gives 0 when createTime is missing or not numeric.
            awsmTaskBean.createTime = customDescJsonObj.optLong("createTime");
            awsmTaskBean.taskId = customDescJsonObj.optString("taskId");
            awsmTaskBean.isProceed = customDescJsonObj.optString("isProceed");
            awsmTaskBean.showType = customDescJsonObj.optString("showType");
            awsmTaskBean.empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
            awsmTaskBean.serviceId = serviceId;
            MicroServiceDbHelper.getInstance().getRoomDB().getAwsmTaskDao().updateOrInsert(awsmTaskBean);

            if ("1".equals(awsmTaskBean.isProceed)) {
                //已处理，需要更新数据库，无需服务展示
                return true;
            }
        } catch (Exception e) {
            PushLogUtils.d("[拦截异常件数量展示的消息-异常] [exception = %s]", e.getMessage());
        }
        return false;

    }

    /**
     * Only type 3000 with serviceId "ESS" and a customDesc object that has dialogType becomes a
     * dialog. The whole customDesc JSON, not just the known keys, is passed to showDialog.
     */
    private boolean dialogMessageIntercept(PushBean pushBean, PushContentBean pushContentBean) {
        if (!"3000".equals(pushContentBean.pushMessageType)) {
            return false;
        }
        try {
            JSONObject pushContentJsonObj = new JSONObject(pushContentBean.pushContent);
            if (!pushContentJsonObj.has("serviceId")) {
                return false;
            }
            String serviceId = pushContentJsonObj.optString("serviceId");
            if (TextUtils.isEmpty(serviceId)) {
                return false;
            }

            if (!"ESS".equals(serviceId)) {
                return false;
            }

            if (!pushContentJsonObj.has("customDesc"))  {
                return false;
            }

            String customDescJson = pushContentJsonObj.optString("customDesc");
            JSONObject customDescObj =  new JSONObject(customDescJson);
            if (!customDescObj.has("dialogType"))  {
                return false;
            }

            showDialog(customDescObj.toString());
            return true;
        } catch (Exception e) {
            PushLogUtils.d("[弹窗通知消息解析失败] [exception = %s]", e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Serializes the whole PushBean to JSON under the key "pushBean" and emits it as eventName
     * through RCTDeviceEventEmitter. When there is no current React context nothing is sent and
     * nothing retries, yet the caller has already returned true for the message.
     */
    private void sendThirdSystemMessage(PushBean pushBean, String serviceId, String eventName) {
        PushLogUtils.d("PDMessageTest\n" +
                "NativeMsgHandle:::" +
                "sendThirdSystemMessage()\n" +
                "pushContent:::" + GsonUtils.bean2Json(pushBean)
        );
        WritableMap writableMap = new WritableNativeMap();
        writableMap.putString("pushBean", GsonUtils.bean2Json(pushBean)); //key：pushBean   value:pushBean转成的字符串

        //通知RN层
        ReactContext reactContext = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost()
                .getReactInstanceManager()
                .getCurrentReactContext();
        if (reactContext != null) {
            PushLogUtils.d("RCTDeviceEventEmitter before %s", writableMap.toHashMap().toString());
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, writableMap);
            PushLogUtils.d("RCTDeviceEventEmitter after %s", writableMap.toHashMap().toString());
        }
    }

    /**
     * Gson maps only matching keys onto DialogEntity. A dialog without createTime is logged and
     * dropped, and a parse failure is only logged, so neither case reaches DialogLiveDataStore.
     */
    private void showDialog(String json) {
        try {
            DialogEntity dialogEntity = GsonUtils.json2Bean(json, DialogEntity.class);
            if (TextUtils.isEmpty(dialogEntity.createTime)) {
                DigitalplatformLogUtils.d("[弹窗失败, createTime为空] [dialogJson = %s]", json);
                return;
            }
            // postValue allows posting from the push thread; if several values arrive before the
            // main thread dispatches, observers see only the latest one.
            DialogLiveDataStore.getStoreLiveData().postValue(dialogEntity);
        }  catch (Exception e) {
            DigitalplatformLogUtils.d("[弹窗数据解析失败] [Exception = %s, dialogJson = %s]", e.getLocalizedMessage(), json);
        }
    }
}
