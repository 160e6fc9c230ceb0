/*
 * Describes one uploaded image file: who sent it, when, from which zone and of what picture type.
 * Its piece counters describe a file split into parts, with DEFAULT_PIECE and
 * DEFAULT_CURRENT_PIECE giving the single-piece case. Most setters return this so calls can be
 * chained, but setFileName, setTime and setSync return void and end a chain. toString returns the
 * GsonUtils JSON form of the object.
 */
package com.elmelix.unite.feedback.model;

import com.elmelix.utils.GsonUtils;

import java.io.Serializable;

public class EHead implements Serializable {
    private String user;//用户
    private String fileName; //文件名称
    private String time;   //时间
    private boolean sync;  //是否同步
    private String zoneCode; //网点ID
    /**
     * Has no accessor and stays 0 unless code in this class changes it.
     */
    private float accuracy = 0;
    private int picType;  //图片类型

    /**
     * Both defaults are 1, describing a file sent whole as piece 1 of 1.
     */
    public static final int DEFAULT_PIECE = 1;
    public static final int DEFAULT_CURRENT_PIECE = 1;
    /**
     * The counters start at 0 unless set, so senders must set them explicitly or pass the defaults
     * above.
     */
    private int totalPiece;//分片文件总数
    private int currPiece;//当前分片

    private String service_url;
    private String service_params;
    /**
     * Public and set directly; it has no getter or setter.
     */
    public String ext;


    public String getUser() {
        return user;
    }

    public EHead setUser(String user) {
        this.user = user;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }


    public String getZoneCode() {
        return zoneCode;
    }

    public EHead setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
        return this;
    }

    public int getPicType() {
        return picType;
    }

    public EHead setPicType(int picType) {
        this.picType = picType;
        return this;
    }

    public int getTotalPiece() {
        return totalPiece;
    }

    public EHead setTotalPiece(int totalPiece) {
        this.totalPiece = totalPiece;
        return this;
    }

    public int getCurrPiece() {
        return currPiece;
    }

    public EHead setCurrPiece(int currPiece) {
        this.currPiece = currPiece;
        return this;
    }

    public String getService_url() {
        return service_url;
    }

    public EHead setService_url(String service_url) {
        this.service_url = service_url;
        return this;
    }

    public String getService_params() {
        return service_params;
    }

    public EHead setService_params(String service_params) {
        this.service_params = service_params;
        return this;
    }

    /**
     * Whatever GsonUtils.bean2Json yields for this object, so string concatenation and logging
     * show JSON.
     */
    @Override
    public String toString() {
        return GsonUtils.bean2Json(this);
    }
}
