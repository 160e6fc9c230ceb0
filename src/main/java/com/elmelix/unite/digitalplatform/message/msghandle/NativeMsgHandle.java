/*
 * Routes one incoming push message. It parses the message's JSON content into a PushBean and then
 * stores it as a system message record, shows a status bar notification, and forwards it by
 * pushMessageType to local managers and to components reached through ComponentRouterHelper.
 * handle is the entry point: msgType 0 runs handleTransferPush and then dispatchPlatformMessage,
 * while any other msgType is recorded and shown through dispatchNotification. dispatchNotification
 * checks the system message table for a key built from message, task and user ids, and inserts
 * through getDao before deciding whether to notify. Types are recognised both by substring checks
 * on the raw JSON and by parsed fields, so both must agree for platform dispatch.
 */
package com.elmelix.unite.digitalplatform.message.msghandle;

import android.content.Context;
import android.text.TextUtils;

import com.sf.db.push.PushBean;
import com.sf.db.push.PushMsgBean;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.next.opsconfig.OpsConfigManager;
import com.elmelix.next.opsconfig.past.OPSConfigUtil;
import com.elmelix.route.ComponentRouterHelper;
import com.elmelix.thirdtaskplatform.bean.PlatformPushBean;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.NotificationUtils;
import com.elmelix.unite.feedback.utils.UploadLog;
import com.elmelix.unite.messagemodule.bean.PushContentBean;
import com.elmelix.unite.messagemodule.cor.MessagerHandle;
import com.elmelix.unite.messagemodule.utils.MessageUtil;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;
import com.elmelix.unite.updatemodule.AppUpdater;
import com.elmelix.unite.updatemodule.announcement.AnnouncementRepo;
import com.elmelix.unite.updatemodule.banner.BannerPushManager;
import com.elmelix.utils.GsonUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under the name passed to MessagerHandle and declares no fields, so each call works
 * only from its arguments and the local database.
 */
public class NativeMsgHandle extends MessagerHandle {
    public NativeMsgHandle() {
        super("Native_Message");
    }

    @Override
    public boolean handle(Context mContext, PushMsgBean pushMsgBean) {
        PushLogUtils.d("消息推送:pushEvent:" + pushMsgBean.toString());
        // The message content is itself the JSON of a PushBean; when parsing yields null, handling
        // ends at once with true.
        PushBean pushBean = GsonUtils.json2Bean(pushMsgBean.getContent(), PushBean.class);
        if (null == pushBean) {
            PushLogUtils.e(" CourierPushRecManager handleIntent push msg is null , plz check ! ");
            return true;
        }
        PushLogUtils.d(" FXG PUSH CourierPushRecManager handleIntent push msg = " + pushMsgBean.toString());
        // openType 4 returns false before any chain, storage or dispatch work.
        if (pushBean.openType == 4) {
            return false;
        }
        // PushMsgChain gets the first chance, and if it claims the bean nothing below runs.
        if (PushMsgChain.chain(pushBean)) {
            return true;
        }
        //通知栏消息处理
        if (pushBean.msgType == 0) {
            //对单子消息进行处理和广播
            handleTransferPush(mContext, pushBean);
            PushLogUtils.d(" pushBean.msgType == 0");
            // Task transfer decline, accept and timeout pushes return false after the transfer
            // handling above, so they skip platform dispatch.
            if (CheckTaskTranformAndPlay(pushBean.content)) {
                return false;
            }
            // For other msgType 0 pushes, the result is whether the content was a recognised
            // platform message.
            return dispatchPlatformMessage(mContext, pushBean);
        } else {
            PushLogUtils.d("pushBean.msgType != 0");
            // Non-zero msgType is recorded and shown, subject to isHandlePush and the duplicate
            // check, and handle returns true whatever dispatch yields.
            dispatchNotification(mContext, pushBean, true);
            // 3001 is the only platform type that is also dispatched on this path.
            if (is3001PushMessageType(pushBean)) {
                dispatchPlatformMessage(mContext, pushBean);
            }
            return true;
        }
    }

    private boolean is3001PushMessageType(PushBean pushBean) {
        String content = pushBean.content;
        if (TextUtils.isEmpty(pushBean.content)) {
            return false;
        }
        // Literal match on compact JSON: "pushMessageType":"3001" matches, but a space after the
        // colon or an unquoted number would not, and the closing quote keeps "30017" from
        // matching.
        return content.contains("\"pushMessageType\":\"3001\"");
    }

    private boolean CheckTaskTranformAndPlay(String pushContext) {
        if (StringUtils.isEmpty(pushContext)) {
            return false;
        }
        PushContentBean pushContentBean = str2PushContentBean(pushContext);
        // A null bean, from empty or unparseable content, counts as no transfer push.
        return pushContentBean != null &&
                (pushContentBean.isDeclineTaskTransferPush()
                        || pushContentBean.isAcceptTaskTransferPush()
                        || pushContentBean.isTaskTransferOutTimePush());
    }

    private PushContentBean str2PushContentBean(String pushContext) {
        if (TextUtils.isEmpty(pushContext)) {
            return null;
        }
        PushContentBean bean = null;
        // Parse errors are logged and null is returned, so callers only need a null check.
        try {
            bean = GsonUtils.json2Bean(pushContext, PushContentBean.class);
        } catch (Exception e) {
            PushLogUtils.e(e);
        }
        return bean;
    }
    /*[*******]消息处理相关*********************************/

    private boolean isPlatformMessage(PushBean pushBean) {
        String content = pushBean.content;
        // Types are matched as raw quoted substrings, so the type must be a JSON string. 3000,
        // 3001, 3002, 3003, 3006 and 3007 have no case of their own below and take the default
        // route.
        return !TextUtils.isEmpty(content) && (content.contains("\"pushMessageType\":\"3000\"") ||
                content.contains("\"pushMessageType\":\"2000\"") ||
                content.contains("\"pushMessageType\":\"3001\"") ||
                content.contains("\"pushMessageType\":\"3002\"") ||
                content.contains("\"pushMessageType\":\"3003\"") ||
                content.contains("\"pushMessageType\":\"3005\"") ||
                content.contains("\"pushMessageType\":\"3006\"") ||
                content.contains("\"pushMessageType\":\"3007\"") ||
                content.contains("\"pushMessageType\":\"30017\"") ||
                content.contains("\"pushMessageType\":\"3008\"") ||
                content.contains("\"pushMessageType\":\"3009\"") ||
                content.contains("\"pushMessageType\":\"3011\""));
    }

    private boolean dispatchPlatformMessage(Context context, PushBean pushBean) {
        boolean isPlatformMessage = isPlatformMessage(pushBean);
        // Both the substring check and a successful parse with a type are required; content that
        // passes the substring test but fails to parse returns false.
        PlatformPushBean platformPushContent = GsonUtils.json2Bean(pushBean.content, PlatformPushBean.class);
        String pushMessageType = platformPushContent == null ? null : platformPushContent.pushMessageType;
        if (isPlatformMessage && pushMessageType != null) {//是平台消息
            switch (pushMessageType) {
                case "3011":
                    try {
                        // pushContent is a JSON string carrying msgId and msgTime; missing keys
                        // give "" and 0, and a malformed string skips the update silently.
                        String msgId = new JSONObject(platformPushContent.pushContent).optString("msgId");
                        long msgTime = new JSONObject(platformPushContent.pushContent).optLong("msgTime");
                        LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().updateUrgentAnnountStatusByMsgId(msgTime, msgId);
                    } catch (JSONException ignore) {
                    }
                    break;
                case "3009":
                    // 3009 passes the whole outer content, not pushContent, to OpsConfigManager.
                    OpsConfigManager.getInstance().getOpsConfig(pushBean.content);
                    break;
                case "2000":
                    AppUpdater.startAppUpdaterService(AppUpdater.LOAD_THIRD_APP);
                    break;
                case "3005"://banner
                    BannerPushManager.getInstance().handlePushEvent(platformPushContent.pushContent);
                    break;
                case "3008":// 公告
                    // For 3008 the PushBean description picks the action: a delayed config reload,
                    // a log upload, or otherwise merging the content as an announcement.
                    if ("opsMsgOfSpecialUpdateConfig".equals(pushBean.description)) {
                        OPSConfigUtil.asyncLoadConfigForDelay();
                    } else if ("logUpload".equals(pushBean.description)) {
                        DigitalplatformLogUtils.d("Upload log!");
                        // The log upload takes its payload from the parsed announcement's content
                        // and is skipped when parsing gives null.
                        AnnounceDetailBean announceDetailBean = AnnouncementRepo.analysisAnnoucement(platformPushContent.pushContent);
                        if (announceDetailBean != null) {
                            DigitalplatformLogUtils.d("Upload log, data is valid!");
                            UploadLog.uploadLogAsync(announceDetailBean.content);
                        }
                    } else {
                        AnnouncementRepo.mergeAnnoucement(pushMessageType, platformPushContent.pushContent);
                    }
                    break;
                // 30017 has no local action but still reaches the digitalPlatformModule call
                // below.
                case "30017":
                    break;
                default:
                    // Types without their own case go to the thirdTaskPlatform component, with the
                    // type in ext1 and pushContent in ext2.
                    RouterBean thirdTaskBean = new RouterBean.Builder("handleMessage").setContext(context).build();
                    thirdTaskBean.setExt1(pushMessageType);
                    thirdTaskBean.setExt2(platformPushContent.pushContent);
                    ComponentRouterHelper.getInstance().call("thirdTaskPlatform", thirdTaskBean);
                    break;
            }

            // Runs for every recognised platform type after the switch, so default types reach
            // both components.
            RouterBean messageBean = new RouterBean.Builder("handleMessage").setContext(context).build();
            messageBean.setExt1(pushMessageType);
            messageBean.setExt2(platformPushContent.pushContent);
            ComponentRouterHelper.getInstance().call("digitalPlatformModule", messageBean);
            return true;
        }
        return false;
    }

    public void handleTransferPush(Context context, PushBean pushbean) {
        PushLogUtils.d("handleTransferPush");
        try {
            // Parse failures land in the catch at the end and are only logged.
            PushContentBean mPushData = GsonUtils.json2Bean(pushbean.content, PushContentBean.class);
            if (null != mPushData) {
                // Content without a type is stored only when both title and description are
                // present; nothing is shown in the status bar from this method.
                if (StringUtils.isEmpty(mPushData.pushMessageType)) {
                    if (!TextUtils.isEmpty(pushbean.title) && !TextUtils.isEmpty(pushbean.description))
                        dispatchNotification(context, pushbean, false);
                    return;
                }
                String pushMessageType = mPushData.pushMessageType;
                switch (pushMessageType) {
                    // Listed order-related types are stored without a visible notification, and
                    // other types are ignored here. Of these, 100, 101 and 103 are still rejected
                    // by isHandlePush unless the source is "NextApp".
                    case "0":
                    case "100":
                    case "101":
                    case "102":
                    case "103":
                    case "104":
                    case "903":
                    case "905":
                    case "601":
                    case "602":
                        PushLogUtils.d("收到订单相关推送广播 type = " + mPushData.pushMessageType);
                        dispatchNotification(context, pushbean, false);
                        break;
                    default:
                        break;
                }
            } else {
                // Same rule as for content without a type: both title and description are needed
                // to store anything.
                if (!TextUtils.isEmpty(pushbean.title) && !TextUtils.isEmpty(pushbean.description))
                    dispatchNotification(context, pushbean, false);
            }
        } catch (Exception e) {
            PushLogUtils.e(e);
        }
    }

    /**
     * 创建通知
     *
     * @param isShowNotify 是否在状态栏显示
     */
    private boolean dispatchNotification(Context context, PushBean pushBean, boolean isShowNotify) {
        PushLogUtils.d("dispatchNotification");
        // Captured as final for use inside the subscribe callback.
        final boolean isShowNotification = isShowNotify;
        // Filtered pushes return false at once; all others return true before the query finishes,
        // so the result says nothing about whether a row was inserted.
        if (!isHandlePush(pushBean)) {
            PushLogUtils.e("通知不处理----->");
            return false;
        }
        PushLogUtils.d("处理通知----->");
        final String userName = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        // Pushes from source "App" use messageId alone as the key; others join three ids with
        // underscores, so messageId 12, taskId 5 and userId 7 give "12_5_7". The query is also
        // scoped by the current user name.
        final String finalMessageId_taskId_username = "App".equals(pushBean.source) ? pushBean.messageId + "" : pushBean.messageId + "_" + pushBean.taskId + "_" + pushBean.userId;
        getDao().queryMessageByMessageId(userName, finalMessageId_taskId_username)
                .map(new Function<List<SystemMessageBean>, Long>() {
                    @Override
                    public Long apply(List<SystemMessageBean> systemMessageBeans) throws Exception {
                        long rowId = 0;
                        // Inserts only when this user has no row with this key, so a duplicate
                        // leaves rowId 0 and is not shown again.
                        if (systemMessageBeans == null || systemMessageBeans.isEmpty()) {
                            SystemMessageBean systemMessageBean = buildSystemMessage(pushBean, userName, finalMessageId_taskId_username);
                            if (null == systemMessageBean) {
                                // A null from buildSystemMessage means nothing to store, and 0
                                // suppresses the notification.
                                return 0L;
                            }
                            // insertItem's result feeds the check in accept; only a positive id
                            // leads to a notification.
                            rowId = getDao().insertItem(systemMessageBean);
                        }
                        return rowId;
                    }
                })
                .compose(SchedulerHelper.<Long>applySingleSchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Needs both a new row and the show flag; handleTransferPush passes false,
                        // so its pushes are stored only.
                        if (aLong > 0 && isShowNotification) {
                            NotificationUtils.showDefaultNotification(pushBean, context.getString(R.string.notify), context.getString(R.string.new_notify));
                        }
                    }
                });
        return true;
    }

    /**
     * 建立系统消息bean
     */
    private SystemMessageBean buildSystemMessage(PushBean pushBean, String username, String finalMessageId_taskId_username) {
        // Stays null if the content is absent or fails to parse, which later gives an empty
        // pushMessageType.
        PushContentBean pushContentBean = null;
        SystemMessageBean messageBean = new SystemMessageBean();
        messageBean.setTitle(pushBean.title);
        messageBean.setDescription(pushBean.description);
        try {
            pushContentBean = GsonUtils.json2Bean(pushBean.content, PushContentBean.class);
            // Fallback text is needed only when the push has neither title nor description; with
            // no content at all the message is dropped.
            if (TextUtils.isEmpty(pushBean.title) && TextUtils.isEmpty(pushBean.description)) {
                if (pushContentBean == null) {
                    return null;
                }
                if ("602".equals(pushContentBean.pushMessageType)) {
                    // For 602, the integer "type" in pushContent picks fixed text, with 17 and 18
                    // each setting their own title and description. Any other value, including a
                    // missing key read as 0, drops the message by returning null; other types keep
                    // the empty text.
                    int type = new JSONObject(pushContentBean.pushContent).optInt("type");
                    if (type == 17) {
                        messageBean.setTitle("特派通知");
                        messageBean.setDescription("紧急快件，请立即联系客户并上门派送");
                    } else if (type == 18) {
                        messageBean.setTitle("优派通知");
                        messageBean.setDescription("客户催派，请立即上门");
                    } else {
                        return null;
                    }
                }
            }
        } catch (Exception e) {
        }
        // An exception in the block above is swallowed, and the record is still built from
        // whatever was set before it.
        messageBean.setMessageId(pushBean.messageId);
        messageBean.setOpenType(pushBean.openType);
        messageBean.setPkgContent(pushBean.pkgContent);
        messageBean.setContent(pushBean.content);
        // Messages that MessageUtil flags as special are stored with type "-1" instead of their
        // own type.
        if (MessageUtil.isSpecialShowMessage(pushBean)) {
            messageBean.setPushMessageType("-1");
        } else {
            messageBean.setPushMessageType(pushContentBean == null ? "" : pushContentBean.pushMessageType);
        }
        messageBean.setMsgType(pushBean.msgType);

        messageBean.setCreateTime(pushBean.createTime);
        // Receive time is the local clock at build time, kept apart from the sender's createTime.
        messageBean.setReceiveTime(System.currentTimeMillis());
        messageBean.setUsername(username);
        // Same key used by the duplicate query, so later copies find this row.
        messageBean.setMessageId_taskId_username(finalMessageId_taskId_username);
        return messageBean;
    }

    /**
     * True for empty content, for source "NextApp", or when content holds none of the quoted types
     * 100, 101, 103, 105 and 106; for example a "101" push from any other source is neither stored
     * nor shown.
     */
    private boolean isHandlePush(PushBean bean) {
        String content = bean.content;
        return TextUtils.isEmpty(content) ||
                (!content.contains("\"pushMessageType\":\"100\"") &&
                        !content.contains("\"pushMessageType\":\"101\"") &&
                        !content.contains("\"pushMessageType\":\"103\"") &&
                        !content.contains("\"pushMessageType\":\"105\"") &&
                        !content.contains("\"pushMessageType\":\"106\""))||"NextApp".equals(bean.source);
    }


    /****公共-------------------------------------------*/
    private SystemMessageDao getDao() {
        // Fetched from the shared Room database singleton on every call; no reference is kept in
        // this class.
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao();
    }

}
