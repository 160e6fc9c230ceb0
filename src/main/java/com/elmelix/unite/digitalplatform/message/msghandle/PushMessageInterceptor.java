/*
 * Decides, for each incoming push message, whether it is consumed before the general message
 * module sees it: a true return stops further handling and false lets the next handler try. The
 * constants hold ready-made implementations that check the PushBean source, or JSON fields parsed
 * from its content such as server, source, pushMessageType and pushContent. Depending on the case,
 * a message shows a dialog or floating view, plays a beep, emits a React Native event, stores
 * local records with a notification, flags a token error, or lights a home-screen red dot. JSON or
 * parse failures are logged and treated as not intercepted. The implementations keep no state of
 * their own, and the order they run in is set by the caller that iterates them.
 */
package com.elmelix.unite.digitalplatform.message.msghandle;

import android.app.Activity;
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
import com.elmelix.basestore.tables.DialogPushBean;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.message.intercept.OperationPlatformInterceptor;
import com.elmelix.unite.digitalplatform.message.intercept.XiaoGeServiceMessageInterceptor;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.HomeItemObervable;
import com.elmelix.unite.digitalplatform.monitor.AppMonitor;
import com.elmelix.unite.digitalplatform.rim.module.ScanSoundModule;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.NotificationUtils;
import com.elmelix.unite.digitalplatform.utils.OperateFloatUtils;
import com.elmelix.unite.digitalplatform.utils.SignPayTipsUtils;
import com.elmelix.unite.messagemodule.bean.PushContentBean;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;
import com.elmelix.util.toast.TopActivityStorage;
import com.elmelix.utils.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields of an interface are implicitly public static final, so each implementation below is one
 * shared instance used for every message.
 */
public interface PushMessageInterceptor {

    /**
     * return true，表示消息被拦截，不需要走 messageModule 中处理；return false，则需要在messageModule中处理。
     */
    boolean onInterceptMessage(PushBean pushBean);

    /**
     * Handles messages whose content JSON carries server and source: type 604 becomes a tips
     * dialog, filterMsgType may turn the message into a beep, and messages from the two listed
     * sources on the three listed servers are forwarded to JavaScript.
     */
    PushMessageInterceptor pdPushMessageInterceptor = new PushMessageInterceptor() {
        @Override
        public boolean onInterceptMessage(PushBean pushBean) {
            PushLogUtils.d("[消息推送] [pdPushMessageInterceptor] [onInterceptMessage]");

            // Without content there is nothing to parse, so the message is left for later
            // interceptors rather than consumed.
            if (pushBean == null || TextUtils.isEmpty(pushBean.content)) {
                PushLogUtils.d("pdPushMessageInterceptor onInterceptMessage false1");
                return false;
            }

            try {
                // Malformed content throws JSONException, which is caught at the end and yields
                // false; optString returns an empty string for absent keys, so missing fields
                // reach the emptiness checks instead of throwing.
                JSONObject jsonObject = new JSONObject(pushBean.content);
                String server = jsonObject.optString("server");
                String source = jsonObject.optString("source");
                String pushMessageType = jsonObject.optString("pushMessageType");
                String pushContent = jsonObject.optString("pushContent");
                if (TextUtils.isEmpty(server) || TextUtils.isEmpty(source)) {
                    PushLogUtils.d("pdPushMessageInterceptor onInterceptMessage false2");
                    return false;
                }

                // This check runs before the source filter, so a 604 message from any source is
                // consumed here. Every "<br>" in pushContent is turned into a newline before it
                // becomes the dialog text shown over the top activity.
                if ("604".equals(pushMessageType)) {
                    pushContent = pushContent.replace("<br>", "\n");
                    TipsDialog tipsDialog = new TipsDialog.Builder(TopActivityStorage.getInstance().getTopActivity())
                            .setTitle(ResUtil.getString(R.string.courier_main_home_user_safety_title))
                            .setMessage(pushContent)
                            .setRightDescripter(ResUtil.getString(R.string.dialog_task_main_know))
                            .create();
                    tipsDialog.show();

                    PushLogUtils.d("pdPushMessageInterceptor onInterceptMessage 保诚快件拦截消费");

                    return true;
                }

                // Also runs before the source filter, so a matching 603 message is turned into a
                // sound whatever its source.
                if (filterMsgType(pushBean)) {
                    PushLogUtils.d("pdPushMessageInterceptor onInterceptMessage filterMsgType 声音播报拦截消费");
                    return true;
                }

                //一方的推送消息 走PD消息推送
                if ((!SystemMessageConfig.SOURCE_SGS_EXP_CORE.equals(source) && !SystemMessageConfig.SOURCE_CCS5.equals(source))) {
                    PushLogUtils.d("pdPushMessageInterceptor onInterceptMessage false4");
                    // return false 则继续执行 消息处理逻辑；
                    return false;
                }

                // A matching source with any server other than these three falls through to the
                // false return.
                switch (server) {
                    case SystemMessageConfig.SERVER_COMBIZ:
                    case SystemMessageConfig.SERVER_DELIVERY:
                    case SystemMessageConfig.SERVER_PICKUP:
                    {
                        PushLogUtils.d("pdPushMessageInterceptor onInterceptMessage true");
                        //一方平台系统消息通过JS事件下发
                        sendThirdSystemMessage(pushBean, "PD", "PUSH_SYS_MSG_EIMI_KEY");
                        return true;
                    }
                    default:
                        break;
                }

                PushLogUtils.d("pdPushMessageInterceptor onInterceptMessage false3");
                return false;
            } catch (JSONException e) {
                PushLogUtils.e(e);
                return false;
            }
        }

        //通缉码消息拦截并改为声音播报
        private boolean filterMsgType(PushBean pushBean) {
            try {
                JSONObject jsonObject = new JSONObject(pushBean.content);
                String pushMessageType = jsonObject.optString("pushMessageType");
                if ("603".equals(pushMessageType) && UserInfoManager.getInstance().getComplaintVisible()) {
                    String pushContentJson = jsonObject.optString("pushContent");
                    JSONObject pushContentObj = new JSONObject(pushContentJson);
                    String type = pushContentObj.optString("type");
                    PushLogUtils.d("pdPushMessageInterceptor onInterceptMessage filterMsgType 通缉码为 type = " + type);
                    if ("80".equals(type) || "81".equals(type) || "32".equals(type)
                            || "99".equals(type) || "98".equals(type) ||
                            "89".equals(type) || "88".equals(type) || "32001".equals(type)) {
                        // Plays the beep and vibration with the argument unchanged; no further
                        // notification is shown for the message.
                        ScanSoundModule.ScanSoundManager.getInstance().playBeepSoundAndVibrate(262144);
                        return true;
                    }
                }
            } catch (JSONException e) {
                PushLogUtils.d("pdPushMessageInterceptor onInterceptMessage filterMsgType error = " + e.getMessage());
            }

            return false;
        }

        // Serialises the whole PushBean into a single "pushBean" string and emits it under dcKey.
        // When no React context exists yet, nothing is sent, but the caller still reports the
        // message as consumed.
        private void sendThirdSystemMessage(PushBean pushBean, String pluginName, String dcKey) {
            PushLogUtils.d("PDMessageTest\nNativeMsgHandle:::sendThirdSystemMessage()\npushContent:::"
                    + GsonUtils.bean2Json(pushBean));
            WritableMap mWritableMap = new WritableNativeMap();
            mWritableMap.putString("pushBean", GsonUtils.bean2Json(pushBean));
            // The cast requires the application object to implement ReactApplication; otherwise a
            // ClassCastException is thrown.
            ReactApplication reactApplication = (ReactApplication) AppContext.getAppContext();
            ReactContext reactContext = reactApplication.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(dcKey, mWritableMap);
            }
        }
    };


    /**
     * Handles only messages whose source is SOURCE_ITIL_ITSM. It stores a main record and a
     * matching sub record for the current courier, shows a default notification and consumes the
     * message; every other source returns false.
     */
    PushMessageInterceptor fbPushMessageInterceptor = new PushMessageInterceptor() {
        @Override
        public boolean onInterceptMessage(PushBean pushBean) {
            PushLogUtils.d("[消息推送] [fbPushMessageInterceptor] [onInterceptMessage]");

            if (pushBean == null || TextUtils.isEmpty(pushBean.source)) {
                return false;
            }

            switch (pushBean.source) {
                case SystemMessageConfig.SOURCE_ITIL_ITSM:
                    MainSystemMessageBean mainBean = new MainSystemMessageBean();
                    // The employee number comes from the logged-in courier, so the record is filed
                    // under the current user; the messageId is stored as a string and the record
                    // starts unread with status 0.
                    mainBean.setEmpNum(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
                    mainBean.setMessageId(String.valueOf(pushBean.messageId));
                    mainBean.setMessageTime(pushBean.createTime);
                    mainBean.setPushSystemMessageType(MainSystemMessageBean.PushType.TYPE_FEEDBACK);
                    mainBean.setDescription(AppContext.getAppContext().getString(R.string.feedback_push_msg_content_default));
                    mainBean.setSource(pushBean.source);
                    mainBean.setPushBean(pushBean.content);
                    mainBean.setReadStatus(0);
                    MainSystemMessageDaoWrapper.setPdMessage(mainBean);

                    // The sub record copies key fields from the main record, so both share
                    // messageId, time, type and the raw content; the description is stored as
                    // extras.
                    SubSystemMessageBean subBean = new SubSystemMessageBean();
                    subBean.setEmpNum(mainBean.getEmpNum());
                    subBean.setMessageId(mainBean.getMessageId());
                    subBean.setMessageTime(mainBean.getMessageTime());
                    subBean.setPushSystemMessageType(mainBean.getPushSystemMessageType());
                    subBean.setExtras(mainBean.getDescription());
                    subBean.setPushBean(mainBean.getPushBean());

                    // If the content does not parse into a PushContentBean, the error is logged,
                    // fbUnReadType stays unset, and the record is still saved.
                    PushContentBean pushContentBean = null;
                    try {
                        pushContentBean =
                                GsonUtils.json2Bean(mainBean.getPushBean(),
                                        PushContentBean.class);
                    } catch (Exception

                            e) {
                        PushLogUtils.e(e);
                    }
                    if (null != pushContentBean) {
                        subBean.setFbUnReadType(pushContentBean.taskStatusCode);
                    }

                    LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao().updateOrInsert(subBean);
                    PushLogUtils.d("PDMessageTest\nMessageModule:::acceptMessage()\npushContent:::" + mainBean.toString());
                    NotificationUtils.showDefaultNotification(mainBean);
                    return true;

                default:
                    return false;
            }
        }
    };

    /**
     * Consumes every message whose pushMessageType equals KICK_EACH_OTHER, but flags a token error
     * only if the message is less than a minute old.
     */
    PushMessageInterceptor kickPushMessageInterceptor = new PushMessageInterceptor() {
        @Override
        public boolean onInterceptMessage(PushBean pushBean) {
            PushLogUtils.d("[消息推送] [kickPushMessageInterceptor] [onInterceptMessage]");
            if (pushBean == null || TextUtils.isEmpty(pushBean.content)) {
                PushLogUtils.d("onInterceptMessage return false");
                return false;
            }

            try {
                JSONObject jsonObject = new JSONObject(pushBean.content);
                String pushMessageType = jsonObject.optString("pushMessageType");
                if (SystemMessageConfig.KICK_EACH_OTHER.equals(pushMessageType)) {
                    String dateFormat = "yyyy-MM-dd HH:mm:ss";
                    // createTime is parsed with the given pattern. For example, a message created
                    // at 10:00:00 and received at 10:00:45 is 45 seconds old, which is under 60000
                    // ms, so the token error is set; received at 10:01:30 it is only logged.
                    long createDate = DateUtil.getLongTime(dateFormat, pushBean.createTime);
                    long nowDate = System.currentTimeMillis();
                    if (nowDate < createDate + 60 * 1000) {
                        PushLogUtils.d("互踢");
                        AppMonitor.setTokenError();
                    } else {
                        PushLogUtils.d("互踢失效:::pushBena = %s", pushBean.content);
                    }
                    return true;
                }

                return false;
            } catch (JSONException e) {
                PushLogUtils.e(e);
                return false;
            }
        }
    };

    FhdMessageInterceptor xiaoMiFengInterceptor = new FhdMessageInterceptor();

    PushMessageInterceptor xiaogeServiceMessageInterceptor = new XiaoGeServiceMessageInterceptor();

    PushMessageInterceptor operationPlatformInterceptor = new OperationPlatformInterceptor();

    /**
     * Acts only on source SOURCE_CCP with a non-empty pushContent and message type 3012.
     * pushContent is JSON whose customDesc field is itself a JSON string, from which type and
     * showType are read for the sign-pay tips. Any exception, from Gson or JSON parsing alike, is
     * logged and gives false.
     */
    PushMessageInterceptor lockPushMessageInterceptor = new PushMessageInterceptor() {
        @Override
        public boolean onInterceptMessage(PushBean pushBean) {
            PushLogUtils.d("[消息推送] [lockPushMessageInterceptor] [onInterceptMessage]");
            if (pushBean!=null&&!TextUtils.isEmpty(pushBean.source)) {
                if (SystemMessageConfig.SOURCE_CCP.equals(pushBean.source)) {
                    try {
                        PushContentBean pushContentBean = GsonUtils.json2Bean(pushBean.content, PushContentBean.class);
                        if (pushContentBean != null && !StringUtil.isEmpty(pushContentBean.pushContent)) {
                            String messageType = pushContentBean.pushMessageType;
                            PushLogUtils.e("####SignPay: messageType" + messageType);
                            if ("3012".equals(messageType)) {
                                String customStr = new JSONObject(pushContentBean.pushContent).optString("customDesc");
                                JSONObject customObj = new JSONObject(customStr);
                                String dialogType = customObj.optString("type");
                                String showType = customObj.optString("showType");
                                Activity activity = ActivityLifeManager.getInstance().currentActivity();
                                // With no current activity nothing can be shown, yet the message
                                // is still consumed so no other handler shows it.
                                if (activity == null) {
                                    return true;
                                }
                                // The result of the tips call decides whether the message counts
                                // as consumed.
                                return SignPayTipsUtils.showSignPayTips(activity, dialogType, pushBean.title, pushBean.description, messageType, showType);
                            }
                        }
                    } catch (Exception e) {
                        PushLogUtils.e("####SignPay:" + e);
                    }
                }
            }
            return false;
        }
    };

    /**
     * GSP推过来的指定类型消息，拦截
     */
    PushMessageInterceptor operateFloatMessageInterceptor = new PushMessageInterceptor() {
        // Same message type, 3012, as the sign-pay interceptor but for source SOURCE_GSP, so the
        // two never match the same message. Here the "content" field inside pushContent is parsed
        // as a DialogPushBean.
        @Override
        public boolean onInterceptMessage(PushBean pushBean) {
            PushLogUtils.d("[消息推送] [operateFloatMessageInterceptor] [onInterceptMessage]");
            if (pushBean != null && !TextUtils.isEmpty(pushBean.source)) {
                if (SystemMessageConfig.SOURCE_GSP.equals(pushBean.source)) {
                    try {
                        PushContentBean pushContentBean = GsonUtils.json2Bean(pushBean.content, PushContentBean.class);
                        if (pushContentBean != null && !StringUtil.isEmpty(pushContentBean.pushContent)) {
                            String messageType = pushContentBean.pushMessageType;
                            String operateMsg = new JSONObject(pushContentBean.pushContent).optString("content");
                            PushLogUtils.e("####Float: messageType" + messageType);

                            if ("3012".equals(messageType) && !StringUtil.isEmpty(operateMsg)) {
                                DialogPushBean dialogPushBean = GsonUtils.json2Bean(operateMsg, DialogPushBean.class);
                                // mainType 1 marks a floating operation view, which is shown on
                                // the current activity. Other values are stored instead of shown,
                                // and the message is consumed either way.
                                if (dialogPushBean != null && 1 == dialogPushBean.mainType) {
                                    //区分浮层运营弹窗：mainType=1
                                    Activity activity = ActivityLifeManager.getInstance().currentActivity();
                                    if (activity == null) {
                                        return true;
                                    }
                                    return OperateFloatUtils.showOpFloatView(activity, dialogPushBean);
                                } else {
                                    //非浮层运营弹窗消息落库
                                    OperateFloatUtils.insertPushDialogBean(dialogPushBean);
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        PushLogUtils.e("####Float:" + e);
                    }
                }
            }
            return false;
        }
    };

    /**
     * Lights the red dot of a default home item when both source and the serviceId inside
     * pushContent equal "awsmTask", ignoring case. It returns false in every case, so the message
     * is never consumed and continues to other handlers.
     */
    PushMessageInterceptor refreshRedBotInterceptor = pushBean -> {
        PushLogUtils.d("[消息推送] [refreshRedBotInterceptor] [onInterceptMessage]");
        if (pushBean != null && !TextUtils.isEmpty(pushBean.source)) {
            String content = pushBean.content;
            if (TextUtils.isEmpty(content)) return false;

            if ("awsmTask".equalsIgnoreCase(pushBean.source)){
                try {
                    String pushContent = new JSONObject(content).optString("pushContent");
                    String serviceId = new JSONObject(pushContent).optString("serviceId");
                    if ("awsmTask".equalsIgnoreCase(serviceId)) {
                        HomeItemObervable.HomeItemBean homeItemBean = new HomeItemObervable.HomeItemBean.Builder()
                                .redDotVisible(true)
                                .localDefaultServiceId("异常件_DefaultAppItem")
                                .build("异常件_DefaultAppItem");

                        // Posting to the shared observable lets whatever observes the home items
                        // update the dot without a direct reference to it.
                        HomeItemObervable.getInstance().postValue(homeItemBean);
                    }
                } catch (JSONException e) {
                    DigitalplatformLogUtils.e(e);
                }
            }
        }
        return false;
    };
}
