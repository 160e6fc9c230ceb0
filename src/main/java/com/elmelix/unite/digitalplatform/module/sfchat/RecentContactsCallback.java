package com.elmelix.unite.digitalplatform.module.sfchat;

/**
 * 最近联系人列表的回调：列表加载完成、未读数变化
 */
public interface RecentContactsCallback {

    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadNum);
}
