/*
 * Serializable record of a contact's id, name, phone number, employee id, relation and call type.
 */
package com.elmelix.basestore.tables;

import java.io.Serializable;

public class RecordInfoDbBean implements Serializable {
    public int id;

    public String name;

    public String phoneNum;

    public String empId;

    public String relate;

    public Integer callToType;// 拨打电话类型
}
