/*
 * Public-field holder for the content carried by a platform push message; only productName has
 * accessors.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

/**
 * 类的描述：平台消息推送透传消息内容
 */
public class PlatformPushContent {

    public String payload;          //推送负载，平台不用关系
    public String title;
    public String content;

    public String hostUrl;          //第三方应用IP地址，平台不用关系

    public String serviceId;        //第三方应用id
    public String serviceName;      //第三方应用名称

    public String pluginType;       //第三方入口控制，如货柜车等


    public String productName;         //产品类型

    /**
     * When the value is not set, it stays 0, the ordinary level.
     */
    public int urgent;               //紧急程度（0：普通消息1：紧急消息）

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

}
