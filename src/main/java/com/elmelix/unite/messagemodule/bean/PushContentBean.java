package com.elmelix.unite.messagemodule.bean;

import com.elmelix.unite.messagemodule.constant.PushConstants;

import org.json.JSONException;
import org.json.JSONObject;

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

    /** A courier accepted the task this courier transferred (type "1"). */
    public boolean isAcceptTaskTransferPush() {
        return PushConstants.TYPE.ACCEPT_SINGLE_REMINDER.equals(pushMessageType);
    }

    /** A courier declined the task this courier transferred (type "2"). */
    public boolean isDeclineTaskTransferPush() {
        return PushConstants.TYPE.REFUSED_SINGLE_REMINDER.equals(pushMessageType);
    }

    /** A transfer push (type "0") whose payload tells that the transfer timed out (transferType 1). */
    public boolean isTaskTransferOutTimePush() {
        if (!PushConstants.TYPE.TURN_SINGLE_REMINDER.equals(pushMessageType) || pushContent == null) {
            return false;
        }
        try {
            return new JSONObject(pushContent).optInt("transferType") == 1;
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return "PushContentBean{pushMessageType='" + pushMessageType + "', pushContent='" + pushContent + "'}";
    }
}
