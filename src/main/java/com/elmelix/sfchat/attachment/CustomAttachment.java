package com.elmelix.sfchat.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class CustomAttachment implements MsgAttachment {

    private String customMessage;

    /**
     * 构造自定义消息附件
     * @param customMessage 自定义消息内容
     */
    public CustomAttachment(String customMessage) {
        this.customMessage = customMessage;
    }

    /**
     * 将自定义包体数据转为 JSON 数据封装
     * @param send 是否用于发送
     * @return JSON 数据
     */
    @Override
    public String toJson(boolean send) {
        // The same stored string is returned whether or not it is being sent, so it must already
        // hold the complete JSON body.
        return customMessage;
    }

    /**
     * 获取自定义消息内容
     * @return 消息内容
     */
    public String getContent() {
        return customMessage;
    }

}
