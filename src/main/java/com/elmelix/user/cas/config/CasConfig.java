/*
 * Keeps CAS settings in static fields: two fixed service id constants, plus a transition flag and
 * a routing value that can change. Because the state is static, a value written by a setter is
 * seen by every later reader in the process.
 */
package com.elmelix.user.cas.config;

public class CasConfig {

    /**
     * CAS人脸服务的微服务id
     */
    public static final String CAS_VERIFY_FACE_SERVICE_ID = "EOS-DOPS-APP-com.elmelix.next2";
    public static final String CAS_VERIFY_SERVICE_ID = "EOS-DOPS-APP-com.elmelix.next";
    /**
     * Starts as Y. The verify screen treats any value other than N, in any case, as needing a new
     * mobile binding.
     */
    public static String transition = "Y";
    private static String routing;

    /**
     * 是否需要更换手机号, 转岗指标
     *
     * @param transition Y需要换绑，N不需要
     */
    public static void setTransition(String transition) {
        CasConfig.transition = transition;
    }

    public static String getTransition() {
        return transition;
    }


    public static void setRouting(String routing) {
        CasConfig.routing = routing;
    }

    public static String getRouting() {
        return routing;
    }
}
