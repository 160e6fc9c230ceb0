package com.elmelix.lib.rnplugin.model;

/**
 * RN 插件包里 bundle.config.json 的内容
 */
public class BundleJson {

    /**
     * 插件名
     */
    public String name;
    /**
     * 页面标题
     */
    public String titlename;
    public String version;
    /**
     * bundle 入口文件
     */
    public String entry;
    /**
     * AppRegistry 注册的组件名
     */
    public String appRegistryName;

    @Override
    public String toString() {
        return "BundleJson{name='" + name + "', titlename='" + titlename + "', version='" + version
                + "', entry='" + entry + "', appRegistryName='" + appRegistryName + "'}";
    }
}
