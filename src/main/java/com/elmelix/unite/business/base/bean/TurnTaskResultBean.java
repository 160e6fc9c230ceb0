/*
 * Carries one transfer result across Android Parcel boundaries. writeToParcel writes seven fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The only constructor takes a Parcel, and the rest of the class is plain accessors.
 */
package com.elmelix.unite.business.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 转配结果信息对象
 *
 */
public class TurnTaskResultBean implements Parcelable {
    private String orderNo;
    private String oprateResourceId;
    private int turnType;
    private long leftedTime;
    private String taskId;
    private String mobile;
    private int scheduleType;

    /**
     * The read order must match writeToParcel exactly. If either side is reordered, later values
     * shift, for example an int is read where a long was written.
     */
    protected TurnTaskResultBean(Parcel in) {
        orderNo = in.readString();
        oprateResourceId = in.readString();
        turnType = in.readInt();
        leftedTime = in.readLong();
        taskId = in.readString();
        mobile = in.readString();
        scheduleType = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel. newArray supplies the
     * typed arrays for parcelled lists.
     */
    public static final Creator<TurnTaskResultBean> CREATOR = new Creator<TurnTaskResultBean>() {
        @Override
        public TurnTaskResultBean createFromParcel(Parcel in) {
            return new TurnTaskResultBean(in);
        }

        @Override
        public TurnTaskResultBean[] newArray(int size) {
            return new TurnTaskResultBean[size];
        }
    };

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order in step with the Parcel constructor when adding or removing fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeString(oprateResourceId);
        dest.writeInt(turnType);
        dest.writeLong(leftedTime);
        dest.writeString(taskId);
        dest.writeString(mobile);
        dest.writeInt(scheduleType);
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOprateResourceId() {
        return oprateResourceId;
    }

    public void setOprateResourceId(String oprateResourceId) {
        this.oprateResourceId = oprateResourceId;
    }

    public int getTurnType() {
        return turnType;
    }

    public void setTurnType(int turnType) {
        this.turnType = turnType;
    }

    public long getLeftedTime() {
        return leftedTime;
    }

    public void setLeftedTime(long leftedTime) {
        this.leftedTime = leftedTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }
}
