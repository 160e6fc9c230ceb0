package com.elmelix.unite.messagemodule.bean;

/**
 * The JSON a stored push message keeps in its content: the push message type and the type's own payload
 * (itself a JSON string, parsed by the handler of that type). A feedback reply also names its feedback task
 * (taskId, taskStatusCode, taskContent).
 */
public class PushContentBean {
    public String pushMessageType;
    public String pushContent;
    public String taskId;
    public int taskStatusCode;
    public String taskContent;

    @Override
    public String toString() {
        return "PushContentBean{pushMessageType='" + pushMessageType + "', pushContent='" + pushContent + "'}";
    }
}
