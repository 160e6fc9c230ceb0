/*
 * Serializable container that groups an app upgrade payload with lists of plugin and React Native
 * package entries. Both lists start empty and non-null and the upgrade payload starts null, but
 * the setters store whatever they are given, including null. Serializing an instance works only if
 * the contained types are serializable too.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.model;

import com.qihoo360.replugin.model.PluginInfo;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.elmelix.update.UploadSdkBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * app升级数据模型
 */
public class AppUpdateInfoBean implements Serializable {

    //app升级内容
    private UploadSdkBean uploadSdkBean = null;
    //插件
    private List<PluginInfo> pluginInfos = new ArrayList<>();
    //rn
    private List<ReactNativeInfoObject> reactNativeInfoObjects = new ArrayList<>();

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this bean.
     */
    public List<PluginInfo> getPluginInfos() {
        return pluginInfos;
    }

    public List<ReactNativeInfoObject> getReactNativeInfoObjects() {
        return reactNativeInfoObjects;
    }

    public UploadSdkBean getUploadSdkBean() {
        return uploadSdkBean;
    }

    public void setPluginInfos(List<PluginInfo> pluginInfos) {
        this.pluginInfos = pluginInfos;
    }

    public void setReactNativeInfoObjects(List<ReactNativeInfoObject> reactNativeInfoObjects) {
        this.reactNativeInfoObjects = reactNativeInfoObjects;
    }

    public void setUploadSdkBean(UploadSdkBean uploadSdkBean) {
        this.uploadSdkBean = uploadSdkBean;
    }
}
