/*
 * Serializable counter record tying an item name to a dynamic id, employee number and service id.
 */
package com.elmelix.basestore.tables;

import java.io.Serializable;

public class DynamicClickBean implements Serializable {
    public String dynId;
    public String empNum;
    public String itemName;
    public String serviceId;
    public int count;

    public DynamicClickBean(String dynId, String empNum, String itemName, String serviceId, int count) {
        this.dynId = dynId;
        this.empNum = empNum;
        this.itemName = itemName;
        this.serviceId = serviceId;
        this.count = count;
    }

    /**
     * Builds a placeholder from just an item name. The other strings become "" rather than null
     * and count starts at 0, so later string use needs no null check.
     */
    public DynamicClickBean(String itemName) {

        this.dynId = "";
        this.empNum = "";
        this.itemName = itemName;
        this.serviceId = "";
        this.count = 0;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
