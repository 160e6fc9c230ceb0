/* Stand-in for the NetEase IM (NIM) client SDK: own code written from the callers in com.elmelix.sfchat. */
package com.netease.nimlib.p;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;
import java.util.UUID;

/** The client's message object (the class the app tests with instanceof). */
public class c_2 implements IMMessage, Cloneable {
    private String uuid = UUID.randomUUID().toString();
    private String sessionId;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    private String fromAccount;
    private String fromNick;
    private MsgTypeEnum msgType = MsgTypeEnum.text;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private String content;
    private long time;
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private MsgAttachment attachment;
    private boolean remoteRead;
    private long serverId;
    private boolean deleted;
    private Map<String, Object> localExtension;
    private Map<String, Object> remoteExtension;
    private Map<String, Object> pushPayload;

    /** A copy for the other side of a conversation. */
    public c_2 copy() {
        try {
            return (c_2) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override public String getUuid() { return uuid; }
    @Override public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    @Override public SessionTypeEnum getSessionType() { return sessionType; }
    public void setSessionType(SessionTypeEnum sessionType) { this.sessionType = sessionType; }
    @Override public String getFromNick() { return fromNick; }
    public void setFromNick(String fromNick) { this.fromNick = fromNick; }
    @Override public MsgTypeEnum getMsgType() { return msgType; }
    public void setMsgType(MsgTypeEnum msgType) { this.msgType = msgType; }
    @Override public MsgStatusEnum getStatus() { return status; }
    public void setStatus(MsgStatusEnum status) { this.status = status; }
    @Override public MsgDirectionEnum getDirect() { return direct; }
    public void setDirect(MsgDirectionEnum direct) { this.direct = direct; }
    @Override public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    @Override public String getFromAccount() { return fromAccount; }
    public void setFromAccount(String fromAccount) { this.fromAccount = fromAccount; }
    @Override public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    @Override public AttachStatusEnum getAttachStatus() { return attachStatus; }
    public void setAttachStatus(AttachStatusEnum attachStatus) { this.attachStatus = attachStatus; }
    @Override public MsgAttachment getAttachment() { return attachment; }
    public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }
    @Override public String getAttachStr() { return attachment == null ? null : attachment.toJson(false); }
    @Override public boolean isRemoteRead() { return remoteRead; }
    public void setRemoteRead(boolean remoteRead) { this.remoteRead = remoteRead; }
    @Override public boolean needMsgAck() { return false; }
    @Override public boolean hasSendAck() { return false; }
    @Override public int getFromClientType() { return 1; }
    @Override public boolean isInBlackList() { return false; }
    @Override public long getServerId() { return serverId; }
    public void setServerId(long serverId) { this.serverId = serverId; }
    @Override public boolean isThread() { return false; }
    @Override public long getQuickCommentUpdateTime() { return 0; }
    @Override public boolean isDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
    @Override public Map<String, Object> getLocalExtension() { return localExtension; }
    @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }
    @Override public void setRemoteExtension(Map<String, Object> remoteExtension) { this.remoteExtension = remoteExtension; }
    @Override public Map<String, Object> getPushPayload() { return pushPayload; }
    @Override public void setPushPayload(Map<String, Object> pushPayload) { this.pushPayload = pushPayload; }
}
