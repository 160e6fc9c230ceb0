package com.elmelix.unite.updatemodule.bean;

import java.util.List;

/**
 * Several constants share the value 1 across unrelated groups, so compare only within the matching
 * group.
 */
public class UpgradeInfoBean {

    public static final int RELEASE_TYPE_NOR = 0;//发布类型  普通版--APK

    public static final int RELEASE_TYPE_ALL = 1;//发布类型  全局版--APK

    public static final int TYPE_APK = 1;//升级bean类型  apk

    public static final int TYPE_HOST = 2;//升级bean类型  host

    public static final int TYPE_PLUGIN = 3;//升级bean类型  plugin

    public static final int REC_UPGRADE = 1;//推荐升级

    /**
     * Matched against PluginVersionInfoBean.upgradeType by isForceUpdate; only this value forces.
     */
    public static final int FORCE_UPGRADE = 2;//强制升级

    public static final int UNITE_APK = 1;

    public static final int ENABLE = 1;//有效

    public static final int EXPLUGIN_NORMAL_UPGRADE = 0;//正常（首次升级或推荐升级）
    /**
     * Matched against PluginVersionInfoBean.forceUpgrade by isExPluginForceUpdate.
     */
    public static final int EXPLUGIN_FORCE_UPGRADE = 1;//X扩展插件强制升级

    private ApkVersionInfoBean apkUpgradeRestResp; // apk升级
    private List<PluginVersionInfoBean> pluginUpgradeResp; // 插件升级
    private List<PluginVersionInfoBean> upgrades;


    /**
     * Accessor names differ from the field names, which toString prints; lists stay null until
     * set.
     */
    public ApkVersionInfoBean getApkVersionInfoBean() {
        return apkUpgradeRestResp;
    }

    public void setApkVersionInfoBean(ApkVersionInfoBean apkVersionInfoBean) {
        this.apkUpgradeRestResp = apkVersionInfoBean;
    }

    public List<PluginVersionInfoBean> getPluginVersionInfoBeanList() {
        return pluginUpgradeResp;
    }

    public void setPluginVersionInfoBeanList(List<PluginVersionInfoBean> pluginVersionInfoBeanList) {
        this.pluginUpgradeResp = pluginVersionInfoBeanList;
    }

    public List<PluginVersionInfoBean> getUpgrades() {
        return upgrades;
    }

    public void setUpgrades(List<PluginVersionInfoBean> upgrades) {
        this.upgrades = upgrades;
    }

    @Override
    public String toString() {

        return "UpgradeInfoBean{" +
                "apkUpgradeRestResp=" + apkUpgradeRestResp +

                ", pluginUpgradeResp=" + pluginUpgradeResp +

                ", upgrades" + upgrades +
                '}';
    }
}
