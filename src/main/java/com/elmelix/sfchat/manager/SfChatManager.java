package com.elmelix.sfchat.manager;

import android.app.Application;
import android.content.Context;

import com.elmelix.sfchat.biz.ChatContactBiz;
import com.elmelix.sfchat.biz.ChatLoginBiz;
import com.elmelix.sfchat.biz.ChatMessageBiz;
import com.elmelix.sfchat.biz.ChatObserveBiz;
import com.elmelix.sfchat.callback.AddFriendListener;
import com.elmelix.sfchat.callback.ChatLoginListener;
import com.elmelix.sfchat.callback.DeleteFriendListener;
import com.elmelix.sfchat.callback.DownloadAttachmentListener;
import com.elmelix.sfchat.callback.FetchUserInfoListener;
import com.elmelix.sfchat.callback.LoadMessageListener;
import com.elmelix.sfchat.callback.ObserveMsgStatusListener;
import com.elmelix.sfchat.callback.QueryRecentContactsListener;
import com.elmelix.sfchat.callback.ReceiveMessageListener;
import com.elmelix.sfchat.callback.RecentContactListener;
import com.elmelix.sfchat.callback.SendMessageListener;

import java.util.List;
import java.util.Map;

/**
 * Facade that forwards every call unchanged to the chat Biz classes; obtain it through
 * getInstance.
 */
public class SfChatManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile SfChatManager instance;
    private Context context;

    public static String CHAT_APP_MESSAGE = "7777";

    /**
     * Returns null until init1 has run, since only init1 assigns context.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Stores the Application as context, then does basic cache and SDK setup; call this before
     * init2.
     */
    public void init1(Application app) {
        this.context = app;
        InitManager.init1(app);
    }

    /**
     * Does not set context, so getContext still returns null if init1 was skipped.
     */
    public void init2(Application app) {
        InitManager.init2(app);
    }

    /**
    *@Description:调用云信登录
    */
    public void login(String account, String token, ChatLoginListener chatLoginListener) {
        ChatLoginBiz.login(account,token,chatLoginListener);
    }
    
    /**
     * The register flag is forwarded as is, and the same listener object is passed back when the
     * flag changes.
     */
    public void addReceiveMessageListener(ReceiveMessageListener receiveMessageListener, boolean register) {
        ChatObserveBiz.addReceiveMessageListener(receiveMessageListener, register);
    }

    public void addObserveRecentContactListener(RecentContactListener recentContactListener, boolean register) {
        ChatObserveBiz.addObserveRecentContactListener(recentContactListener, register);
    }

    public void addObserveMsgStatusListener(ObserveMsgStatusListener msgStatusListener, boolean register) {
        ChatObserveBiz.addObserveMsgStatusListener(msgStatusListener, register);
    }

    public void registerChatListener(boolean register) {
        ChatObserveBiz.registerChatListener(register);
    }

    public void queryRecentContacts(QueryRecentContactsListener checkRecentContactExistListener) {
        ChatContactBiz.queryRecentContacts(checkRecentContactExistListener);
    }

    /**
     * 发送语音消息
     */
    public void sendAudioMessage(String audioPath, String toAccount, Map<String, Object> remoteExtentions, SendMessageListener sendMessageListener) {
        ChatMessageBiz.sendAudioMessage(audioPath,toAccount,remoteExtentions,sendMessageListener);
    }

    /**
     * 发送图片消息
     */
    public void sendImageMessage(String imagePath, String toAccount, Map<String, Object> remoteExtentions, SendMessageListener sendMessageListener) {
        ChatMessageBiz.sendImageMessage(imagePath,toAccount,remoteExtentions,sendMessageListener);
    }

    /**
     * 发送文本消息
     */
    public void sendTextMessage(String textContent, String toAccount, Map<String, Object> remoteExtentions, SendMessageListener sendMessageListener) {
        ChatMessageBiz.sendTextMessage(textContent,toAccount,remoteExtentions,sendMessageListener);
    }

    /**
     * 发送自定义消息
     */
    public void sendCustomMessage(String customContent, String toAccount, Map<String, Object> remoteExtentions, SendMessageListener sendMessageListener) {
        ChatMessageBiz.sendCustomMessage(customContent,toAccount,remoteExtentions,sendMessageListener);
    }

    public void sendLocationMessage(String locationMessage, String toAccount, Map<String, Object> remoteExtentions, SendMessageListener sendMessageListener) {
        ChatMessageBiz.sendLocationMessage(locationMessage,toAccount,remoteExtentions,sendMessageListener);
    }

    /**
     * 添加到好友
     */
    public void addFriend(String account, AddFriendListener addFriendListener) {
        ChatContactBiz.addFriend(account,addFriendListener);
    }

    public void deleteFriend(String account, DeleteFriendListener deleteFriendListener) {
        ChatContactBiz.deleteFriend(account,deleteFriendListener);
    }

    public boolean isMyFriend(String account){
        return ChatContactBiz.isMyFriend(account);
    }


    /**
     * 设置当前聊天对象
     * @param quotationCodeReMaker 如果不退出聊天界面，可以设置为空置
     */
    public void setChattingAccount(String quotationCodeReMaker){
        ChatContactBiz.setChattingAccount(quotationCodeReMaker);
    }

    /**
     * 批量查询数据库中的消息
     */
    public void queryMessageListEx(String account, String anchor, int limit, LoadMessageListener loadMessageListener){
        ChatMessageBiz.queryMessageListEx(account,anchor,limit,loadMessageListener);
    }

    public void fetchUserInfo(List<String> accounts, FetchUserInfoListener fetchUserInfoListener){
        ChatContactBiz.fetchUserInfo(accounts,fetchUserInfoListener);
    }

    public void downloadAttachment(String uuid, DownloadAttachmentListener callback){
        ChatMessageBiz.downloadAttachment(uuid, callback);
    }

    /**
     *  发送消息已读回执（设置消息已读时发送）
     */
    public void sendMessageReceipt(String account){
        ChatMessageBiz.sendMessageReceipt(account);
    }

    /**
     * 消除指定会话的未读消息计数
     */
    public void clearUnreadCount(String contactId){
        ChatMessageBiz.clearUnreadCount(contactId);
    }

    /**
     * 清除消息数据库
     */
    public static void clearMsgDatabase(String account){
        ChatMessageBiz.clearMsgDatabase(account);
    }

    /**
     * 清除所有的未读消息
     */
    public static void clearAllUnreadCount(){
        ChatMessageBiz.clearAllUnreadCount();
    }

    /**
     * 退出
     */
    public void logout(){
        ChatObserveBiz.logout();
    }

    public String getNickName(String account) {
       return ChatContactBiz.getNickName(account);
    }


    /**
     * The first check avoids locking once the instance exists; the second stops two threads that
     * passed the first check from both creating one.
     */
    public static SfChatManager getInstance() {
        if (instance == null){
            synchronized (SfChatManager.class){
                if (instance == null){
                    instance = new SfChatManager();
                }
            }
        }
        return instance;
    }
    /**
     * Private so that getInstance is the only way to create the single instance.
     */
    private SfChatManager( ) {

    }


    public void asyncClearChatUnread() {
        ChatObserveBiz.asyncClearChatUnread();
    }
}
