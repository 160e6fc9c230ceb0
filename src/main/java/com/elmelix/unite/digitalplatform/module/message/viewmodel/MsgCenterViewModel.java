package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import androidx.databinding.ObservableBoolean;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.module.message.biz.MsgCenterBiz;
import com.elmelix.unite.digitalplatform.module.message.model.MessageInfoModel;

/**
 * 消息中心：四个标签的选中状态（1 应用消息，2 系统通知，3 小哥资讯，4 公告）与各自的未读红点、未读数
 */
public class MsgCenterViewModel extends BaseViewModel {

    public ObservableBoolean thirdAppMsgSelected = new ObservableBoolean(false);
    public ObservableBoolean systemMsgSelected = new ObservableBoolean(false);
    public ObservableBoolean userNewsSelected = new ObservableBoolean(false);
    public ObservableBoolean annountSelected = new ObservableBoolean(false);

    public ObservableBoolean appMsgRedVisible = new ObservableBoolean(false);
    public ObservableBoolean pdMsgRedVisible = new ObservableBoolean(false);
    public ObservableBoolean newsMsgRedVisible = new ObservableBoolean(false);
    public ObservableBoolean annountMsgRedVisible = new ObservableBoolean(false);

    public TextObservableField unReadAppMsgCount = new TextObservableField("");
    public TextObservableField unReadAnnountMsgCount = new TextObservableField("");

    /**
     * 选中第 index 个标签，其余取消选中
     */
    public void showSelectedIcon(int index) {
        thirdAppMsgSelected.set(index == 1);
        systemMsgSelected.set(index == 2);
        userNewsSelected.set(index == 3);
        annountSelected.set(index == 4);
    }

    /**
     * 用已统计的未读数刷新红点（统计由 MsgCenterBiz 的监听维护）
     */
    public void loadUnReadMsgInfo() {
        MessageInfoModel messageInfoModel = MsgCenterBiz.messageInfoObservable.getValue();
        if (messageInfoModel != null) {
            refreshUnReadMsg(messageInfoModel);
        }
    }

    public void refreshUnReadMsg(MessageInfoModel messageInfoModel) {
        appMsgRedVisible.set(messageInfoModel.getUnReadAppCount() > 0);
        pdMsgRedVisible.set(messageInfoModel.getUnReadPdCount() > 0);
        newsMsgRedVisible.set(messageInfoModel.getUnReadNewsCount() > 0);
        annountMsgRedVisible.set(messageInfoModel.getUnReadAnnountCount() > 0);
        unReadAppMsgCount.set(countText(messageInfoModel.getUnReadAppCount()));
        unReadAnnountMsgCount.set(countText(messageInfoModel.getUnReadAnnountCount()));
    }

    private static String countText(int count) {
        if (count <= 0) {
            return "";
        }
        return count > 99 ? "99+" : String.valueOf(count);
    }
}
