/*
 * Holds one system message for display and routing: ids, type codes, text, time, a raw push
 * payload, route hints, read status and extras. Each value is exposed both as a public field and
 * through a getter and setter. Most string fields start as "" so unset values read empty rather
 * than null, while routeName, pageName, server and source start null. Two accessors normalise
 * values: the push-type setter turns null or empty input into "", and the route-enable getter
 * falls back to "1". PushType lists the string codes for push message kinds.
 */
package com.elmelix.basestore.tables;

import android.text.TextUtils;

import java.util.UUID;

public class MainSystemMessageBean {

    public String messageId = "";
    public String pushSystemMessageType = "";
    public String messageType = "";
    public String description = "";
    public String messageTime = "";
    public String pushBean = "";
    public String title = "";
    public String routeName;//作用：路由相关
    public String pageName;//旧消息路由
    public String server;//旧消息路由
    public String source;
    public String empNum = "";
    public int readStatus;
    /**
     * Each instance takes the hash of a fresh random UUID, so the id is an int that can be
     * negative and is not guaranteed distinct across instances; setId replaces it.
     */
    public int id = UUID.randomUUID().hashCode();
    public String itemRouteEnable = "1";
    public String itemRouteName = "";
    public String extras = "";
    public String taskId = "";


    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
    public String getTaskId() {
        return taskId;
    }

    public String getPushSystemMessageType() {
        return pushSystemMessageType;
    }

    public void setPushSystemMessageType(String pushSystemMessageType) {
        // TextUtils.isEmpty covers both null and "", so passing either stores "" and this setter
        // never leaves the field null.
        this.pushSystemMessageType = TextUtils.isEmpty(pushSystemMessageType) ? "" : pushSystemMessageType;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getPushBean() {
        return pushBean;
    }

    public void setPushBean(String pushBean) {
        this.pushBean = pushBean;
    }

    public String getEmpNum() {
        return empNum;
    }

    public void setEmpNum(String empNum) {
        this.empNum = empNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRead() {
        // Only a readStatus of exactly 1 counts as read; 0, 2 or any other value reads as unread.
        return getReadStatus() == 1;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getItemRouteEnable() {
        // Substitutes "1" when the raw field is null or empty. A null passed to setItemRouteEnable
        // therefore still yields "1" here, while the field itself stays null.
        return TextUtils.isEmpty(itemRouteEnable) ? "1" : itemRouteEnable;
    }

    public void setItemRouteEnable(String itemRouteEnable) {
        this.itemRouteEnable = itemRouteEnable;
    }

    public String getItemRouteName() {
        return itemRouteName;
    }

    public void setItemRouteName(String itemRouteName) {
        this.itemRouteName = itemRouteName;
    }


    /**
     * Codes are String values, not ints, so they must be matched with equals against the String
     * type fields.
     */
    public static class PushType {

        public static String TYPE_ORDER_STATUS_CHANGE = "0";// 订单轨迹状态变化
        public static String TYPE_OUT_OF_MSG = "1";// 您已上线/离线
        public static String TYPE_CUSTOME_VOICE = "2";// 顾客语音
        public static String TYPE_OTHER = "3";// 其他
        public static String TYPE_NOCALL = "4";// 通话未接通并短信已发送
        public static String TYPE_FEEDBACK = "9";// 内部咨询的消息回复
        public static String TYPE_WORK_STATE = "1000";//工作状态变更
    }

    @Override
    public String toString() {
        return "MainSystemMessageBean{" +
                "messageId='" + messageId + '\'' +
                ", pushSystemMessageType='" + pushSystemMessageType + '\'' +
                ", messageType='" + messageType + '\'' +
                ", description='" + description + '\'' +
                ", messageTime='" + messageTime + '\'' +
                ", pushBean='" + pushBean + '\'' +
                ", title='" + title + '\'' +
                ", routeName='" + routeName + '\'' +
                ", pageName='" + pageName + '\'' +
                ", server='" + server + '\'' +
                ", source='" + source + '\'' +
                ", empNum='" + empNum + '\'' +
                ", readStatus=" + readStatus +
                "', id=" + id +
                "', itemRouteEnable=" + itemRouteEnable +
                "', extras='" + extras + '\'' +
                ", itemRouteName='" + itemRouteName + '\'' +
                '}';
    }
}
