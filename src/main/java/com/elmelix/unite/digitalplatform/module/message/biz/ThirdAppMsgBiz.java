/*
 * Groups the current user's third-party app push messages, push types 3000, 3001 and 1001, by the
 * serviceId carried inside each row's JSON content. loadThirdAppMsgs provides the LiveData rows,
 * and convertData keeps one MessageCenterBean per serviceId. The update and delete methods take
 * such an entry and apply to every stored row whose serviceId equals its appType. Each row is
 * decoded twice: content into PushContentBean, then its pushContent into PlatformPushContent.
 */
package com.elmelix.unite.digitalplatform.module.message.biz;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;
import com.elmelix.unite.digitalplatform.module.message.temp.PlatformPushContent;
import com.elmelix.unite.digitalplatform.module.message.temp.PlatformStringUtlis;
import com.elmelix.unite.messagemodule.bean.PushContentBean;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方消息
 */
public class ThirdAppMsgBiz {

    //加载第三方应用消息
    public static LiveData<List<SystemMessageBean>> loadThirdAppMsgs() {
        // The two scans below repeat these same three types, so this array and theirs must stay in
        // step.
        return getSystemMessageDao().loadThirdAppMsgsLiveData(getUsername(), new String[]{"3000", "3001", "1001"});
    }

    //转化处理获取到的消息数据
    public static Single<List<MessageCenterBean>> convertData(List<SystemMessageBean> systemMessageBeans) {
        // A null or empty input ends the Single with a NullPointerException instead of emitting an
        // empty list, so subscribers receive an error when there are no rows.
        return Single.create(emitter -> {
            if (systemMessageBeans == null || systemMessageBeans.isEmpty()) {
                emitter.onError(new NullPointerException("SystemMessageBean is empty"));
                return;
            }
            List<MessageCenterBean> messageCenterBeans = new ArrayList<>();
            // Holds the serviceIds already emitted. The first row seen for each serviceId wins, so
            // the input order decides which message represents an app. For example, rows A, B and
            // C with serviceIds s1, s2 and s1 yield entries for A and B only.
            List<String> appTypeRepeatCache = new ArrayList<>(); //这是判断第三方消息列表，过滤重复
            for (SystemMessageBean systemMessageBean : systemMessageBeans) {
                if (systemMessageBean == null) {
                    continue;
                }
                PushContentBean pushContentBean = GsonUtils.json2Bean(systemMessageBean.getContent(), PushContentBean.class);
                PlatformPushContent platformPushContent = GsonUtils.json2Bean(pushContentBean.pushContent, PlatformPushContent.class);
                // Rows whose inner content does not decode to PlatformPushContent are dropped from
                // the result.
                if (platformPushContent == null) {
                    continue;
                } else {
                    //过滤重复项
                    if (appTypeRepeatCache.contains(platformPushContent.serviceId)) {
                        continue;
                    }
                }
                MessageCenterBean containerBean = new MessageCenterBean();
                containerBean.setDesc(systemMessageBean.getDescription());
                containerBean.setContent(systemMessageBean.getContent());
                containerBean.setType(systemMessageBean.getPushMessageType());
                containerBean.setTime(systemMessageBean.getReceiveTime());
                containerBean.setRead(systemMessageBean.getReadStatus() == 1);
                containerBean.setSubType(systemMessageBean.getMsgType());
                containerBean.setId(systemMessageBean.getMessageId_taskId_username());
                containerBean.setAppType(platformPushContent.serviceId);
                // The title is taken from the decoded content, not from the stored row title.
                containerBean.setTitle(PlatformStringUtlis.getMatchMessageTitle(platformPushContent));
                appTypeRepeatCache.add(platformPushContent.serviceId);
                messageCenterBeans.add(containerBean);
            }
            emitter.onSuccess(messageCenterBeans);
        });
    }

    //将serviceId与该第三方应用匹配的消息更新为已读状态
    public static Single<Integer> updateMsgByUsernameAndMsgId(MessageCenterBean messageBean) {
        // Both the scan and the per-row updates use getSystemMessageDao and SystemMessageSqlHelper
        // rather than the helper argument. compose applies the shared schedulers, so the caller
        // only needs to subscribe.
        return LocalStoreHelper.getInstance().update(new IDbHelper.UpdateSql<Integer>() {
            @Override
            public Integer update(IDbHelper helper) {
                // Types 3000, 3001 and 1001, as listed, are scanned here, and each matching row is
                // marked read one at a time through SystemMessageSqlHelper.
                List<SystemMessageBean> beans = getSystemMessageDao().loadThirdAppMsgs(getUsername(), new String[]{"3000", "3001", "1001"});
                // The appType check sits inside the loop, so with an empty appType every row is
                // still decoded but none is updated.
                for (SystemMessageBean systemBean : beans) {
                    PushContentBean pushContentBean = GsonUtils.json2Bean(systemBean.getContent(), PushContentBean.class);
                    PlatformPushContent platformPushContent = GsonUtils.json2Bean(pushContentBean.pushContent, PlatformPushContent.class);
                    if (TextUtils.isEmpty(messageBean.getAppType())) {
                        continue;
                    }
                    if (platformPushContent != null && messageBean.getAppType().equals(platformPushContent.serviceId)) {
                        SystemMessageSqlHelper.updateSystemMessageReadStatus(systemBean);
                    }
                }
                // Returns 1 whatever number of rows matched, including none.
                return 1;
            }
        }).compose(SchedulerHelper.applySingleSchedulers());
    }

    //删除serviceId与该第三方应用匹配的所有消息
    public static Single<Integer> deleteMsgByUsernameAndMsgId(MessageCenterBean messageBean) {
        return LocalStoreHelper.getInstance().delete(new IDbHelper.DeleteSql<Integer>() {
            @Override
            public Integer delete(IDbHelper helper) {
                // Matching rows are collected first and removed in a single dao delete call. That
                // call's integer result is returned.
                List<SystemMessageBean> beans = getSystemMessageDao().loadThirdAppMsgs(getUsername(), new String[]{"3000", "3001", "1001"});
                List<SystemMessageBean> sysMsgBeanCache = new ArrayList<>();
                for (SystemMessageBean systemBean : beans) {
                    PushContentBean pushContentBean = GsonUtils.json2Bean(systemBean.getContent(), PushContentBean.class);
                    PlatformPushContent platformPushContent = GsonUtils.json2Bean(pushContentBean.pushContent, PlatformPushContent.class);
                    if (TextUtils.isEmpty(messageBean.getAppType())) {
                        continue;
                    }
                    if (platformPushContent != null && messageBean.getAppType().equals(platformPushContent.serviceId)) {
                        // readStatus is set on each matched bean before it is handed to delete.
                        systemBean.setReadStatus(1);
                        sysMsgBeanCache.add(systemBean);
                    }
                }
                return getSystemMessageDao().delete(sysMsgBeanCache);
            }
        }).compose(SchedulerHelper.applySingleSchedulers());
    }

    private static SystemMessageDao getSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao();
    }

    /**
     * Uses the courier user info's username, the same source for every read and write in this
     * class.
     */
    private static String getUsername() {
        return UserInfoManager.getInstance().getCourierUserInfo().getUsername();
    }
}
