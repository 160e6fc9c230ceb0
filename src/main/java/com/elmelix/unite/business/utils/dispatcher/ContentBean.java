package com.elmelix.unite.business.utils.dispatcher;

import com.elmelix.unite.comui.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次扫描页停留的记录：扫描类型、识别结果、网点、进出页面时间与错误
 */
public class ContentBean {

    private int scanType;
    private final List<ScanInfo> mInfos = new ArrayList<>();
    private String areaCode;
    private final String entryTime = DateUtil.getDateTime();
    private String exitTime;
    private String errors;

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public List<ScanInfo> getmInfos() {
        return mInfos;
    }

    public void addInfo(ScanInfo info) {
        mInfos.add(info);
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public String getExitTime() {
        return exitTime;
    }

    public void setExitTime(String exitTime) {
        this.exitTime = exitTime;
    }

    public String getErrors() {
        return errors;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }
}
