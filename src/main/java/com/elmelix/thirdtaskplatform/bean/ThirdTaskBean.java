/*
 * Holds one task record from the task service, filled by JSON parsing or by setters, and decodes
 * its raw codes when they are read. Reward type, order type and review status are stored as ints
 * and turned into nested enums by position in values(). Status is stored as a string and turned
 * into TaskStatus by name. Each of these four getters falls back to the enum's DEFAULT instead of
 * failing. The string constants are the status, sort-field and sort-direction values the request
 * builder sends, and records order themselves by parsed order time.
 */
package com.elmelix.thirdtaskplatform.bean;

import com.elmelix.unite.updatemodule.util.DateUtils;

public class ThirdTaskBean implements Comparable {
    /**
     * The two TASK_ORDER_FEILD values are sent as the orderFeild request parameter, and
     * TASK_ORDER_ASC or TASK_ORDER_DESC as orderMode; the default refresh uses modifyTime with
     * DESC.
     */
    public static final String TASK_ORDER_FEILD_CREATE = "createTime";
    public static final String TASK_ORDER_FEILD_DEFAULT = "modifyTime";

    public static final String TASK_ORDER_ASC = "ASC";
    public static final String TASK_ORDER_DESC = "DESC";
    /**
     * Review status codes. getReviewStatus maps them by TaskSubStatus ordinal, so 1 to 5 become
     * AUDITING, NON_CONFORMITY, CONFORMITY, EXCEPTION and UNSHOW.
     */
    public static final int TASK_SUB_STATUS_AUDITING = 1;
    public static final int TASK_SUB_STATUS_NON_CONFORMITY = 2;
    public static final int TASK_SUB_STATUS_CONFORMITY = 3;
    public static final int TASK_SUB_STATUS_EXCEPTION = 4;
    public static final int TASK_SUB_STATUS_UNCOMPLETE = 5;

    /**
     * Reward codes line up with TaskRewardType ordinals, so getBonusType turns 1 into INTEGRATION
     * and 2 into MONEY.
     */
    public static final int REWARD_INTEGRATION = 1;
    public static final int REWARD_MONEY = 2;
    /**
     * These strings equal TaskStatus constant names, so a status stored from one of them decodes
     * through valueOf to the matching enum; EXECUTING and COMPLETED are also sent as the status
     * filter when listing tasks.
     */
    public static final String TASK_STATUSTOBEACCEPTED="TOBEACCEPTED";
    public static final String TASK_STATUSEXECUTING="EXECUTING";
    public static final String TASK_STATUSCOMPLETED="COMPLETED";
    public static final String TASK_STATUSCANCELED="CANCELED";

    private String searchKey;

    private String grantStatus;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getGrantStatus() {
        return grantStatus;
    }

    public void setGrantStatus(String grantStatus) {
        this.grantStatus = grantStatus;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    private String modifyTime;
    /**
     * Reward, order-type and review codes are kept as raw ints, and status as a raw string.
     * Setting an unknown code is never rejected here; it only shows up as DEFAULT when the
     * matching getter decodes it.
     */
    private double bonusAmount;
    private int bonusType;
    private String businessName;
    private String createTime;
    private String destAddress;
    private String endTime;
    private String expectFinishTm;
    private String expectStartTm;
    private double lat;
    private double lng;
    private String makeup;
    private String orderNo;
    private String orderTime;
    private int orderType;
    private double DistanceFromMe;
    private int reviewStatus;
    private String status;
    private String taskId;
    private String taskName;
    private String taskNo;
    private String productName;
    private String serviceId;
    private String payload;
    private String originOrderNo;
    //任务池订单可抢单截止时间
    private long biddingLimitTime = 0;

    public double getBonusAmount() {
        return bonusAmount;
    }

    /**
     * Decodes bonusType by ordinal position: 1 gives INTEGRATION and 2 gives MONEY, while 0,
     * negatives and anything from 3 up give DEFAULT, so callers never receive null or an index
     * exception.
     */
    public TaskRewardType getBonusType() {
        return bonusType >= 0 && bonusType < TaskRewardType.values().length ?
                TaskRewardType.values()[bonusType] : TaskRewardType.DEFAULT;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public String getExpectFinishTm() {
        return expectFinishTm;
    }

    public String getExpectStartTm() {
        return expectStartTm;
    }

    public String getMakeup() {
        return makeup;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    /**
     * Uses the same ordinal decoding as getBonusType: 1 is DOORSERVICE, 2 is BOOKSERVICE, and any
     * other value is DEFAULT.
     */
    public TaskOrderType getOrderType() {
        return orderType >= 0 && orderType < TaskOrderType.values().length ?
                TaskOrderType.values()[orderType] : TaskOrderType.DEFAULT;
    }

    /**
     * Ordinal decoding with a bounds check; 0 and values outside 0..5, such as 6 or -1, fall back
     * to DEFAULT.
     */
    public TaskSubStatus getReviewStatus() {
        return reviewStatus >= 0 && reviewStatus < TaskSubStatus.values().length ?
                TaskSubStatus.values()[reviewStatus] : TaskSubStatus.DEFAULT;
    }

    /**
     * Decodes the status string by exact, case-sensitive enum name: "EXECUTING" gives EXECUTING,
     * while null, "executing" or an unknown word gives DEFAULT rather than throwing.
     */
    public TaskStatus getStatus() {
        TaskStatus taskStatus = null;
        if (status != null) {
            try {
                // valueOf throws IllegalArgumentException for names outside the enum; catching it
                // turns that case into the DEFAULT fallback below.
                taskStatus = TaskStatus.valueOf(status);
            } catch (IllegalArgumentException e) {
                taskStatus = null;
            }
        }
        return taskStatus == null ? TaskStatus.DEFAULT : taskStatus;
    }

    public String getTaskid() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getServiceID() {
        return serviceId;
    }

    public String getPayload() {
        return payload;
    }

    public String getOriginOrderNo() {
        return originOrderNo;
    }

    public long getBiddingLimitTime() {
        return biddingLimitTime;
    }

    public void setBonusAmount(double bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public void setBonusType(int bonusType) {
        this.bonusType = bonusType;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public void setExpectFinishTm(String expectFinishTm) {
        this.expectFinishTm = expectFinishTm;
    }

    public void setExpectStartTm(String expectStartTm) {
        this.expectStartTm = expectStartTm;
    }

    public void setMakeup(String makeup) {
        this.makeup = makeup;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setStatus(String status) {
        this.status = status;

    }

    public void setTaskid(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setServiceID(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setPayload(String payload) {
        this.payload = payload;

    }

    public void setOriginOrderNo(String originOrderNo) {
        this.originOrderNo = originOrderNo;
    }

    public void setBiddingLimitTime(long biddingLimitTime) {
        this.biddingLimitTime = biddingLimitTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Decoded by name, so constant order here is free, but the names must match the stored status
     * strings exactly.
     */
    public enum TaskStatus {
        DEFAULT, EXECUTING, TOBEACCEPTED, COMPLETED, CANCELED, RESIDENT
    }

    /**
     * Order matters for this enum and the two below, because the getters index values() by the
     * stored int; inserting or reordering a constant changes how every stored code decodes.
     */
    public enum TaskSubStatus {
        DEFAULT, AUDITING, NON_CONFORMITY, CONFORMITY, EXCEPTION, UNSHOW
    }

    public enum TaskOrderType {
        DEFAULT, DOORSERVICE, BOOKSERVICE
    }

    public enum TaskRewardType {
        DEFAULT, INTEGRATION, MONEY
    }

    /**
     * Orders beans by orderTime ascending, each parsed with the pattern yyyy-MM-dd HH:mm:ss, so
     * sorting a list puts the earliest order first; an argument that is not a ThirdTaskBean fails
     * the cast with ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        ThirdTaskBean s = (ThirdTaskBean) o;
        long this_t = DateUtils.date2TimeStamp(this.orderTime, "yyyy-MM-dd HH:mm:ss");
        long that_t = DateUtils.date2TimeStamp(s.getOrderTime(), "yyyy-MM-dd HH:mm:ss");
        // Compares the two longs explicitly instead of returning their difference, which would
        // have to be narrowed to int and could flip sign for distant timestamps.
        return (this_t < that_t ? -1 : (this_t == that_t ? 0 : 1));
    }

    public double getLongitude(){
        return lng;
    }

    public void setLongitude(double longitude){
        lng=longitude;
    }

    public double getLatitude(){
        return lat;
    }

    public void setLatitude(double latitude){
        lat=latitude;
    }

    public double getDistanceFromMe(){
        return DistanceFromMe;
    }

    public void setDistanceFromMe(double distanceFromMe){
        DistanceFromMe=distanceFromMe;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }



}
