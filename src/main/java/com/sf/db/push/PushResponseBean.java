/*
 * Carries the result of an SDK request in a Parcel: the request type from the TYPE_ constants, a
 * success flag, a numeric code and error text. writeToParcel writes type, success, code and
 * errorMsg, and the Parcel constructor reads them in that same order. CREATOR rebuilds instances
 * through that constructor.
 */
package com.sf.db.push;

import android.os.Parcel;
import android.os.Parcelable;

public class PushResponseBean implements Parcelable {
    //绑定标签
    public static final int TYPE_BIND_TAG = 0;
    //绑定别名
    public static final int TYPE_BIND_ALIAS = 1;
    //启动SDK
    public static final int TYPE_START = 2;
    //关闭SDK
    public static final int TYPE_STOP = 3;
    //连接推送
    public static final int TYPE_CONN_PUSH = 4;
    //更新通道ID
    public static final int TYPE_CHANNELID = 5;
    private int type;
    private boolean success;
    private int code;
    private String errorMsg;

    public PushResponseBean() {

    }

    protected PushResponseBean(Parcel in) {
        type = in.readInt();
        // Any nonzero byte counts as success; writeToParcel writes 1 or 0.
        success = in.readByte() != 0;
        code = in.readInt();
        errorMsg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);
        parcel.writeByte((byte) (success ? 1 : 0));
        parcel.writeInt(code);
        parcel.writeString(errorMsg);
    }

    public void readFromParcel(Parcel in) {
        type = in.readInt();
        code = in.readInt();
        errorMsg = in.readString();
        success = in.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * createFromParcel delegates to create, which uses the Parcel constructor; newArray returns an
     * array of nulls.
     */
    public static final Parcelable.Creator<PushResponseBean> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        public PushResponseBean create(Parcel source) {
            return new PushResponseBean(source);
        }

        public PushResponseBean[] createArray(int size) {
            return new PushResponseBean[size];
        }

    };
}
