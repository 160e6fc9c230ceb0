/*
 * Holds one advertisement record: the schedule and display settings that arrive with it, plus
 * counters kept on the device (last show time, play, skip and play-time counts). It can be sent
 * between Android components as a Parcelable. It checks whether it is inside its active time
 * window and whether its display mode allows another showing today. It verifies its cached file by
 * existence and MD5, and sorts by start time. The update service builds the cache path from the
 * same getAdvertName value, to download into it or delete it.
 */
package com.elmelix.unite.updatemodule.advert.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.loader.utils.StringUtils;
import com.elmelix.unite.updatemodule.advert.AdvertManager;
import com.elmelix.unite.updatemodule.util.DateUtils;
import com.elmelix.unite.updatemodule.util.PluginUtil;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.io.File;
import java.util.Date;

public class AdvertisementBean implements Comparable,Parcelable {
    private String title;
    private String resourceUrl;
    private int resourceType;
    private long startTime;
    private long endTime;
    private int playDuration;  //持续时间
    private int skipButton; //是否在播放时显示跳过按钮
    private int buttonWaitTime; //显示跳过按钮需等待的时间
    private int displayMode; //显示模式 0. 每次都显示 ；1. 一天一次
    private long id;  //唯一标识
    private int status; //广告状态
    private String md5; //文件的MD5
    private long lastShowTime = 0; //最后一次显示的时间
    private int playRecord = 0; //播放累计
    private int skipRecord = 0; //点击累计
    private int playTime = 0; //播放次数
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field needs the same change in both methods, or every later field is read from the wrong
     * slot.
     */
    protected AdvertisementBean(Parcel in) {
        title = in.readString();
        resourceUrl = in.readString();
        resourceType = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        playDuration = in.readInt();
        skipButton = in.readInt();
        buttonWaitTime = in.readInt();
        displayMode = in.readInt();
        id = in.readLong();
        status = in.readInt();
        md5 = in.readString();
        lastShowTime = in.readLong();
        playRecord = in.readInt();
        skipRecord = in.readInt();
        playTime = in.readInt();
    }

    /**
     * Lets a Parcel rebuild beans through the constructor above; newArray supplies typed arrays
     * for parcelled lists.
     */
    public static final Creator<AdvertisementBean> CREATOR = new Creator<AdvertisementBean>() {
        @Override
        public AdvertisementBean createFromParcel(Parcel in) {
            return new AdvertisementBean(in);
        }

        @Override
        public AdvertisementBean[] newArray(int size) {
            return new AdvertisementBean[size];
        }
    };

    /**
     * Writes strings, ints and longs in the same sequence the constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(resourceUrl);
        dest.writeInt(resourceType);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(playDuration);
        dest.writeInt(skipButton);
        dest.writeInt(buttonWaitTime);
        dest.writeInt(displayMode);
        dest.writeLong(id);
        dest.writeInt(status);
        dest.writeString(md5);
        dest.writeLong(lastShowTime);
        dest.writeInt(playRecord);
        dest.writeInt(skipRecord);
        dest.writeInt(playTime);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getButtonWaitTime() {
        return buttonWaitTime;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getPlayDuration() {
        return playDuration;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getSkipButton() {
        return skipButton;
    }

    public int getStatus() {
        return status;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMd5() {
        return md5;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public int getPlayRecord() {
        return playRecord;
    }

    public int getSkipRecord() {
        return skipRecord;
    }

    public int getPlayTime() {
        return playTime;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    public void setButtonWaitTime(int buttonWaitTime) {
        this.buttonWaitTime = buttonWaitTime;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setSkipButton(int skipButton) {
        this.skipButton = skipButton;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPlayRecord(int playRecord) {
        this.playRecord = playRecord;
    }

    public void setSkipRecord(int skipRecord) {
        this.skipRecord = skipRecord;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    /**
     * 检查该广告是否有效
     * @return true 有效 ，false 无效
     */
    public boolean isEffective(){
        // A status of 0 disables the ad whatever its time window.
        if (this.status == 0){
            return false;
        }
        long mNowTime = System.currentTimeMillis();
        // The window is half-open: with start 1000 and end 2000, an ad at now = 1000 is effective
        // and at now = 2000 it is not.
        return startTime <= mNowTime && endTime > mNowTime;
    }

    /**
     * 检查是否需要显示
     * @return true 显示 false 不显示
     */
    public boolean isShow(){
        // Any non-zero displayMode counts as once a day, not only 1. A never-shown ad passes its
        // lastShowTime of 0 as the epoch date.
        if (this.displayMode != 0 && DateUtils.isToday(new Date(lastShowTime))){
           return false;
       }
        UpdateModuleLogUtils.d("displayMode : " + displayMode + " lastShowTime : " + lastShowTime);
         return true;
    }

    public boolean isFileVaild(){
//        磁盘中文件 缓存目录/title+id
        File file = new File(AdvertManager.ADVART_CACHE_DIR + getAdvertName());
        // Short-circuits, so the MD5 is computed only when the file exists and md5 is set. An
        // empty md5 makes a present file invalid.
        return file.exists() && !StringUtils.isEmpty(md5) && PluginUtil.isTheFileMd5Valid(md5,file);
    }

    /**
     * Builds the cache file name from the title and id: title "a/b" with id 7 gives "a_b7", and an
     * empty title with id 7 gives "default7".
     */
    public String getAdvertName(){
        String title1 = this.title;
        if (StringUtils.isEmpty(title)){
            title1 = "default";
        }
        // Replacing both separator characters keeps the name a single file directly inside the
        // cache directory.
        return title1.replace('/', '_').replace('\\', '_') + this.id;
    }

    /**
     * 复制本地数据库信息到新的对象中
     * @param bean
     */
    public void copyNativeDataFormSave(AdvertisementBean bean){
        // Copies only the locally tracked counters from the stored bean, keeping this bean's
        // incoming schedule and settings. The update service uses it when a server ad matches a
        // stored title.
        this.setLastShowTime(bean.getLastShowTime());
        this.setPlayRecord(bean.getPlayRecord());
        this.setSkipRecord(bean.getSkipRecord());
        this.setPlayTime(bean.getPlayTime());
    }

    /*
    排序
     */
    @Override
    public int compareTo(Object o) {
            // A non-AdvertisementBean argument throws ClassCastException. Explicit comparisons
            // avoid the int overflow that subtracting two long start times could cause. Equal
            // start times return 0, so this order is not consistent with equals.
            AdvertisementBean s = (AdvertisementBean) o;
            long this_t = this.getStartTime();
            long that_t = s.getStartTime();
            if(this_t > that_t){
                return 1;
            }
            if(this_t < that_t){
                return -1;
            }
        return 0;

    }
}
