/*
 * Serializable record of a task with its id, creation time, display type, progress flag, service
 * id and employee number, all as public fields.
 */
package com.elmelix.basestore.tables;

import java.io.Serializable;

public class AwsmTaskBean implements Serializable {

    public String taskId;
    public long createTime;
    public String showType;
    public String isProceed;
    public String serviceId;
    public String empNum;
    @Override
    public String toString() {
        // taskId is printed without quotes, unlike the other strings.
        return "AwsmTaskBean{" +
                "taskId=" + taskId +
                ", createTime=" + createTime +
                ", showType='" + showType + '\'' +
                ", isProceed='" + isProceed + '\'' +
                ", serviceId='" + serviceId + '\'' +
                ", empNum='" + empNum + '\'' +
                '}';
    }
}
