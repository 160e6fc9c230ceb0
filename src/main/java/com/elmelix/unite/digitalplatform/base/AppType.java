/*
 * Enumerates app page kinds, each holding a fixed Chinese display label that the constructor
 * stores and getTypeName returns unchanged.
 */
package com.elmelix.unite.digitalplatform.base;

public enum AppType {
    DEFAULT_PAGE("默认页面"),
    LOCAL_PAGE("本地页面"),
    PICK_RN_PAGE("收件RN应用"),
    DELIVERY_RN_PAGE("派件RN应用"),
    COMMBIZ_RN_PAGE("收派公共业务"),
    WEB_PAGE("微服务"),
    MICRO_APP("微应用"),
    EXTRA_APP("外部应用"),
    PICK_RN_PAGE_TAB("收件RN_TAB"),
    DELIVERY_RN_PAGE_TAB("派件RN_TAB");

    private String name;


    AppType(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return name;
    }

}
