package com.elmelix.model;

import com.elmelix.unite.artemis.HostManagerUtil;

/**
 * 云打印服务的接口地址，主机取自 {@link HostManagerUtil}
 */
public class ApiConfig {

    private static String host() {
        return HostManagerUtil.getHostHttpHost();
    }

    /** SDK 配置查询 */
    public static String getUpdateConfigUrl() {
        return host() + "/cloudprint/sdk/config";
    }

    /** 模板列表 */
    public static String getTemplateListURL2() {
        return host() + "/cloudprint/template/list";
    }

    /** 模板内容 */
    public static String getTemplateContentURL() {
        return host() + "/cloudprint/template/content";
    }

    /** 资源包更新 */
    public static String getResUpdateURL() {
        return host() + "/cloudprint/res/update";
    }

    /** 埋点上报 */
    public static String getBuriedpointURL() {
        return host() + "/cloudprint/buriedpoint";
    }
}
