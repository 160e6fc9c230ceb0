package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.message.biz.SystemMsgBiz;

/**
 * 系统消息详情：按 messageId_taskId_username 查出当前用户的这条消息，展示并标记已读；一键沟通确认沿用 {@link SystemMsgViewModel}
 */
public class SystemMsgDetailViewModel extends SystemMsgViewModel {

    public MutableLiveData<SystemMessageBean> getSysMsgObservale() {
        return getSysMsgObservable();
    }

    public void loadMessageDetailBean(String messageId) {
        addSubscribe(SystemMsgBiz.getSysMsgById(UserInfoManager.getInstance().getUsername(), messageId)
                .compose(SchedulerHelper.applySingleSchedulers())
                .subscribe(bean -> {
                    getSysMsgObservable().setValue(bean);
                    if (bean.getReadStatus() != 1) {
                        updateMessageRead(bean);
                    }
                }, throwable -> {
                }));
    }
}
