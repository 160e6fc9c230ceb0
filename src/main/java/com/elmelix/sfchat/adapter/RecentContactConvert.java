/*
 * Copies NIM SDK objects into the app's own bean types field by field, with one static converter
 * each for recent contacts, user info and received messages. Every converter returns null for null
 * input and stores SDK enums as name() strings, so the beans hold only plain values. The message
 * converter also chooses how attachment data is carried: it parses audio attachment JSON into
 * duration, URL and name, and keeps the raw attachment string for every other type.
 */
package com.elmelix.sfchat.adapter;

import com.netease.nimlib.p.c_2;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elmelix.sfchat.model.AttachSrcBean;
import com.elmelix.sfchat.model.NimUserBean;
import com.elmelix.sfchat.model.ReceiveMessageBean;
import com.elmelix.sfchat.model.RecentContactBean;
import com.elmelix.utils.GsonUtils;

public class RecentContactConvert {
    /**
     * recent 转为  recentContactBean ，避免序列化的时候的异常。
     *
     * @return recentContactBean
     */
    public static RecentContactBean dataConvert(RecentContact recent) {
        if (recent == null) {
            return null;
        }
        RecentContactBean recentContactBean = new RecentContactBean();
        recentContactBean.setContactId(recent.getContactId());
        recentContactBean.setFromAccount(recent.getFromAccount());
        recentContactBean.setFromNick(recent.getFromNick());
        // name() throws NullPointerException if the session type, message type or status is null,
        // so the SDK must supply all three.
        recentContactBean.setSessionType(recent.getSessionType().name());
        recentContactBean.setRecentMessageId(recent.getRecentMessageId());
        recentContactBean.setMsgType(recent.getMsgType().name());
        recentContactBean.setMsgStatus(recent.getMsgStatus().name());
        recentContactBean.setUnreadCount(recent.getUnreadCount());
        recentContactBean.setContent(recent.getContent());
        recentContactBean.setTime(recent.getTime());
        recentContactBean.setTag(recent.getTag());
        // Only image attachments are copied; any other kind leaves the bean's attachment unset.
        if (recent.getAttachment() != null && recent.getAttachment() instanceof ImageAttachment) {
            recentContactBean.setAttachment((ImageAttachment) recent.getAttachment());
        }
        return recentContactBean;
    }

    /**
     * 网易的Nim 的userInfo 转化为 NimUserBean
     *
     * @return NimUserBean
     */
    public static NimUserBean nimUserConvert(NimUserInfo nimUserInfo) {
        if (nimUserInfo == null) {
            return null;
        }

        NimUserBean nimUserBean = new NimUserBean();
        nimUserBean.setSignature(nimUserInfo.getSignature());
        // Gender is kept as the enum name, so a null gender enum throws here.
        nimUserBean.setGender(nimUserInfo.getGenderEnum().name());
        nimUserBean.setEmail(nimUserInfo.getEmail());
        nimUserBean.setBirthday(nimUserInfo.getBirthday());
        nimUserBean.setMobile(nimUserInfo.getMobile());
        nimUserBean.setAccount(nimUserInfo.getAccount());
        nimUserBean.setExtension(nimUserInfo.getExtension());
        nimUserBean.setAvatar(nimUserInfo.getAvatar());
        nimUserBean.setName(nimUserInfo.getName());
        return nimUserBean;
    }

    /**
     * 接收的网易的im消息，并转化为ReceiveMessageBean ，为了  EventBus 的处理。
     */
    public static ReceiveMessageBean receiveMessageConvert(IMMessage imMessage) {
        if (imMessage == null) {
            return null;
        }
        ReceiveMessageBean receiveMessageBean =new ReceiveMessageBean();
        receiveMessageBean.setUuid(imMessage.getUuid());
        receiveMessageBean.setSessionId(imMessage.getSessionId());
        receiveMessageBean.setSessionType(imMessage.getSessionType().name());
        receiveMessageBean.setFromNick(imMessage.getFromNick());
        receiveMessageBean.setMsgType(imMessage.getMsgType().name());
        receiveMessageBean.setMsgStatus(imMessage.getStatus().name());
        // Direction alone is stored through getValue() rather than name().
        receiveMessageBean.setDirect(imMessage.getDirect().getValue());
        receiveMessageBean.setContent(imMessage.getContent());
        receiveMessageBean.setFromAccount(imMessage.getFromAccount());
        receiveMessageBean.setTime(imMessage.getTime());
        receiveMessageBean.setAttachStatus(imMessage.getAttachStatus().name());
        receiveMessageBean.setRemoteRead(imMessage.isRemoteRead());
        receiveMessageBean.setNeedMsgAck(imMessage.needMsgAck());
        receiveMessageBean.setHasSendAck(imMessage.hasSendAck());
        receiveMessageBean.setGetFromClientType(imMessage.getFromClientType());
        receiveMessageBean.setInBlackList(imMessage.isInBlackList());
        receiveMessageBean.setServerId(imMessage.getServerId());
        receiveMessageBean.setThread(imMessage.isThread());
        receiveMessageBean.setQuickCommentUpdateTime(imMessage.getQuickCommentUpdateTime());
        receiveMessageBean.setDeleted(imMessage.isDeleted());
        // The thumbnail path is taken only when the message is a c_2 with an image attachment; for
        // audio messages it is overwritten below.
        if (imMessage instanceof c_2) {
            if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof ImageAttachment) {
                receiveMessageBean.setThumbPath(((ImageAttachment) imMessage.getAttachment()).getThumbPath());
            }
        }
        // Extensions are copied only when present, so absent ones keep whatever value the bean
        // starts with.
        if (imMessage.getLocalExtension() != null) {
            receiveMessageBean.setLocalExtension(imMessage.getLocalExtension());
        }
        if (imMessage.getRemoteExtension() != null) {
            receiveMessageBean.setRemoteExtension(imMessage.getRemoteExtension());
        }
        // Compares the enum name stored by setMsgType, so this literal must match the SDK's
        // constant name exactly.
        if ("audio".equals(receiveMessageBean.getMsgType())) {
            // The audio attachment JSON supplies dur, url and name; name lands in thumbPath, and
            // no raw attach string is kept for audio.
            AttachSrcBean attachSrcBean = GsonUtils.json2Bean(imMessage.getAttachStr(), AttachSrcBean.class);
            receiveMessageBean.setDuration(attachSrcBean.getDur());
            receiveMessageBean.setUrl(attachSrcBean.getUrl());
            receiveMessageBean.setThumbPath(attachSrcBean.getName());
        } else {
            // All other message types keep the attachment string unparsed.
            receiveMessageBean.setAttachStr(imMessage.getAttachStr());
        }

        return receiveMessageBean;
    }

}
