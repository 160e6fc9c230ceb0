package com.elmelix.unite.updatemodule.bean;

import com.elmelix.user.skyer.SkyerService;

import java.io.File;

/**
 * Fields are public and also have accessors, so values set either way are seen by both.
 */
public class MicroServiceBean {

    /**
     * Kept private with its own accessors, unlike the public data fields below; it starts false.
     */
    private boolean isAddFlag = false;

    public boolean isAddFlag() {
        return isAddFlag;
    }

    public void setAddFlag(boolean addFlag) {
        isAddFlag = addFlag;
    }

    public String appId;
    public String backend;
    public String enName;
    public String icon;
    public String index;
    public String name;
    public boolean requiredAuth;
    public String version;
    public String categoryZhName;
    /**
     * Defaults to 1, so a service is visible until visiable is set to 0.
     */
    public int visiable = 1;
    public int channel = 0;
    public int location = 0;
    public int order = 0;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setBackend(String backend) {
        this.backend = backend;
    }

    public String getBackend() {
        return backend;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getEnName() {
        return enName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setVisiable(int visiable) {
        this.visiable = visiable;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getIcon() {
        return icon;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public String getIconUrl() {
        if (icon.contains("https://")) {
            return icon;
        }
        // With File.separator "/", appId "a1" and icon "x.png" give host + "/icoin/a1/x.png".
        return SkyerService.getHostSkyerHost() + File.separator + "icoin" + File.separator + getAppId() + File.separator + icon;
    }

    /**
     * Any non-zero value counts as visible, unlike PluginVersionInfoBean, which accepts only 1.
     */
    public boolean getVisiable() {
        return visiable != 0;
    }

    public int getChannel() {
        return channel;
    }

    public int getLocation() {
        return location;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public String toString() {
        return "MicroServiceBean{" +
                ", appId='" + appId + '\'' +
                ", backend='" + backend + '\'' +
                ", enName='" + enName + '\'' +
                ", icon=" + icon +
                ", index='" + index + '\'' +
                ", name='" + name + '\'' +
                ", requiredAuth='" + requiredAuth + '\'' +
                ", version='" + version + '\'' +
                ", visiable='" + visiable + '\'' +
                ", channel='" + channel + '\'' +
                ", location='" + location + '\'' +
                ", order='" + order + '\'' +
                '}';
    }
}
