/*
 * Serializable holder for a pickup-transfer push. It carries a time, holder and owner ids, a
 * message type, a context string, the queue task id, waybill numbers and failed waybill numbers,
 * and whether to show a popup.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

import java.io.Serializable;
import java.util.List;

/**
 * 类的描述：转派取件使用
 */


public class TurnPickupPushBean implements Serializable {
    /**
     * queueTaskId : "取件队列任务ID"
     * holderId : "拥有人ID"
     * ownerId : "归属人ID 即快递ID"
     * time : "时间戳"
     */

    private long time;
    private String holderId;
    private String ownerId;
    private int msgType;
    private String context;
    private String queueTaskId;             //取件队列任务id
    private List<String> waybillNos;            //运单号列表
    private List<String> failWaybillNos;            //失败的运单列表
    /**
     * With a field named isShow and accessors isShow() and setShow, bean-style tools see the
     * property as show.
     */
    private boolean isShow;           //是否弹窗

    public String getQueueTaskId() {
        return queueTaskId;
    }

    public void setQueueTaskId(String queueTaskId) {
        this.queueTaskId = queueTaskId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public List<String> getWaybillNos() {
        return waybillNos;
    }

    /**
     * Both list setters keep the caller's reference, and Java serialization of this bean succeeds
     * only if that list implementation is itself serializable.
     */
    public void setWaybillNos(List<String> waybillNos) {
        this.waybillNos = waybillNos;
    }

    public List<String> getFailWaybillNos() {
        return failWaybillNos;
    }

    public void setFailWaybillNos(List<String> failWaybillNos) {
        this.failWaybillNos = failWaybillNos;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
