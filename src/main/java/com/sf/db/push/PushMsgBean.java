/*
 * Carries one push or config message in a Parcel: a type byte from the MSG_TYPE_ constants, a
 * message id, a source, the text content and a needs-confirm flag. The Parcel constructor,
 * readFromParcel and writeToParcel use the same field order (type, id, content, source, flag), and
 * all three must stay aligned or the fields will be read shifted. CREATOR is the static field that
 * Android looks up to rebuild instances from a Parcel.
 */
package com.sf.db.push;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMsgBean implements Parcelable {
    // 配置信息需要确认
    public static final byte MSG_TYPE_CONFIG_CONFIRM = 0;
    //推送信息需要确认
    public static final byte MSG_TYPE_PUSH_CONFIRM = 1;

    public static final byte MSG_TYPE_SDK_RECONN = 100;
    //配置信息不需要确认
    public static final byte MSG_TYPE_CONFIG_NO_CONFIRM = 10;
    public static final byte MSG_TYPE_ALIAS_MULTI = 101;
    //推送信息不需要确认
    public static final byte MSG_TYPE_PUSH_NO_CONFIRM = 11;
    // 更新域名
    public static final byte MSG_TYPE_UPDATE_DOMAIN = 102;

    //更新通道ID
    public static final byte MSG_TYPE_CHANNEL_ID = 103;


    private byte messageType;
    /**
     * A new bean starts with id 0, source 0 and empty content; content read from a Parcel can
     * still be null if null was written.
     */
    private long messageId = 0;
    private int source = 0;
    private String content = "";
    private boolean isNeedConfirm;

    public PushMsgBean() {
    }

    protected PushMsgBean(Parcel in) {
        messageType = in.readByte();
        messageId = in.readLong();
        content = in.readString();
        source = in.readInt();
        isNeedConfirm = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(messageType);
        dest.writeLong(messageId);
        dest.writeString(content);
        dest.writeInt(source);
        // The boolean travels as a byte 1 or 0, and both readers treat only 1 as true.
        dest.writeByte((byte) (isNeedConfirm ? 1 : 0));
    }
    /**
     * Refills an existing instance, using the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel dest) {
         messageType = dest.readByte();
         messageId = dest.readLong();
         content = dest.readString();
         source = dest.readInt();
         isNeedConfirm = dest.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte getMessageType() {
        return messageType;
    }

    public void setMessageType(byte messageType) {
        this.messageType = messageType;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setIsNeedConfirm(boolean needConfirm) {
        isNeedConfirm = needConfirm;
    }

    public boolean isNeedConfirm() {
        return isNeedConfirm;
    }

    /**
     * Writes the same field as setIsNeedConfirm.
     */
    public void setNeedConfirm(boolean needConfirm) {
        isNeedConfirm = needConfirm;
    }

    @Override
    public String toString() {
        return "PushMsgBean{" +
                "messageType=" + messageType +
                ", messageId=" + messageId +
                ", source=" + source +
                ", content='" + content + '\'' +
                ", isNeedConfirm=" + isNeedConfirm +
                '}';
    }

    /**
     * The raw Creator type returns Object; create and createArray supply the typed instance and
     * array.
     */
    public static final Parcelable.Creator<PushMsgBean> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        public PushMsgBean create(Parcel source) {
            return new PushMsgBean(source);
        }

        // The new array holds only nulls.
        public PushMsgBean[] createArray(int size) {
            return new PushMsgBean[size];
        }
    };
}
