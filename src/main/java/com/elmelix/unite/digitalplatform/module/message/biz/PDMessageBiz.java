package com.elmelix.unite.digitalplatform.module.message.biz;

import androidx.lifecycle.LiveData;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.MainSystemMessageDao;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.WorkbenchFragmentVM;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class PDMessageBiz {

    public static Observable<LiveData<Long>> queryUnReadPdMessageCount(){
        return  Observable.create(new ObservableOnSubscribe<LiveData<Long>>() {
            @Override
            public void subscribe(ObservableEmitter<LiveData<Long>> emitter) {
                emitter.onNext(getSubSystemMessageDao().queryUnReadPdMessageCount(getUsername()));
            }
        }).compose(SchedulerHelper.applyObservableScheduler());
    }

    /**
     * 通过消息 messageId 删除非 Call 的消息
     */
    public static int deleteMsgByMsgId(String username, String messageId) {
        int result = 0;
        try {
            result = getSubSystemMessageDao().deleteMsgByMsgId(username, messageId);
            DigitalplatformLogUtils.d("[删除非call消息 msgId = %s, result = %d]", messageId, result);
            if (result > 0) {
                long notCallMessageCount = getSubSystemMessageDao().getNotCallCount(username, "4");
                if (notCallMessageCount == 0) {
                    int count = getMainSystemMessageDao().deleteMessageByEmpNumAndPushSystemMessageType("4", username);
                    DigitalplatformLogUtils.d("[删除非call消息, 非call数量为0, msgId = %s, mainResult = %d]", messageId, count);
                }
                WorkbenchFragmentVM.appPdMsgDeleted.postValue(true);    // 如果有删除消息则更新工作台APP PD消息
            }

        } catch (Exception ex) {
            DigitalplatformLogUtils.d("[删除非call消息, 删除失败] [Exception = %s, msgId = %s, username = %s]", ex.getLocalizedMessage(), messageId, username);
        }
        return result;
    }

    /**
     * 获取消息主表数据
     */
    public static LiveData<List<MainSystemMessageBean>> queryPDMessageBeans() {
        return LocalStoreHelper.getInstance().getRoomDB().getMainSystemMessageDao().queryPDMessageBeans(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
    }

    public static List<MainSystemMessageBean> refreshPDMessageBeans() {
        return LocalStoreHelper.getInstance().getRoomDB().getMainSystemMessageDao().refreshPDMessageBeans(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
    }

    /**
     * 获取消息子表数据
     */
    public static SubSystemMessageBean queryPDMessage(String messageId, String empNum) {
        return getSubSystemMessageDao().queryPDMessage(messageId, empNum);
    }

    /**
     * 删除超时消息
     */
    public static int deleteTimeoutMessage(String empNum, String pushSystemMessageType, String shouldHandle) {
        return getSubSystemMessageDao().deleteTimeoutMessage(empNum, pushSystemMessageType, shouldHandle);
    }

    /**
     * 更新 extraFields 字段
     */
    public static long updateMessageExtras(String messageId, String empNum, String extraFields) {
        return getSubSystemMessageDao().updateMessageExtras(messageId, empNum, extraFields);
    }

    public static List<SubSystemMessageBean> getNotCallMessages(String username, String pushSystemMessageType, String pushMessageType, int limit, int type) {
        if (type == 0) {
            return getSubSystemMessageDao().getNotCallHandleMessages(username, pushSystemMessageType, pushMessageType, limit);
        }
        return getSubSystemMessageDao().getNotCallUnHandleMessages(username, pushSystemMessageType, pushMessageType, limit);
    }

    public static List<SubSystemMessageBean> queryPDMessagesByMessageTypeDesc100(String messageType, String empNum) {
        return getSubSystemMessageDao().queryPDMessagesByMessageTypeDesc100(messageType, empNum);
    }

    /**
     * 获取子消息，最近3条
     */
    public static List<SubSystemMessageBean> queryPDMessagesByMessageTypeDesc3() {
        return getSubSystemMessageDao().queryPDMessagesByMessageTypeDesc3(getUsername());
    }

    public static MainSystemMessageBean queryPDMessageBeansByMsgType(String pushSystemMessageType) {
        return getMainSystemMessageDao().queryPDMessageBeansByMsgType(getUsername(),pushSystemMessageType);
    }

    public static void updatePDMessageReadStatus(String pushSystemMessageType, String empNum) {
        getMainSystemMessageDao().updatePDMessageReadStatus(pushSystemMessageType, empNum);
        getSubSystemMessageDao().updatePDMessageReadStatus(pushSystemMessageType, empNum);
    }

    private static SubSystemMessageDao getSubSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao();
    }

    private static MainSystemMessageDao getMainSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getMainSystemMessageDao();
    }

    private static String getUsername() {
        return UserInfoManager.getInstance().getCourierUserInfo().getUsername();
    }

    public static Observable<Integer> deleteMsgByUsernameAndMsgId(MainSystemMessageBean bean){
        return  Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                int count = getMainSystemMessageDao().deleteMessageByEmpNumAndPushSystemMessageType(bean.getPushSystemMessageType(), bean.getEmpNum());
                List<SubSystemMessageBean> subSystemMessageBeanList = getSubSystemMessageDao().queryPDMessagesByMessageType(bean.getPushSystemMessageType(), bean.getEmpNum());
                count = count + getSubSystemMessageDao().deleteSubMsgList(subSystemMessageBeanList);
                emitter.onNext(count);
                emitter.onComplete();
                // 更新工作台APP PD消息
                WorkbenchFragmentVM.appPdMsgDeleted.postValue(true);
            }
        });
    }

}
