/*
 * Message object posted by TaskDataStorage: an event name (one of the four constants, as
 * TaskDataStorage uses them) plus the tasks it concerns. The single-bean constructor skips a null
 * bean, leaving an empty list. The list constructor keeps the caller's list reference as given.
 */
package com.elmelix.thirdtaskplatform.data;

import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean;

import java.util.ArrayList;
import java.util.List;

public class TaskEvent {

    public static final String LOAD_MORE = "load_more";
    public static final String UPDATE = "update";
    public static final String REMOVE = "remove";
    public static final String CLEAR_ALL = "clear_all";

    private String event = "";
    private List<ThirdTaskBean> taskList = new ArrayList<>();

    /**
     * Used for CLEAR_ALL, so its task list stays empty.
     */
    public TaskEvent(String event) {
        this.event = event;
    }

    public TaskEvent(String event, ThirdTaskBean taskBean) {
        this.event = event;
        if (taskBean != null){
            taskList.add(taskBean);
        }
    }

    public TaskEvent(String event, List<ThirdTaskBean> taskList) {
        this.event = event;
        this.taskList = taskList;
    }

    public List<ThirdTaskBean> getTaskList() {
        return taskList;
    }

    public String getEvent() {
        return event;
    }
}
