/*
 * Groups twelve text values about an employee and a device, all set once through the constructor.
 * It has no toString override, so printing it gives Object's default class-name-and-hash text
 * rather than the fields.
 */
package com.elmelix.unite.h5platform.bean;

/**
 * @Description: 手机参数类
 */
public class H5PhoneParamsBean {
    private String empNum;
    private String fullName;
    private String deptCode;
    private String deptName;
    private String positionName;
    private String mobile;
    private String devicemodel;
    private String operatingsystem;
    private String deviceid;
    private String runningMemory;
    private String macAddress;
    private String assetsencoding;

    /**
     * All twelve arguments are positional Strings, so swapping two of them still compiles; keep
     * each call's argument order matching the field order.
     */
    public H5PhoneParamsBean(String empNum, String fullName, String deptCode, String deptName, String positionName, String mobile, String devicemodel, String operatingsystem, String deviceid, String runningMemory, String macAddress, String assetsencoding) {
        this.empNum = empNum;
        this.fullName = fullName;
        this.deptCode = deptCode;
        this.deptName = deptName;
        this.positionName = positionName;
        this.mobile = mobile;
        this.devicemodel = devicemodel;
        this.operatingsystem = operatingsystem;
        this.deviceid = deviceid;
        this.runningMemory = runningMemory;
        this.macAddress = macAddress;
        this.assetsencoding = assetsencoding;
    }

}
