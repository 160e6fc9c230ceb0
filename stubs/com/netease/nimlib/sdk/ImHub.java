/* Stand-in for the NetEase IM (NIM) client SDK and its server: own code written from the callers in
 * com.elmelix.sfchat. The "server" is this in-process hub: it keeps every message, gives each account its
 * own copy, counts unread messages and hands a message to the receiving account's observers (at once when
 * that account is the one signed in, else when it signs in). */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.p.c_2;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImHub implements AuthService, MsgService, MsgServiceObserve, FriendService, UserService {

    private static final ImHub INSTANCE = new ImHub();

    private final Map<String, List<c_2>> store = new HashMap<>();
    private final Map<String, List<c_2>> pending = new HashMap<>();
    private final Map<String, Map<String, Integer>> unread = new HashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Set<String> users = new HashSet<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private String current;
    private String chatting;
    private long serverIds;

    static ImHub get() {
        return INSTANCE;
    }

    Object service(Class<?> type) {
        if (type.isInstance(this)) {
            return this;
        }
        throw new IllegalArgumentException("no service " + type.getName());
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private List<c_2> mine() {
        List<c_2> list = store.get(current);
        if (list == null) {
            list = new ArrayList<>();
            store.put(current, list);
        }
        return list;
    }

    // ---- AuthService

    @Override
    public synchronized InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || info.getAccount() == null || info.getAccount().isEmpty()
                || info.getToken() == null || info.getToken().isEmpty()) {
            return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        }
        current = info.getAccount();
        users.add(current);
        final List<c_2> waiting = pending.remove(current);
        if (waiting != null && !waiting.isEmpty()) {
            deliver(new ArrayList<IMMessage>(waiting));
        }
        return InvocationFuture.success(info);
    }

    @Override
    public synchronized void logout() {
        current = null;
        chatting = null;
    }

    // ---- MsgService

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (current == null) {
            return InvocationFuture.failed(ResponseCode.RES_EEXCEPTION_NOT_LOGIN);
        }
        if (!(message instanceof c_2) || message.getSessionId() == null) {
            return InvocationFuture.exception(new IllegalArgumentException("bad message"));
        }
        c_2 out = (c_2) message;
        String to = out.getSessionId();
        out.setFromAccount(current);
        out.setFromNick(current);
        out.setDirect(MsgDirectionEnum.Out);
        out.setStatus(MsgStatusEnum.success);
        out.setServerId(++serverIds);
        if (out.getAttachment() != null) {
            out.setAttachStatus(AttachStatusEnum.transferred);
        }
        if (!resend || !mine().contains(out)) {
            mine().add(out);
        }
        c_2 in = out.copy();
        in.setSessionId(current);
        in.setDirect(MsgDirectionEnum.In);
        in.setStatus(MsgStatusEnum.unread);
        in.setAttachStatus(AttachStatusEnum.def);
        List<c_2> box = store.get(to);
        if (box == null) {
            box = new ArrayList<>();
            store.put(to, box);
        }
        box.add(in);
        addUnread(to, current);
        final IMMessage sent = out;
        main(() -> {
            for (Observer<IMMessage> o : statusObservers) {
                o.onEvent(sent);
            }
        });
        if (to.equals(current)) {
            if (current.equals(chatting)) {
                in.setStatus(MsgStatusEnum.read);
            }
            deliver(Collections.<IMMessage>singletonList(in));
        } else {
            List<c_2> wait = pending.get(to);
            if (wait == null) {
                wait = new ArrayList<>();
                pending.put(to, wait);
            }
            wait.add(in);
            notifyRecent();
        }
        return InvocationFuture.success(null);
    }

    private void addUnread(String owner, String peer) {
        if (owner.equals(current) && peer.equals(chatting)) {
            return;
        }
        Map<String, Integer> counts = unread.get(owner);
        if (counts == null) {
            counts = new HashMap<>();
            unread.put(owner, counts);
        }
        Integer n = counts.get(peer);
        counts.put(peer, n == null ? 1 : n + 1);
    }

    private void deliver(final List<IMMessage> messages) {
        main(() -> {
            for (Observer<List<IMMessage>> o : receiveObservers) {
                o.onEvent(messages);
            }
        });
        notifyRecent();
    }

    private void notifyRecent() {
        if (recentObservers.isEmpty() || current == null) {
            return;
        }
        final List<RecentContact> contacts = recentContacts();
        main(() -> {
            for (Observer<List<RecentContact>> o : recentObservers) {
                o.onEvent(contacts);
            }
        });
    }

    private List<RecentContact> recentContacts() {
        LinkedHashMap<String, c_2> last = new LinkedHashMap<>();
        for (c_2 m : mine()) {
            if (m.isDeleted()) {
                continue;
            }
            c_2 prev = last.get(m.getSessionId());
            if (prev == null || prev.getTime() <= m.getTime()) {
                last.remove(m.getSessionId());
                last.put(m.getSessionId(), m);
            }
        }
        Map<String, Integer> counts = unread.get(current);
        List<RecentContact> result = new ArrayList<>();
        for (c_2 m : last.values()) {
            Integer n = counts == null ? null : counts.get(m.getSessionId());
            result.add(new Recent(m, n == null ? 0 : n));
        }
        return result;
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        if (current == null) {
            return InvocationFuture.failed(ResponseCode.RES_EEXCEPTION_NOT_LOGIN);
        }
        long time = anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
        List<IMMessage> found = new ArrayList<>();
        for (c_2 m : mine()) {
            if (m.isDeleted() || !m.getSessionId().equalsIgnoreCase(anchor.getSessionId())) {
                continue;
            }
            if (direction == QueryDirectionEnum.QUERY_OLD ? m.getTime() <= time : m.getTime() >= anchor.getTime()) {
                found.add(m);
            }
        }
        if (direction == QueryDirectionEnum.QUERY_OLD && found.size() > limit) {
            found = new ArrayList<>(found.subList(found.size() - limit, found.size()));
        } else if (found.size() > limit) {
            found = new ArrayList<>(found.subList(0, limit));
        }
        if (!asc) {
            Collections.reverse(found);
        }
        return InvocationFuture.success(found);
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        if (current == null) {
            return InvocationFuture.failed(ResponseCode.RES_EEXCEPTION_NOT_LOGIN);
        }
        return InvocationFuture.success(recentContacts());
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        if (current != null) {
            for (c_2 m : mine()) {
                if (uuids.contains(m.getUuid())) {
                    found.add(m);
                }
            }
        }
        return found;
    }

    @Override
    public synchronized IMMessage queryLastMessage(String account, SessionTypeEnum sessionType) {
        IMMessage last = null;
        if (current != null) {
            for (c_2 m : mine()) {
                if (!m.isDeleted() && m.getSessionId().equals(account)) {
                    last = m;
                }
            }
        }
        return last;
    }

    @Override
    public synchronized InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        MsgAttachment a = message.getAttachment();
        if (!(a instanceof ImageAttachment) || ((ImageAttachment) a).getPath() == null) {
            return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        ImageAttachment image = (ImageAttachment) a;
        image.setThumbPath(image.getPath());
        ((c_2) message).setAttachStatus(AttachStatusEnum.transferred);
        return InvocationFuture.success(null);
    }

    @Override
    public synchronized InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        if (current == null) {
            return InvocationFuture.failed(ResponseCode.RES_EEXCEPTION_NOT_LOGIN);
        }
        List<c_2> theirs = store.get(sessionId);
        if (theirs != null) {
            for (c_2 m : theirs) {
                if (m.getDirect() == MsgDirectionEnum.Out && current.equals(m.getSessionId()) && m.getTime() <= message.getTime()) {
                    m.setRemoteRead(true);
                }
            }
        }
        return InvocationFuture.success(null);
    }

    @Override
    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chatting = account;
        if (account != null && current != null) {
            clearUnreadCount(account, sessionType);
        }
    }

    @Override
    public synchronized void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Map<String, Integer> counts = unread.get(current);
        if (counts != null && counts.remove(account) != null) {
            for (c_2 m : mine()) {
                if (account.equals(m.getSessionId()) && m.getStatus() == MsgStatusEnum.unread) {
                    m.setStatus(MsgStatusEnum.read);
                }
            }
            notifyRecent();
        }
    }

    @Override
    public synchronized void clearAllUnreadCount() {
        if (current != null && unread.remove(current) != null) {
            notifyRecent();
        }
    }

    @Override
    public synchronized void clearMsgDatabase(boolean clearRecent) {
        if (current != null) {
            store.remove(current);
            if (clearRecent) {
                unread.remove(current);
            }
        }
    }

    @Override
    public synchronized void deleteMsgSelf(IMMessage message, String extension) {
        if (message instanceof c_2) {
            ((c_2) message).setDeleted(true);
        }
    }

    // ---- MsgServiceObserve

    private static <T> void register(List<T> list, T observer, boolean register) {
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recentObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    // ---- FriendService

    @Override
    public synchronized InvocationFuture<Void> addFriend(AddFriendData data) {
        if (current == null) {
            return InvocationFuture.failed(ResponseCode.RES_EEXCEPTION_NOT_LOGIN);
        }
        friendsOf(current).add(data.getAccount());
        friendsOf(data.getAccount()).add(current);
        return InvocationFuture.success(null);
    }

    @Override
    public synchronized InvocationFuture<Void> deleteFriend(String account) {
        if (current == null) {
            return InvocationFuture.failed(ResponseCode.RES_EEXCEPTION_NOT_LOGIN);
        }
        if (!friendsOf(current).remove(account)) {
            return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        friendsOf(account).remove(current);
        return InvocationFuture.success(null);
    }

    @Override
    public synchronized boolean isMyFriend(String account) {
        return current != null && friendsOf(current).contains(account);
    }

    private Set<String> friendsOf(String account) {
        Set<String> set = friends.get(account);
        if (set == null) {
            set = new HashSet<>();
            friends.put(account, set);
        }
        return set;
    }

    // ---- UserService

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        return known(account) ? new User(account) : null;
    }

    @Override
    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> found = new ArrayList<>();
        for (String a : accounts) {
            if (known(a)) {
                found.add(new User(a));
            }
        }
        return InvocationFuture.success(found);
    }

    private boolean known(String account) {
        return users.contains(account) || store.containsKey(account);
    }

    private static final class User implements NimUserInfo {
        private final String account;

        User(String account) {
            this.account = account;
        }

        @Override public String getAccount() { return account; }
        @Override public String getName() { return account; }
        @Override public String getAvatar() { return null; }
        @Override public String getSignature() { return null; }
        @Override public GenderEnum getGenderEnum() { return GenderEnum.UNKNOWN; }
        @Override public String getEmail() { return null; }
        @Override public String getBirthday() { return null; }
        @Override public String getMobile() { return null; }
        @Override public String getExtension() { return null; }
    }

    private static final class Recent implements RecentContact {
        private final c_2 m;
        private final int unread;

        Recent(c_2 m, int unread) {
            this.m = m;
            this.unread = unread;
        }

        @Override public String getContactId() { return m.getSessionId(); }
        @Override public String getFromAccount() { return m.getFromAccount(); }
        @Override public String getFromNick() { return m.getFromNick(); }
        @Override public SessionTypeEnum getSessionType() { return m.getSessionType(); }
        @Override public String getRecentMessageId() { return m.getUuid(); }
        @Override public MsgTypeEnum getMsgType() { return m.getMsgType(); }
        @Override public MsgStatusEnum getMsgStatus() { return m.getStatus(); }
        @Override public int getUnreadCount() { return unread; }
        @Override public String getContent() { return m.getContent(); }
        @Override public long getTime() { return m.getTime(); }
        @Override public long getTag() { return 0; }
        @Override public Map<String, Object> getExtension() { return null; }
        @Override public MsgAttachment getAttachment() { return m.getAttachment(); }
    }
}
