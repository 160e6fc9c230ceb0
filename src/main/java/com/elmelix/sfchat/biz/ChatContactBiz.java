/*
 * Wraps the NIM SDK's message, friend and user services in static calls that turn SDK results into
 * JSON strings for listener interfaces. The four asynchronous methods (recent contacts, add
 * friend, delete friend, fetch user info) register an SDK request callback and forward its
 * outcome; the friend check, nickname lookup and chatting-account setter call the services
 * directly and return at once. The class keeps no state of its own. Every listener is optional:
 * each callback checks it for null before calling it, so passing null still runs the request and
 * its logging.
 */
package com.elmelix.sfchat.biz;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elmelix.sfchat.adapter.RecentContactConvert;
import com.elmelix.sfchat.callback.AddFriendListener;
import com.elmelix.sfchat.callback.DeleteFriendListener;
import com.elmelix.sfchat.callback.FetchUserInfoListener;
import com.elmelix.sfchat.callback.QueryRecentContactsListener;
import com.elmelix.sfchat.model.NimUserBean;
import com.elmelix.sfchat.model.RecentContactBean;
import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatContactBiz {

    /**
     * 查询最近联系人会话列表
     * @param listener QueryRecentContactsListener
     */
    public static void queryRecentContacts(final QueryRecentContactsListener listener) {
        // The wrapper delivers the result through the single onResult, which carries the status
        // code, the list and any exception together instead of separate success and failure
        // methods.
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable exception) {

                        // Any code other than 200, or any non-null exception, counts as failure.
                        // The listener then gets an empty string, the same value it gets when no
                        // contact converts, so from the payload alone a failure cannot be told
                        // apart from having no recent contacts.
                        if (code != 200 || exception != null) {
                            ChatLogUtils.d("[查询最近联系人会话列表数据失败] [ChatContactBiz.queryRecentContacts.onResult] [code = %d, exception = %s]", code, exception == null ? null : exception.getMessage());

                            if (null == listener) return;

                            listener.onQueryRecentContacts("");
                            return;
                        }

                        // Reached only with code 200 and no exception, and the list's size is read
                        // here.
                        ChatLogUtils.d("[查询最近联系人会话列表数据成功] [ChatContactBiz.queryRecentContacts.onResult] [recents.size = %d]", recents.size());

                        List<RecentContactBean> recentContactBeans = new ArrayList<>();

                        for (RecentContact contact : recents) {
                            // Null entries are skipped before logging and conversion; for example,
                            // a list of three contacts with one null yields two beans.
                            if (contact == null) continue;
                            ChatLogUtils.d("[查询最近联系人会话列表数据内容] [ChatContactBiz.queryRecentContacts.onResult]\n" +
                                    "getContactId(): " + contact.getContactId() + "\n" +
                                    "getContent(): " + contact.getContent() + "\n" +
                                    "getFromAccount(): " + contact.getFromAccount() + "\n" +
                                    "getFromNick(): " + contact.getFromNick() + "\n" +
                                    "getExtension(): " + contact.getExtension() + "\n" +
                                    "getMsgType(): " + contact.getMsgType() + "\n" +
                                    "getMsgStatus(): " + contact.getMsgStatus() + "\n" +
                                    "getTime(): " + contact.getTime() + "\n" +
                                    "getUnreadCount(): " + contact.getUnreadCount() + "\n" +
                                    "getTag(): " + contact.getTag() + "\n" +
                                    "getSessionType(): " + contact.getSessionType().getValue() + "\n" +
                                    "getRecentMessageId(): " + contact.getRecentMessageId() + "\n");

                            // Each remaining contact is converted by RecentContactConvert and kept
                            // in the order the SDK returned it.
                            recentContactBeans.add(RecentContactConvert.dataConvert(contact));
                        }
                        ChatLogUtils.d("[查询最近联系人会话列表数据有效数据] [ChatContactBiz.queryRecentContacts.onResult] [recentContactBeans.size = %d]", recentContactBeans.size());

                        if (null == listener) return;
                        // An empty bean list is reported as "" rather than as an empty JSON array,
                        // matching the failure path above.
                        if (recentContactBeans.isEmpty()) {
                            listener.onQueryRecentContacts("");
                        } else {
                            // Otherwise the beans are serialized as one JSON array, with the
                            // element class passed to GsonUtils.
                            listener.onQueryRecentContacts(GsonUtils.arrayToJson(recentContactBeans, RecentContactBean.class));
                        }
                    }

                });
    }

    /**
     * 添加好友，默认不需要验证
     * @param account 账号
     * @param listener 添加好友回调监听
     */
    public static void addFriend(final String account, final AddFriendListener listener) {
        ChatLogUtils.d("[添加好友] [ChatContactBiz.addFriend] [account = %s]", account);

        // VerifyType.DIRECT_ADD with an empty message adds the account directly, with no
        // verification request, as the Javadoc's "no verification by default" describes.
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, VerifyType.DIRECT_ADD, "")).setCallback(new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void param) {
                ChatLogUtils.d("[添加好友成功] [ChatContactBiz.addFriend.onSuccess] [account = %s]", account);

                if (null == listener) return;
                listener.onSuccess();
            }

            @Override
            public void onFailed(int code) {
                // The SDK's error code is logged and passed to the listener unchanged.
                ChatLogUtils.d("[添加好友失败] [ChatContactBiz.addFriend.onFailed] [account = %s, code = %d]", account, code);

                if (null == listener) return;
                listener.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                ChatLogUtils.d("[添加好友异常] [ChatContactBiz.addFriend.onException] [account = %s, exception = %s]", account, exception.getMessage());

                if (null == listener) return;
                listener.onException(exception);
            }
        });
    }

    /**
     * 删除好友
     * @param account 账号
     * @param listener 删除好友回调监听
     */
    public static void deleteFriend(final String account, final DeleteFriendListener listener) {
        ChatLogUtils.d("[删除好友] [ChatContactBiz.deleteFriend] [account = %s]", account);

        // Follows the same pattern as addFriend: success, failure code and exception each go to
        // the matching listener method unchanged.
        NIMClient.getService(FriendService.class).deleteFriend(account).setCallback(new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void param) {
                ChatLogUtils.d("[删除好友成功] [ChatContactBiz.deleteFriend.onSuccess] [account = %s]", account);

                if (null == listener) return;
                listener.onSuccess();
            }

            @Override
            public void onFailed(int code) {
                ChatLogUtils.d("[删除好友失败] [ChatContactBiz.deleteFriend.onFailed] [account = %s, code = %d]", account, code);

                if (null == listener) return;
                listener.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                ChatLogUtils.d("[删除好友异常] [ChatContactBiz.deleteFriend.onException] [account = %s, Exception = %s]", account, exception.getLocalizedMessage());

                if (null == listener) return;
                listener.onException(exception);
            }
        });
    }

    /**
     * 判断是否是好友关系
     * @param account 账号
     * @return 是否是好友，true 好友
     */
    public static boolean isMyFriend(String account) {
        // A synchronous query that returns at once without a callback; the result is logged and
        // returned as is.
        boolean isMyFriend = NIMClient.getService(FriendService.class).isMyFriend(account);
        ChatLogUtils.d("ChatContactBiz.isMyFriend()-----isMyFriend: " + isMyFriend);
        return isMyFriend;
    }

    /**
     *获取用户名
     * @param account 账号
     * @return 用户名
     */
    public static String getNickName(String account) {
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        // When the service has no info for the account, an empty string is returned instead of
        // null.
        if (null == userInfo) return "";
        return userInfo.getName();
    }

    /**
     * 设置当前正在聊天的单聊账号
     */
    public static void setChattingAccount(String account) {
        // The session type is fixed to P2P, so only one-to-one sessions can be marked as the
        // current chat through this method.
        NIMClient.getService(MsgService.class).setChattingAccount(account, SessionTypeEnum.P2P);
    }

    /**
     *获取用户信息
     * @param accounts 账号列表
     * @param listener 聊天 FetchUserInfoListener
     */
    public static void fetchUserInfo(List<String> accounts, final FetchUserInfoListener listener) {
        // The requested accounts' info arrives in onSuccess, or the request ends in onFailed or
        // onException.
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {

            @Override
            public void onSuccess(List<NimUserInfo> nimUserInfos) {
                // A null or empty result is reported as success with an empty string.
                if (nimUserInfos == null || nimUserInfos.isEmpty()) {
                    ChatLogUtils.d("ChatMessageBiz.fetchUserInfo.onSuccess()-----nimUserInfos isEmpty");
                    if (null == listener) return;
                    listener.onSuccess("");
                    return;
                }

                ChatLogUtils.d("ChatMessageBiz.fetchUserInfo.onSuccess()-----start-----nimUserInfos.size(): " + nimUserInfos.size() + "\n");
                List<NimUserBean> nimUserBeans = new ArrayList<>();
                for (NimUserInfo nimUserInfo : nimUserInfos) {

                    ChatLogUtils.d("ChatMessageBiz.fetchUserInfo.onSuccess()-----\n" +
                            "getSignature(): " + nimUserInfo.getSignature() + "\n" +
                            "getGender(): " + nimUserInfo.getGenderEnum().name() + "\n" +
                            "getEmail(): " + nimUserInfo.getEmail() + "\n" +
                            "getBirthday(): " + nimUserInfo.getBirthday() + "\n" +
                            "getMobile(): " + nimUserInfo.getMobile() + "\n" +
                            "getExtension() " + nimUserInfo.getExtension() + "\n" +
                            "getAccount(): " + nimUserInfo.getAccount() + "\n" +
                            "getName(): " + nimUserInfo.getName() + "\n" +
                            "getAvatar(): " + nimUserInfo.getAvatar() + "\n");

                    // Null entries are skipped and not converted.
                    if (nimUserInfo == null) continue;

                    nimUserBeans.add(RecentContactConvert.nimUserConvert(nimUserInfo));
                }
                ChatLogUtils.d("ChatMessageBiz.fetchUserInfo.onSuccess()-----end-----nimUserBeans.size(): " + nimUserBeans.size() + "\n");

                if (null == listener) return;
                // If no entry converts, the listener gets onException with an
                // IllegalArgumentException. A null or empty result, by contrast, goes to
                // onSuccess(""), so the two kinds of empty outcome reach different callbacks.
                if (nimUserBeans.isEmpty()) {
                    listener.onException(new IllegalArgumentException("NimUserInfo is empty"));
                } else {
                    listener.onSuccess(GsonUtils.arrayToJson(nimUserBeans, NimUserBean.class));
                }
            }

            @Override
            public void onFailed(int code) {
                ChatLogUtils.d("ChatMessageBiz.fetchUserInfo.onFailed()-----code: " + code);

                if (null == listener) return;
                // The failure code is forwarded unchanged, as are exceptions below.
                listener.onFailed(code);
            }

            @Override
            public void onException(Throwable throwable) {
                ChatLogUtils.d("ChatMessageBiz.fetchUserInfo.onException()-----throwable: " + throwable.getMessage());

                if (null == listener) return;
                listener.onException(throwable);
            }
        });
    }

}
