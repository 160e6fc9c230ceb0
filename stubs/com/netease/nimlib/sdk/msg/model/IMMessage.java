/* Stand-in for the NetEase IM (NIM) client SDK: own code written from the callers in com.elmelix.sfchat. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends Serializable {
    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromNick();

    MsgTypeEnum getMsgType();

    MsgStatusEnum getStatus();

    MsgDirectionEnum getDirect();

    String getContent();

    String getFromAccount();

    long getTime();

    AttachStatusEnum getAttachStatus();

    MsgAttachment getAttachment();

    String getAttachStr();

    boolean isRemoteRead();

    boolean needMsgAck();

    boolean hasSendAck();

    int getFromClientType();

    boolean isInBlackList();

    long getServerId();

    boolean isThread();

    long getQuickCommentUpdateTime();

    boolean isDeleted();

    Map<String, Object> getLocalExtension();

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> remoteExtension);

    Map<String, Object> getPushPayload();

    void setPushPayload(Map<String, Object> pushPayload);
}
