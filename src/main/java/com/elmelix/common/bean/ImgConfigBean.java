package com.elmelix.common.bean;

/**
 * 图片映射配置的一项：业务字段、取值代码与资源路径
 */
public class ImgConfigBean {

    public String field;
    public String code;
    public String resourcePath;
}
