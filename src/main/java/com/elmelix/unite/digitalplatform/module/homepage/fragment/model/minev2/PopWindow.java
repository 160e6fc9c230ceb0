/*
 * Holds one pop-up notice for an employee: the complaint date and reason text to show, a showPop
 * flag deciding whether to pop it, a related waybill number and month, plus a record id and three
 * timestamps. Every method is a plain getter or setter, so deciding when to show the window is
 * left to the caller that reads showPop.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.minev2;

public class PopWindow {

    private int id;
    private String empCode;

    private String complainDate;
    private String complainReason;//弹窗信息
    /**
     * The three long timestamps read 0 when never set; their unit and clock are whatever the
     * producer used, and nothing here converts them.
     */
    private long createTime;
    private long currentTime;
    private long modifyTime;
    /**
     * A String rather than a boolean, so the decision is made by comparing text; it is null when
     * absent.
     */
    private String showPop;// 是否弹出弹窗
    private String incMonth;
    private String waybillNo;

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setComplainDate(String complainDate) {
        this.complainDate = complainDate;
    }

    public String getComplainDate() {
        return complainDate;
    }

    public void setComplainReason(String complainReason) {
        this.complainReason = complainReason;
    }

    public String getComplainReason() {
        return complainReason;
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

    public void setShowPop(String showPop) {
        this.showPop = showPop;
    }

    public String getShowPop() {
        return showPop;
    }

    public void setIncMonth(String incMonth) {
        this.incMonth = incMonth;
    }

    public String getIncMonth() {
        return incMonth;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
