/*
 * Holds one page of task records and a page count, as parsed from the task service's JSON
 * responses; the request code reads only the task list.
 */
package com.elmelix.thirdtaskplatform.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThirdTaskBeanResult implements Serializable{
    private int pageCount;

    private List<ThirdTaskBean> taskDetailList=new ArrayList<>();

    /**
     * Replaces the default empty list with the given one, so a null argument leaves the list null.
     */
    public ThirdTaskBeanResult(List<ThirdTaskBean> list) {
        this.taskDetailList = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<ThirdTaskBean> getTaskDetailList() {
        return taskDetailList;
    }

    @Override
    public String toString() {
        return "ThirdTaskBeanResult{" +
                "pageCount=" + pageCount +
                "list=" + taskDetailList +
                '}';
    }
}
