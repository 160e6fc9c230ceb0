/*
 * Holds string constants for the pd version monitor: PDMonitorReport uses some of the TAG_ values
 * as message prefixes, and Desc holds plain descriptions.
 */
package com.elmelix.unite.updatemodule.rnzip.monitor;

public class PDVersionMonitorConfig {

    /** 收派版本号校验正常 **/
    public static final String TAG_NORMAL = "正常---[收派版本号校验正常]";
    /** 收派版本号校验失败 **/
    public static final String TAG_FAIL = "失败===[收派版本号校验失败]";
    /** 收派版本号校验异常 **/
    public static final String TAG_ERROR = "异常+++[收派版本号校验异常]";

    /** 版本号比对 **/
    public static final String TAG_VERSION_CHECK = "[版本号比对]";
    /** 页面跳转异常 **/
    public static final String TAG_JUMP_ERROR = "[页面跳转异常]";


    /** 收派插件为空 **/
    public static final String TAG_EMPTY = "[收派插件为空]";
    /** 登录页收派插件为空 **/
    public static final String TAG_EMPTY_LOGIN = "[登录页收派插件为空]";

    /**
     * Unlike the TAG_ values these carry no bracketed marker; they are meant as the errorInfo
     * body, which PDMonitorReport prefixes with a tag.
     */
    public static class Desc {
        public static final String DESC_PD_EMPTY = "收派插件为空";
        public static final String DESC_PD_EMPTY_LOGIN = "登录页收派插件为空";
        public static final String DESC_RUN_V_EMPTY = "运行时版本号为空";
    }
}
