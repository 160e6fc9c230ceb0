package com.elmelix.unite.artemis;

/**
 * 各服务端的地址。所有地址都取自系统属性 {@value #PROPERTY_BACKEND_URL}（默认 {@value #DEFAULT_BACKEND_URL}），
 * 让运行与测试都指向本机的服务端。
 */
public class HostManagerUtil {

    public static final String PROPERTY_BACKEND_URL = "next.backend.url";
    public static final String DEFAULT_BACKEND_URL = "http://127.0.0.1:18080";

    private static String host() {
        String url = System.getProperty(PROPERTY_BACKEND_URL, DEFAULT_BACKEND_URL);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** 是否测试环境：地址取自本机配置时不是 */
    public static boolean isEnvSit() {
        return false;
    }

    public static String getHostHttpHost() {
        return host();
    }

    public static String getHostForCasLogin() {
        return host();
    }

    public static String getHostForCasLoginSystem() {
        return host();
    }

    public static String getNewCasHost() {
        return host();
    }

    public static String getCasH5ChangePwdUrl() {
        return host();
    }

    public static String getHostNewFileNetwork() {
        return host();
    }

    public static String getHostScanMePickupHost() {
        return host();
    }

    public static String getGisMapHost() {
        return host();
    }

    public static String getGisMapTokenHost() {
        return host();
    }

    public static String getHostMonitor() {
        return host();
    }

    public static String getHostLogUploadHost() {
        return host();
    }

    public static String getShunShouPaiDownloadUrl() {
        return host();
    }

    public static String getXiaoMiFengHost() {
        return host();
    }

    /** 长连接推送的地址：host:port，取自系统属性 next.push.hosts（推送服务端），没有时取服务端地址 */
    public static String getNewPushHosts() {
        return System.getProperty("next.push.hosts", host().replaceFirst("^[a-zA-Z]+://", ""));
    }

    public static String getIotEventHost() {
        return host();
    }

    public static String getHostSkyerHost() {
        return host();
    }

    public static String getHostH5ThirdPartHost() {
        return host();
    }

    /** 埋点的上报地址：服务端的 /event/report */
    public static String getHostSfgatherServerUrl() {
        return host() + "/event/report";
    }

    public static String getHostServiceDbUpdateHost() {
        return host();
    }

    public static String getCCPSignHost() {
        return host();
    }

    public static String getAppPlatformHost() {
        return host();
    }

    /** 云信的 appKey，取自系统属性 next.chat.appkey */
    public static String getChatAppKey() {
        return System.getProperty("next.chat.appkey", "");
    }
}
