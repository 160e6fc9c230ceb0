package com.elmelix.unite.comuser.model.bean;

import java.io.Serializable;

/**
 * A user name with the CAS service ticket issued for it.
 */
public class CasLoginInfo implements Serializable {
    private String userName;
    private String st;

    public CasLoginInfo() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }
}
