/*
 * Holds one banner entry as received and as saved to the banner cache: its publish window, image,
 * ordering, status and open or target data. Every field is exposed through plain getters and
 * setters with no checks. BannerPushManager reads id, startTime and endTime to decide when each
 * banner is shown or removed.
 */
package com.elmelix.unite.updatemodule.banner;

public class BannerRequestBean {
    private String appScope;
    /**
     * Key for the shown map and, with "start" or "remove" appended, for the pending timers; two
     * beans with the same id overwrite each other in both.
     */
    private long id;
    private String title;
    private String imgUrl;
    /**
     * startTime and endTime are compared directly with System.currentTimeMillis, so both are epoch
     * milliseconds; their distance from now is used as the timer delay in milliseconds.
     */
    private long startTime;
    private long endTime;
    private int orders;
    private long createTime;
    private long modifyTime;
    private int status;
    /**
     * The boxed Integer fields stay null when absent, unlike the int fields, which default to 0.
     */
    private Integer positionType;
    private Integer bannerOpenType;
    private String resourceRef;
    private Integer operType;
    private String extendMessage;

    public Integer getOperType() {
        return operType;
    }

    public void setOperType(Integer operationType) {
        operType = operationType;
    }

    public Integer getBannerOpenType() {
        return bannerOpenType;
    }

    public void setBannerOpenType(Integer bannerOpenType) {
        this.bannerOpenType = bannerOpenType;
    }

    public String getResourceRef() {
        return resourceRef;
    }

    public void setResourceRef(String resourceRef) {
        this.resourceRef = resourceRef;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public int getOrders() {
        return orders;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public Integer getPositionType() {
        return positionType;
    }

    public void setPositionType(Integer positionType) {
        this.positionType = positionType;
    }

    public String getAppScope() {
        return appScope;
    }

    public void setAppScope(String appScope) {
        this.appScope = appScope;
    }

    public String getExtendMessage() {
        return extendMessage;
    }

    public void setExtendMessage(String extendMessage) {
        this.extendMessage = extendMessage;
    }


    /**
     * appScope, positionType and extendMessage are left out, so log lines built from this string
     * do not show them.
     */
    @Override
    public String toString() {
        return "BannerRequestBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", orders=" + orders +
                ", createTime=" + createTime +
                ", modifyTime=" + modifyTime +
                ", status=" + status +
                ", bannerOpenType=" + bannerOpenType +
                ", resourceRef='" + resourceRef + '\'' +
                ", operType=" + operType +
                '}';
    }
}
