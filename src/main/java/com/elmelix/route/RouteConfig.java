/*
 * Groups the string keys, module names and action names used when routing calls between modules,
 * nested in interfaces so every constant is implicitly public, static and final.
 */
package com.elmelix.route;

public interface RouteConfig {

    /**
     * 插件拓展配置
     */
    interface PluginConfig {

        /**
         * H5 配置字段
         */
        String PLUGIN_EXTRA_H5 = "PLUGIN_EXTRA_H5";

        /**
         * RN 相关拓展字段
         */
        String PLUGIN_EXTRA_RN = "PLUGIN_EXTRA_RN";
    }

    /**
     * 通用/主要内部路由
     */
    interface AppInnerRouteConfig {

        /**
         * 路由key
         */
        String ROUTER_KEY_CLASS_NAME = "className";
        String ROUTER_KEY_CITYCODE = "cityCode";
        String ROUTER_KEY_SWITCH = "switch";
        String ROUTER_KEY_BELONG_DEPTCODE = "belongDeptCode";
        String ROUTER_KEY_USERNAME = "username";

        /**
         * 服务模块
         */
        String ROUTE_MODULE_UPDATE = "updateModule";
        String ROUTER_MODULE_NEXT_APP = "NextAppModule";
        String ROUTER_MODULE_DIGITAL_PLATFORM = "digitalPlatformModule";
        String ROUTER_MODULE_USER = "userModule";

        /**
         * 服务能力（用于私有模块间通信）
         */
        String ROUTER_ACTION_USERNAME = "getUsername";
        String ROUTER_ACTION_LOGOUT = "logout";
        String ROUTER_ACTION_OPS_CHANGE = "opsChange";
        /**
         * This action name and the key on the next line share one string value, so either constant
         * matches the same entry.
         */
        String ROUTE_ACTION_CHECK_NEW_UNREAD_ANNOUCEMENT = "checkNewUnReadAnnoucement";
        String ROUTE_KEY_CHECK_NEW_UNREAD_ANNOUCEMENT = "checkNewUnReadAnnoucement";
        /**
         * Same string as ROUTER_KEY_BELONG_DEPTCODE; the two are interchangeable wherever only the
         * value is compared.
         */
        String ROUTER_ACTION_BELONG_DEPTCODE = "belongDeptCode";
        String ROUTER_ACTION_RN_CHECK_CONTAINER = "checkRnContainer";
        String ROUTER_ACTION_RN_CONTAINER_NAME = "getRnContainerName";

        String ROUTER_ACTION_WATERMARK = "getWaterMarkOps";
        String ROUTER_ACTION_TRACKEVENT = "trackEvent";
        String ROUTER_ACTION_TOKEN_INVALID = "tokenInvalid";
        String ROUTER_ACTION_INTERACT_WITH_PD = "interactWithPd";
    }
}
