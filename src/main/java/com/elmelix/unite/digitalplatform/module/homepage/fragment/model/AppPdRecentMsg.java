package com.elmelix.unite.digitalplatform.module.homepage.fragment.model;

/**
 * 工作台最近消息：标题、内容、消息id、时间戳(毫秒字符串)和原始消息对象
 */
public class AppPdRecentMsg {

    private String tittle;
    private String content;
    private String msgId;
    private String time;
    /**
     * 原始消息：PD系统消息为 SystemMessageBean，App消息为 MessageCenterBean
     */
    private Object msg;

    public AppPdRecentMsg(String tittle, String content, String msgId, String time, Object msg) {
        this.tittle = tittle;
        this.content = content;
        this.msgId = msgId;
        this.time = time;
        this.msg = msg;
    }

    public String getTittle() {
        return tittle;
    }

    public String getContent() {
        return content;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getTime() {
        return time;
    }

    public Object getMsg() {
        return msg;
    }
}
