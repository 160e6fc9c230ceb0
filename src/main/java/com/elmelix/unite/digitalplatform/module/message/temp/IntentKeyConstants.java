/*
 * Shared string constants: two gateway base addresses, the request paths of the platform message
 * service, and the keys under which message and banner values are put into intents.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

/**
 * 类的描述：首页跳转intent中所带的key值，统一存放，固定字符串常量
 */
public class IntentKeyConstants {

    /**平台IP地址*/
    public static final String PLATFORM_HOST_MESSAGE_IP = "http://10.203.120.102:8931";
    //测试环境
    public static final String PLATFORM_HOST_MESSAGE_TEST = "http://test-gateway.example:1080";

    /**平台消息接口相关路径*/
    public static final String PLATFORM_GET_MESSAGE_LIST = "/gsp/applicationServer/pullMsgList";
    /**
     * Unlike the list and banner paths, this one ends with a slash, so a trailing segment can be
     * appended without adding a separator.
     */
    public static final String PLATFORM_GET_MESSAGE_DETAIL= "/gsp/applicationServer/msgDetail/";
    public static final String PLATFORM_GET_MESSAGE_BANNER_LIST= "/gsp/applicationServer/bannerList";

    /**消息Id*/
    public static final String PLATFORM_MESSAGE_ID = "platform_message_id";
    public static final String PLATFORM_MESSAGE_TIME = "platform_message_time";

    /**首页广告跳转链接key*/
    public static final String PLATFORM_BANNER_OPEN_URL = "platform_banner_open_url";

}
