package com.elmelix.unite.updatemodule.newupdate;

/**
 * Body of the app platform's plug-in catalogue request: the user's codes, the device and a
 * signature over the other fields.
 */
public class AppPlatformReqBean {
    public String appId;
    public int osType;
    public String empNo;
    public String cityCode;
    public String areaCode;
    public String deptCode;
    public String brandCode;
    public String modelCode;
    public String osVersionCode;
    public String timeStamp;
    public String sign;
}
