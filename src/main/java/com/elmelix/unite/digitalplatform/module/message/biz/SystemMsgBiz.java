/*
 * Reads, converts, updates and deletes the current user's system-message rows in the local Room
 * database through SystemMessageDao. querySystemMsgs supplies a LiveData list filtered by username
 * and the FilterMessageUtils list. A caller can pass that list to queryFirstMessageBean, which
 * fetches a summary row and hands both to convertData to build the MessageCenterBean list for the
 * message center. The write methods go through LocalStoreHelper update or delete and return a
 * Single with the dao's integer result. updateMessageRead is the exception: it subscribes at once
 * and returns only the Disposable.
 */
package com.elmelix.unite.digitalplatform.module.message.biz;

import androidx.lifecycle.LiveData;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;
import com.elmelix.unite.digitalplatform.module.message.temp.MicroServiceNotificationBean;
import com.elmelix.unite.digitalplatform.module.message.temp.TransNotifyBean;
import com.elmelix.unite.digitalplatform.utils.FilterMessageUtils;
import com.elmelix.unite.messagemodule.bean.PushContentBean;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * 处理系统消息数据库相关操作的具体实现
 */
public class SystemMsgBiz {

    /**
     * 获取系统消息列表
     */
    public static LiveData<List<SystemMessageBean>> querySystemMsgs() {
        // Both the username and the filter list are read when this is called, so the returned
        // LiveData stays bound to the user who was current at that moment.
        return getSystemMessageDao().queryMsgsWithFilterAndIn(UserInfoManager.getInstance().getUsername(), FilterMessageUtils.getFilterMessageList());
    }

    /**
     * 获取系统消息首条显示数据 并将其转换
     */
    public static Single<List<MessageCenterBean>> queryFirstMessageBean(List<SystemMessageBean> systemMessageBeans) {
        // The caller's list is captured by the anonymous Function and converted only when the
        // dao's Single emits its row. The mapping runs on whatever thread that Single emits on.
        return getSystemMessageDao().queryFirstMessageBean(UserInfoManager.getInstance().getUsername(), FilterMessageUtils.getFilterMessageList())
                .map(new Function<SystemMessageBean, List<MessageCenterBean>>() {
                    @Override
                    public List<MessageCenterBean> apply(SystemMessageBean systemMessageBean) throws Exception {
                        // Any exception thrown by convertData, such as one from malformed JSON,
                        // surfaces as an error of the returned Single.
                        return convertData(systemMessageBeans, systemMessageBean);
                    }
                });
    }

    /**
     * 数据转换
     */
    public static List<MessageCenterBean> convertData(List<SystemMessageBean> value, SystemMessageBean systemMessageBean) throws Exception {
        // Builds one entry per listed row, then puts a summary entry for systemMessageBean at the
        // front, then sorts everything newest first. A null or empty value list together with a
        // null systemMessageBean yields an empty list.
        List<MessageCenterBean> messageCenterBeanList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(value)) {
            for (SystemMessageBean systemMessageBean1 : value) {
                // 过滤_第三方_消息
                if (systemMessageBean1.pushMessageType.equals("3000") || systemMessageBean1.pushMessageType.equals("3003") || systemMessageBean1.pushMessageType.equals("3001")) {
                    // Types 3000 and 3001 are the ones ThirdAppMsgBiz loads, and 3003 is the one
                    // UserNewsBiz queries, so they are kept out of this list.
                    continue;
                }
                MessageCenterBean messageCenterBean = new MessageCenterBean();
                String title = systemMessageBean1.getTitle();
                String desc = systemMessageBean1.getDescription();
                // msgType 0 stores a JSON wrapper in content. Its inner pushMessageType picks how
                // the title and description are rebuilt, and inner types not listed, like empty
                // content or a missing inner type, keep the stored title and description.
                if (systemMessageBean1.msgType == 0) {
                    PushContentBean pushData = GsonUtils.json2Bean(systemMessageBean1.content, PushContentBean.class);
                    String msgType = pushData == null || pushData.pushMessageType == null ? "" : pushData.pushMessageType;
                    String pushContent = pushData == null ? null : pushData.pushContent;
                    switch (msgType) {
                        case "0"://任务转派
                            TransNotifyBean mTransNotifyBean = GsonUtils.json2Bean(pushContent, TransNotifyBean.class);
                            String mTransferHint;
                            String taskNum;
                            // Task type "P" selects the alternate hint resource. Every other type,
                            // including null, uses the default one.
                            if ("P".equals(mTransNotifyBean.getTaskType())) {
                                mTransferHint = ResUtil.getString(R.string.uc_transfer_hint1);
                            } else {
                                mTransferHint = ResUtil.getString(R.string.uc_transfer_hint);
                            }
                            // Only counts above 1 are shown as digits. For example, a count of 3
                            // gives "3", while 1 or 0 gives the fixed word instead.
                            if (mTransNotifyBean.getTaskNum() > 1) {
                                taskNum = String.valueOf(mTransNotifyBean.getTaskNum());
                            } else {
                                taskNum = "一";
                            }
                            // The hint is a format string that takes the user number and then the
                            // count. The user name is placed in front of the formatted text.
                            desc = mTransNotifyBean.getUserName() + String.format(mTransferHint, mTransNotifyBean.getUserNo(), taskNum);
                            break;
                        case "205"://运单号重复
                            // org.json throws on malformed pushContent, and because convertData
                            // declares Exception, this ends the whole conversion instead of
                            // skipping the row. optString returns an empty string when the waybill
                            // key is missing.
                            JSONObject waybillJson = new JSONObject(pushContent);
                            String billNo = waybillJson.optString("waybill");
                            desc = AppContext.getAppContext().getString(R.string.user_center_waybillno_repeat, billNo);
                            title = AppContext.getAppContext().getString(R.string.user_center_waybillno_repeat_title);
                            break;
                        case "1004"://微服务系统消息体
                            MicroServiceNotificationBean microServiceNotificationBean = GsonUtils.json2Bean(pushContent, MicroServiceNotificationBean.class);
                            // Each link in the text that matches the file-download pattern is
                            // replaced by a fixed placeholder. The 1003 branch below keeps the
                            // text unchanged.
                            desc = microServiceNotificationBean.getTxt().replaceAll("http://.+/hrss/file/sysFile/download\\.ht\\?fileId=\\d+", "【图片】");
                            break;
                        case "1003":// 微服务系统消息体
                            microServiceNotificationBean = GsonUtils.json2Bean(pushContent, MicroServiceNotificationBean.class);
                            desc = microServiceNotificationBean.getTxt();
                            break;
                        case "1006":// 绑定通知
                            // Missing empNum or fullName keys become empty strings. The format
                            // resource receives the full name first, then the employee number.
                            JSONObject fengxiaodiJson = new JSONObject(pushContent);
                            String empNum = fengxiaodiJson.optString("empNum");
                            String fullName = fengxiaodiJson.optString("fullName");
                            desc = AppContext.getAppContext().getString(R.string.user_center_bind_fengxiaodi_content, fullName, empNum);
                            break;
                        default:
                            break;
                    }
                } else {
                    // For rows whose msgType is not 0, the stored title is kept and every line
                    // break in the description becomes two spaces.
                    desc = systemMessageBean1.description.replace("\n", "  ");
                }
                messageCenterBean.setTitle(title);
                messageCenterBean.setDesc(desc);
                messageCenterBean.setContent(systemMessageBean1.getContent());
                messageCenterBean.setType(systemMessageBean1.getPushMessageType());
                messageCenterBean.setTime(systemMessageBean1.getReceiveTime());
                // A row counts as read only when readStatus is exactly 1; any other value shows as
                // unread. The id is getMessageId_taskId_username as stored.
                messageCenterBean.setRead(systemMessageBean1.getReadStatus() == 1);
                messageCenterBean.setSubType(systemMessageBean1.getMsgType());
                messageCenterBean.setId(systemMessageBean1.getMessageId_taskId_username());
                //PushContent
                PushContentBean pushContentBean = GsonUtils.json2Bean(systemMessageBean1.getContent(), PushContentBean.class);
                // Content is parsed again here for every row, whatever its msgType. pushContent is
                // null whenever that parse returns null.
                messageCenterBean.setPushContent(pushContentBean == null ? null : pushContentBean.pushContent);
                messageCenterBeanList.add(messageCenterBean);
            }
        }
        // The summary row becomes a fixed-title entry of type "systemMessage" placed first. Its
        // description is used as stored, without the msgType 0 rebuilding applied above.
        if (systemMessageBean != null) {
            MessageCenterBean messageCenterBean = new MessageCenterBean();
            messageCenterBean.setTitle(ResUtil.getString(R.string.courierm_message_sys_title));
            messageCenterBean.setDesc(systemMessageBean.getDescription());
            messageCenterBean.setContent(systemMessageBean.getContent());
            messageCenterBean.setType("systemMessage");
            messageCenterBean.setTime(systemMessageBean.getReceiveTime());
            messageCenterBean.setRead(systemMessageBean.getReadStatus() == 1);
            messageCenterBean.setSubType(systemMessageBean.getMsgType());
            messageCenterBean.setId(systemMessageBean.getMessageId_taskId_username());
            messageCenterBeanList.add(0, messageCenterBean);
        }
        if (!CollectionUtils.isEmpty(messageCenterBeanList)) {
            // Orders entries by time, descending; for example, times 5, 9 and 7 become 9, 7, 5.
            // Collections.sort is stable, so entries with equal times keep their insertion order,
            // which leaves the summary entry ahead of rows that share its timestamp.
            Collections.sort(messageCenterBeanList, new Comparator<MessageCenterBean>() {
                @Override
                public int compare(MessageCenterBean o1, MessageCenterBean o2) {
                    if (o2.getTime() > o1.getTime()) return 1;
                    else if (o2.getTime() < o1.getTime()) return -1;
                    else return 0;
                }
            });
        }
        return messageCenterBeanList;
    }

    /**
     * 按用户名和主键查询系统消息
     */
    public static Single<SystemMessageBean> getSysMsgById(String username, String id) {
        // Takes the username from the caller instead of UserInfoManager.
        return getSystemMessageDao().querySysMsgByUsernameAndId(username, id);
    }

    /**
     * 获取数据库操作dao
     */
    private static SystemMessageDao getSystemMessageDao() {
        // The dao is looked up on every call rather than cached, so it follows whatever Room
        // database LocalStoreHelper holds at that moment.
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao();
    }

    //只更新消息列表中的系统消息
    public static Single<Integer> updateSysMsgByUsername() {
        // The cast requires that the helper handed to the lambda is a LocalStoreHelper. The update
        // uses the same user and filter list that querySystemMsgs reads.
        return LocalStoreHelper.getInstance().update((IDbHelper.UpdateSql<Integer>) iDbHelper -> {
            LocalStoreHelper helper = (LocalStoreHelper) iDbHelper;
            return helper.getRoomDB().getSystemMessageDao().
                    updateSysMsgByUsername(UserInfoManager.getInstance().getUsername(), FilterMessageUtils.getFilterMessageList());
        });
    }

    //更新某条消息为已读状态
    public static Single<Integer> updateAppMsgByUsernameAndId(final String username, final String msgId) {
        return LocalStoreHelper.getInstance().update((IDbHelper.UpdateSql<Integer>) iDbHelper -> {
            LocalStoreHelper helper = (LocalStoreHelper) iDbHelper;
            return helper.getRoomDB().getSystemMessageDao().updateAppMsgByUsernameAndId(username, msgId);
        });
    }

    //删除单条消息
    public static Single<Integer> deleteMsgByUsernameAndId(String msgId) {
        return LocalStoreHelper.getInstance().delete(new IDbHelper.DeleteSql<Integer>() {
            @Override
            public Integer delete(IDbHelper helper) {
                // The username comes from the courier user info, while the list queries use
                // UserInfoManager.getUsername().
                return ((LocalStoreHelper) helper).getRoomDB().getSystemMessageDao().deleteMsgByUsernameAndMsgId(UserInfoManager.getInstance().getCourierUserInfo().getUsername(), msgId);
            }
        });
    }

    /**
     * Subscribes immediately on the shared single schedulers and passes no callbacks, so the
     * resulting count is dropped. The returned Disposable lets the caller cancel the write.
     */
    public static Disposable updateMessageRead(SystemMessageBean sysMsgBean) {
        return LocalStoreHelper.getInstance().update(new IDbHelper.UpdateSql<Integer>() {
            @Override
            public Integer update(IDbHelper helper) {
                // updateItem writes the bean as given, so every field the caller changed on it is
                // saved together.
                return ((LocalStoreHelper) helper).getRoomDB().getSystemMessageDao().updateItem(sysMsgBean);
            }
        }).compose(SchedulerHelper.applySingleSchedulers()).subscribe();
    }
}
