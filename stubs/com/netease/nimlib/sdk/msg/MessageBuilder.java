/* Stand-in for the NetEase IM (NIM) client SDK: own code written from the callers in com.elmelix.sfchat. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.p.c_2;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {

    private MessageBuilder() {
    }

    private static c_2 create(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType) {
        c_2 m = new c_2();
        m.setSessionId(sessionId);
        m.setSessionType(type);
        m.setMsgType(msgType);
        m.setTime(System.currentTimeMillis());
        return m;
    }

    /** An anchor for history queries: messages before {@code time} (0 = from the newest). */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum type, long time) {
        c_2 m = create(sessionId, type, MsgTypeEnum.undef);
        m.setTime(time);
        return m;
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        c_2 m = create(sessionId, type, MsgTypeEnum.text);
        m.setContent(text);
        return m;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum type, File file, String displayName) {
        c_2 m = create(sessionId, type, MsgTypeEnum.image);
        ImageAttachment a = new ImageAttachment();
        a.setPath(file.getAbsolutePath());
        a.setSize(file.length());
        a.setDisplayName(displayName);
        m.setAttachment(a);
        return m;
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum type, File file, long duration) {
        c_2 m = create(sessionId, type, MsgTypeEnum.audio);
        AudioAttachment a = new AudioAttachment();
        a.setPath(file.getAbsolutePath());
        a.setSize(file.length());
        a.setDisplayName(file.getName());
        a.setDuration(duration);
        m.setAttachment(a);
        return m;
    }

    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum type, double lat, double lng, String address) {
        c_2 m = create(sessionId, type, MsgTypeEnum.location);
        m.setAttachment(new LocationAttachment(lat, lng, address));
        m.setContent(address);
        return m;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, String content, MsgAttachment attachment) {
        c_2 m = create(sessionId, type, MsgTypeEnum.custom);
        m.setContent(content);
        m.setAttachment(attachment);
        return m;
    }
}
