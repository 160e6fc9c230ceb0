package com.elmelix.unite.h5platform.bean;

/**
 * The signed-in courier as handed to the page by sgsApp_getUserInfo.
 */
public class H5UserInfo {
    private String id;
    private String username;
    private String mobile;
    private String netCode;
    private String areaCode;
    private String fullName;
    private String positionProperty;
    private String positionName;
    private String distCode;

    public H5UserInfo(String id, String username, String mobile, String netCode, String areaCode, String fullName) {
        this.id = id;
        this.username = username;
        this.mobile = mobile;
        this.netCode = netCode;
        this.areaCode = areaCode;
        this.fullName = fullName;
    }

    public void setPositionProperty(String positionProperty) {
        this.positionProperty = positionProperty;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    @Override
    public String toString() {
        return "H5UserInfo{id='" + id + "', username='" + username + "', netCode='" + netCode
                + "', areaCode='" + areaCode + "', distCode='" + distCode + "'}";
    }
}
