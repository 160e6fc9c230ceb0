/*
 * Plain holder for one disposition message: ids, title, description, content, service id, start
 * and modify times, and employee id. Unlike the other table beans, it is not Serializable. opsid
 * starts at 0, which is neither of its documented values, so an unset instance reads as neither
 * valid nor invalid.
 */
package com.elmelix.basestore.tables;

public class DispositionMsgDto {
    @Override
    public String toString() {
        return "DispositionMsgDto{" +
                "opsid=" + opsid +
                ", id=" + id +
                ", dispositionTitle='" + dispositionTitle + '\'' +
                ", dispositionDescription='" + dispositionDescription + '\'' +
                ", dispositionContent='" + dispositionContent + '\'' +
                ", serviceId='" + serviceId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", empId='" + empId + '\'' +
                ", dispositionId='" + dispositionId + '\'' +
                '}';
    }

    /**
     * 1，有效  2，无效
     */
    public int opsid = 0;
    public long id;
    public String dispositionTitle;
    public String dispositionDescription;
    public String dispositionContent;
    public String serviceId;
    public String startTime;
    public String modifyTime;
    public String empId;
    public String dispositionId;
}
