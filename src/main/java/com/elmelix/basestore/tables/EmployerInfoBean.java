/*
 * Serializable, Gson-mapped employee record with id, user name, division and department codes, and
 * names.
 */
package com.elmelix.basestore.tables;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmployerInfoBean implements Serializable {
    public int id;
    /**
     * The JSON key username fills userName.
     */
    @SerializedName("username")
    public String userName;
    public String divisionCode;//  网点编码
    public String deptCode;
    public String deptName;
    public String fullName;
}
