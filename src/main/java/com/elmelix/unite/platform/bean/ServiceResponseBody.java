package com.elmelix.unite.platform.bean;

/**
 * 宿主服务返回给插件的结果：code 与内容
 */
public class ServiceResponseBody {

    private String code;
    private String content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
