package com.elmelix.unite.updatemodule.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MicroServiceResultBean implements Serializable {
    /**
     * Starts empty; setObject replaces it, and later add or clear calls act on the new list.
     */
    private List<MicroServiceBean> object = new ArrayList<>();

    public List<MicroServiceBean> getObject() {
        return object;
    }

    public void setObject(List<MicroServiceBean> object) {
        this.object = object;
    }

    /**
     * Appends as given; duplicates are kept.
     */
    public void addMicroServiceBean(List<MicroServiceBean> object) {
        this.object.addAll(object);
    }

    public void clearCache(){
        this.object.clear();
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
