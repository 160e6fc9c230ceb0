package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.elmelix.sfchat.callback.ChatLoginListener;
import com.elmelix.sfchat.callback.QueryRecentContactsListener;
import com.elmelix.sfchat.callback.RecentContactListener;
import com.elmelix.sfchat.model.RecentContactBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;
import com.elmelix.unite.digitalplatform.module.sfchat.FyChatBiz;

/**
 * 应用消息里的聊天入口：登录聊天（已登录则直接查最近联系人并监听变更），把最新联系人转成列表首行
 */
public class FyChatViewModel extends BaseViewModel {

    public static final String CHAT_MSG_TYPE = "APP_THIRD_MSG_TYPE_CHAT_P2P";

    public MutableLiveData<MessageCenterBean> chatMessageObservable = new MutableLiveData<>();

    public void addFyChatListener(ChatLoginListener loginListener,
                                  QueryRecentContactsListener queryRecentContactsListener,
                                  RecentContactListener recentContactListener) {
        if (!FyChatBiz.getChatEnable()) {
            return;
        }
        if (FyChatBiz.isLogin()) {
            FyChatBiz.queryRecentContacts(queryRecentContactsListener);
            FyChatBiz.addObserveRecentContactListener(recentContactListener, true);
        } else {
            FyChatBiz.getTokenByEmpNo(UserInfoManager.getInstance().getCourierUserInfo().getUsername(), loginListener);
        }
    }

    public void refreshNewestChatContact(RecentContactBean contact) {
        if (contact == null) {
            chatMessageObservable.setValue(null);
            return;
        }
        MessageCenterBean bean = new MessageCenterBean();
        bean.setType(CHAT_MSG_TYPE);
        bean.setId(contact.getContactId());
        bean.setContent(contact.getContent());
        bean.setTime(contact.getTime());
        bean.setRead(contact.getUnreadCount() == 0);
        chatMessageObservable.setValue(bean);
    }
}
